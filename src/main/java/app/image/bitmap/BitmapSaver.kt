package app.image.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/** Writes pictures to files. */
object BitmapSaver {
    /** Saves [bitmap] as a JPEG to [file]. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File) {
        // JPEG keeps no alpha, so withBackground first decides what transparent parts become.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /** A copy of [bitmap] laid over a plain [color] (its transparent parts take the colour). */
    @JvmStatic
    fun withBackground(bitmap: Bitmap, color: Int): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Colour first so the picture lies on top; half-transparent pixels blend with it.
        canvas.drawColor(color)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }
}
