package skin.support.loader

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import skin.support.R
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources
import java.io.File

/**
 * The keyboard's fonts: the font file the user picked (preference "FONT_NAME"), else the skin's
 * own font; and the key backgrounds of a custom skin.
 */
object FontManager {

    private var customTypeface: Typeface? = null
    /**
     * This is the path customTypeface was loaded from. Picking another file makes the next call
     * reload.
     */
    private var customTypefacePath = ""

    /** Path of the picked font file, or "" when none is picked or the file is gone. */
    val customFont: String
        get() {
            // Before the manager has a context, there is no preference to read.
            val context = SkinCompatManager.getInstance().context ?: return ""
            val path = context.getSharedPreferences("ime_share_data", Context.MODE_PRIVATE)
                .getString("FONT_NAME", "") ?: ""
            return if (path.isNotEmpty() && File(path).isFile) path else ""
        }

    fun getCustomTypeface(): Typeface? {
        val path = customFont
        if (path.isEmpty()) {
            return null
        }
        // A failed load leaves customTypeface null, so the same file is tried again on the next
        // call.
        if (customTypeface == null || path != customTypefacePath) {
            customTypeface = try {
                Typeface.createFromFile(path)
            } catch (e: RuntimeException) {
                null
            }
            customTypefacePath = path
        }
        return customTypeface
    }

    /** The picked font, else the skin's font; null with the app's own look. */
    @JvmStatic
    fun getTypeface(): Typeface? {
        // A picked font wins over the skin's font, even with the app's own look.
        getCustomTypeface()?.let { return it }
        val manager = SkinCompatManager.getInstance()
        if (manager.isDefaultSkin()) {
            return null
        }
        return SkinTypefaceHolder.getTypeface(manager.context)
    }

    @JvmStatic
    fun getKeyBackground(context: Context, pressed: Boolean): Drawable? =
        SkinCompatResources.getDrawable(
            context, if (pressed) R.drawable.skin_custom_key_press_bg else R.drawable.skin_custom_key_bg
        )

    /** Forgets the loaded font so that the next call reads the choice again. */
    fun reset() {
        customTypeface = null
        customTypefacePath = ""
    }
}
