package app.image.bitmap

import android.graphics.Bitmap
import java.io.File

/** Writes pictures to files. */
object BitmapSaver {
    /** Saves [bitmap] as a JPEG to [file]. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File) {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
