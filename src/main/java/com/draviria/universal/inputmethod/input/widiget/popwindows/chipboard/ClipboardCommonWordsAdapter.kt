package com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R

/**
 * The saved clipboard texts. A long press on a row reports the row with the screen point it was
 * pressed at, so the delete bubble can be shown there.
 */
class ClipboardCommonWordsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chipboard_data) {

    private var onLongClickDelete: ((View, Int, Int, Int) -> Unit)? = null

    fun setOnLongClickDeleteListener(listener: (view: View, x: Int, y: Int, position: Int) -> Unit) {
        onLongClickDelete = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.tv_chip_data).text = item
        // One point per bound row: the touch listener writes it on ACTION_DOWN and the long-click
        // listener reads it, so the bubble appears where the finger went down.
        val point = IntArray(2)
        helper.itemView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                point[0] = event.rawX.toInt()
                point[1] = event.rawY.toInt()
            }
            // Returning false leaves the event to the view, so the long click still fires.
            false
        }
        helper.itemView.setOnLongClickListener {
            onLongClickDelete?.invoke(it, point[0], point[1], helper.layoutPosition)
            true
        }
    }
}
