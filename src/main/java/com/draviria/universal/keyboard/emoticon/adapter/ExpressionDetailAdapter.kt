/*
 * Shows a grid of image strings and reports press-and-hold touches on them to a caller. Strings
 * that look like URLs load through loadImage and all others through loadBitmapImage, with a white
 * rounded background if loading fails. On touch down a coroutine shows a cover overlay after 100
 * ms and reports a press after a further 200 ms. Up or cancel stops that coroutine, hides the
 * cover and reports a release. After the base binding, onBindViewHolder sets column margins on
 * every position except 0.
 */
package com.draviria.universal.keyboard.emoticon.adapter

import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.ContextDimenUtil
import app.common.DisplayUtils
import app.common.StringUtils
import app.image.transform.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import common.support.img.glide.loadBitmapImage
import common.support.img.glide.loadImage
import kotlinx.android.synthetic.main.item_expression_detail.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExpressionDetailAdapter(data: MutableList<String> = arrayListOf()) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_expression_detail,
        data
    ) {
    /**
     * Gets the touched view, the item string, the position minus the header count, and isDown. A
     * true call comes only after a 300 ms hold, while a false call comes on every up or cancel,
     * even if no true call was made.
     */
    var onItemImageTouchListener: ((view: View, url: String, position: Int, isDown: Boolean) -> Unit)? = null
    /**
     * Holds the coroutine started by the latest ACTION_DOWN, so up or cancel can stop it before
     * the cover shows or the press is reported.
     */
    private var launch: Job? = null
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.itemView.apply {
            if (StringUtils.isUrl(item)) {
                item_expression_detail_iv.loadImage(item, ImageOptions().apply {
                    placeholder = com.draviria.universal.keyboard.R.drawable.ic_placeholder
                    error = com.draviria.universal.keyboard.R.drawable.ic_placeholder
                    isCrossFade = true
                }, onError = {
                    item_expression_detail_iv.background =
                        ContextCompat.getDrawable(
                            helper.itemView.context,
                            com.draviria.universal.keyboard.R.drawable.base_all_radius10_white_bg
                        )
                })
            } else {
                item_expression_detail_iv.loadBitmapImage(item, ImageOptions().apply {
                    placeholder = com.draviria.universal.keyboard.R.drawable.ic_placeholder
                    error = com.draviria.universal.keyboard.R.drawable.ic_placeholder
                    isCrossFade = true
                }, onError = {
                    item_expression_detail_iv.background =
                        ContextCompat.getDrawable(
                            helper.itemView.context,
                            com.draviria.universal.keyboard.R.drawable.base_all_radius10_white_bg
                        )
                })
            }
            item_expression_detail_iv.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Worked out at touch time, so it matches the current layout, e.g.
                    // layoutPosition 5 with one header gives 4.
                    val layoutPosition = helper.layoutPosition - headerLayoutCount
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // If the touch is released before 100 ms, the cover never shows and
                            // only the release callback runs. Released between 100 and 300 ms, the
                            // cover shows and is then hidden.
                            launch = GlobalScope.launch(Dispatchers.Default) {
                                delay(100)
                                withContext(Dispatchers.Main) {
                                    iv_cover_bg?.let {
                                        it.isVisible = true
                                    }

                                }
                                // Waits a further 200 ms, so the press is reported 300 ms after
                                // touch down.
                                delay(200)
                                withContext(Dispatchers.Main) {
                                    onItemImageTouchListener?.invoke(v, item, layoutPosition, true)
                                }
                            }
                        }
                        // Runs even if the press coroutine has already finished, so the cover is
                        // always hidden and the release is always reported.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            launch?.cancel()
                            iv_cover_bg.visibility = View.GONE
                            onItemImageTouchListener?.invoke(v, item, layoutPosition, false)
                        }
                    }
                    // Consumes every event, so the view keeps getting the up or cancel that
                    // follows a down.
                    return true
                }

            })

        }

    }

    // Applies the column-dependent horizontal margins of a grid item (four columns per row).
    private fun setColumnMargin(params: RecyclerView.LayoutParams, view: View, column: Int) {
        // Uses integer pixels. E.g. a 1080 px screen at density 3 gives 270 - 216 = 54, edgeMargin
        // 90 - 54 = 36 and innerMargin 12.
        val itemOffset = ContextDimenUtil.getScreenWidth(mContext) / 4 - DisplayUtils.dpToPxGlobal(72f)
        val edgeMargin = DisplayUtils.dpToPxGlobal(30f) - itemOffset
        val innerMargin = edgeMargin / 3
        // Sets only one side per column, so the other side of the params stays as it was. Any
        // column outside 0 to 3 is left unchanged.
        when (column) {
            0 -> params.rightMargin = edgeMargin
            1 -> params.leftMargin = edgeMargin
            2 -> params.leftMargin = innerMargin
            3 -> params.rightMargin = innerMargin
            else -> {
            }
        }
        view.layoutParams = params
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position is the adapter position, headers included. Column is position % 4, so
        // position 6 gets the inner left margin of column 2.
        if (position > 0) {
            val layoutParams =
                holder.itemView.item_expression_detail_layout.layoutParams as RecyclerView.LayoutParams
            setColumnMargin(layoutParams, holder.itemView.item_expression_detail_layout, position % 4)
            holder.itemView.item_expression_detail_layout.layoutParams = layoutParams
        }
    }

}
