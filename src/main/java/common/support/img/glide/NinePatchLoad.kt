package common.support.img.glide

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import common.support.base.BaseApp
import java.io.File

/** Decodes this picture file as a stretchable bubble: a nine-patch where it carries one, else a plain bitmap. */
fun File.loadNinePatch(success: (Drawable) -> Unit, fail: () -> Unit) {
    // A file that cannot be decoded goes to fail, and success is not called.
    val bitmap = BitmapFactory.decodeFile(absolutePath) ?: return fail()
    val res = BaseApp.getAppContext().resources
    val chunk = bitmap.ninePatchChunk
    // A bitmap without a valid chunk is shown unstretched; the empty Rect means no padding.
    success(if (chunk != null && NinePatch.isNinePatchChunk(chunk)) NinePatchDrawable(res, bitmap, chunk, Rect(), null)
    else BitmapDrawable(res, bitmap))
}
