package com.draviria.universal.inputmethod.expression.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import app.common.DisplayUtils.dpToPxGlobal
import com.bumptech.glide.Glide
import com.draviria.universal.inputmethod.R

/**
 * The long-press preview of a picture in the expression grids (popup_express_detail): the picture
 * enlarged above the pressed cell, with an arrow pointing at it.
 */
class ExpressDetailPopWindow(context: Context) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popup_express_detail, null),
    dpToPxGlobal(120f), dpToPxGlobal(130f)
) {
    private val image = contentView.findViewById<ImageView>(R.id.iv_express)
    private val arrow = contentView.findViewById<View>(R.id.iv_triangle_mark)

    fun setExpressionUrl(url: String) {
        // Glide binds the request to the image view, so a new URL replaces a load still running
        // for the previous one.
        Glide.with(image).load(url).into(image)
    }

    /** Shows the preview at ([x], [y]) and moves the arrow over the middle of [anchor]. */
    fun autoAdjustArrowPos(anchor: View, x: Int, y: Int, location: IntArray) {
        // Offset from the popup's left edge to the anchor's centre, less half the arrow. E.g.
        // anchor at 300, 100 wide, x 260, arrow 20 wide: 300 + 50 - 260 - 10 = 80. This assumes
        // location[0] uses the same coordinates as x.
        arrow.translationX = (location[0] + anchor.width / 2 - x - arrow.width / 2).toFloat()
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }
}
