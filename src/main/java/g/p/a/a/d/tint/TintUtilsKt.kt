/*
 * Tints several views with one color. Image views get an image tint list, while text views get the
 * text color plus a tint on their compound drawables. Null entries and other view types are
 * skipped.
 */
package g.p.a.a.d.tint

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * 用以为系列View设置颜色
 */
public fun tintViews(color: Int, vararg viewList: View?) {
    val colorStateList = ColorStateList.valueOf(color)
    viewList.forEach {
        when (it) {
            is ImageView -> {
                it.imageTintList = colorStateList
            }
            is TextView -> {
                it.setTextColor(color);
                TextViewCompat.setCompoundDrawableTintList(it, colorStateList);
            }
        }
    }
}
