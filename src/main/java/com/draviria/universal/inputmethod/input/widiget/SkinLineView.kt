/*
 * Draws a divider line whose look depends on the skin: a skinned theme colours it with
 * wait_tool0icon_rgb at the styled lineAlpha, and the default skin draws it fully opaque.
 */
package com.draviria.universal.inputmethod.input.widiget

import skin.support.content.res.SkinCompatResources
import skin.support.SkinCompatManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.common.TraceLog
import com.draviria.universal.inputmethod.R

/**
 * 分割线
 */
class SkinLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        val skinAttrs = context.obtainStyledAttributes(attrs, R.styleable.SkinLineView, 0, 0)
        // An unset lineAlpha reads as 0f; with a skin it becomes 0.2f, so an explicit 0 also shows
        // at 0.2. The default skin ignores the attribute.
        var alpha = skinAttrs.getFloat(R.styleable.SkinLineView_lineAlpha, 0f)
        if (!SkinCompatManager.getInstance().isDefaultSkin()) {
            setBackgroundColor(SkinCompatResources.getColor(context, R.color.wait_tool0icon_rgb))
            if (alpha == 0f) {
                alpha = 0.2f
            }
        } else {
            alpha = 1f
        }
        setAlpha(alpha)
        TraceLog.logDebug("alpha=$alpha")
    }
}
