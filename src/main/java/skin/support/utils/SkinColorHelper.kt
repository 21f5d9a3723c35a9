package skin.support.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.core.graphics.ColorUtils
import skin.support.content.res.SkinCompatResources

/**
 * Colour lists and selectors built from skin resources: the second resource serves the pressed
 * and selected states, the first every other state.
 */
object SkinColorHelper {

    private val PRESSED = intArrayOf(android.R.attr.state_pressed)
    private val SELECTED = intArrayOf(android.R.attr.state_selected)

    /**
     * Both colours are read once, so the list does not follow a later skin change. Build it again
     * when the skin changes.
     */
    fun createColorStateList(context: Context, normalRes: Int, pressedRes: Int): ColorStateList {
        val pressed = SkinCompatResources.getColor(context, pressedRes)
        // The first matching state set wins, so the empty set has to come last as the catch-all.
        return ColorStateList(
            arrayOf(PRESSED, SELECTED, intArrayOf()),
            intArrayOf(pressed, pressed, SkinCompatResources.getColor(context, normalRes))
        )
    }

    /** One colour, with alpha on the normal state (or, reversed, on pressed and selected). */
    fun createAlphaColorStateList(context: Context, colorRes: Int, alpha: Float, reverse: Boolean): ColorStateList {
        val color = SkinCompatResources.getColor(context, colorRes)
        // For example, alpha 0.5 turns 0xFF112233 into 0x7F112233, because 0.5 × 255 = 127.5 is
        // cut to 127.
        val faded = alphaColor(color, alpha)
        val pressed = if (reverse) faded else color
        return ColorStateList(
            arrayOf(PRESSED, SELECTED, intArrayOf()),
            intArrayOf(pressed, pressed, if (reverse) color else faded)
        )
    }

    fun createSelectorDrawable(context: Context, normalRes: Int, pressedRes: Int): Drawable {
        val drawable = StateListDrawable()
        drawable.addState(PRESSED, SkinCompatResources.getDrawable(context, pressedRes))
        // This is added after pressed because the empty set matches every state. Selected gets the
        // normal drawable here.
        drawable.addState(intArrayOf(), SkinCompatResources.getDrawable(context, normalRes))
        return drawable
    }

    /** The colour with its alpha set to alpha (0..1). */
    fun alphaColor(color: Int, alpha: Float): Int = ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())
}
