/*
 * Accepts only existing files whose names end in "json", ignoring case, such as pack descriptors.
 */
package app.expression.download

import java.io.File
import java.io.FileFilter

/**
 * Json文件过滤器
 */
object JsonFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return if (pathname.exists()) {
            val name = pathname.name
            name.endsWith("json", true)
        } else {
            false
        }
    }

}
