/*
 * Accepts only files that exist and whose names end in .jpeg, .jpg, .gif or .png, in any letter
 * case.
 */
package com.draviria.universal.inputmethod.input.net

import java.io.File
import java.io.FileFilter

/**
 *   desc   : 图片文件筛选器
 */
object ImageFileFilter : FileFilter {

    override fun accept(file: File): Boolean {
        if (file.exists()) {
            // For example, photo.PNG passes but photo.webp fails.
            return file.name.endsWith(".jpeg", ignoreCase = true) ||
                    file.name.endsWith(".jpg", ignoreCase = true) ||
                    file.name.endsWith(".gif", ignoreCase = true) ||
                    file.name.endsWith(".png", ignoreCase = true)
        }
        return false
    }
}
