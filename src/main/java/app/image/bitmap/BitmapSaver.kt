package app.image.bitmap

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Writes a bitmap to a file as JPEG. */
object BitmapSaver {
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
