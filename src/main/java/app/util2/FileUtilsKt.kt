/*
 * File extensions: one reads an image's MIME type from its header without decoding pixels, the
 * other reads the whole file into a Base64 string; failures yield null and an empty string
 * respectively.
 */
package app.util2

import android.graphics.BitmapFactory
import android.util.Base64
import okhttp3.internal.closeQuietly
import java.io.File
import java.io.FileInputStream

fun File.getFileMimeType(): String? {
    var mimeType : String? = null
    try{
        val opts = BitmapFactory.Options()
        // Bounds-only decoding allocates no bitmap; outMimeType stays null for files BitmapFactory
        // cannot read.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.absolutePath, opts)
        mimeType = opts.outMimeType
    } catch (e : Exception){

    }

    return mimeType
}

fun File.toBase64String(flags: Int = Base64.NO_WRAP): String {
    var `is`: FileInputStream? = null
    try {
        `is` = FileInputStream(this)
        val size = `is`.available()
        val b = ByteArray(size)
        `is`.read(b)
        return Base64.encodeToString(b, flags)
    } catch (e: Exception) {
        return ""
    } finally {
        // The stream is closed whether the read succeeded or threw.
        `is`?.let {
            it.closeQuietly()
        }
    }
}
