/*
 * Shows a grid of expression images, given as URLs or local file paths, in square cells and turns
 * touches on each image into either a tap callback or a long-press preview popup. onBindViewHolder
 * first lets the base adapter bind, which runs convert, and then sizes the cell and its inner
 * views from screenWidth. convert picks the skin-dependent background, loads the image and
 * installs the touch listener. A press starts a delayed coroutine that shows an overlay and then
 * places the shared preview popup through positionPopWindow; lifting or cancelling stops that
 * coroutine, hides the overlay and dismisses the popup.
 */
package com.draviria.universal.inputmethod.expression.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.StringUtils
import app.common.DisplayUtils.dpToPxGlobal
import com.blankj.utilcode.util.BarUtils
import app.image.transform.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.MainInputIME
import common.support.ext.isNightMode
import common.support.img.glide.loadFileImage
import common.support.img.glide.loadUrlImage
import common.support.widget.RoundImageView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources

/**
 * screenWidth is used as the side length of each square cell, not as a screen width; with the
 * default 0 the cells get no size until it is set.
 */
class keyboardExpressionShowAdapter(
    var screenWidth: Int = 0,
    data: MutableList<String> = mutableListOf(),
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_keyboard_imgshow_gird, data) {
    /**
     * Receives the index into the data list (headers subtracted), and only when the finger lifts
     * within 300 ms of touching down.
     */
    var onItemClickListener: ((position: Int) -> Unit)? = null
    /**
     * Fetched once when the adapter is built; if MainInputIME.instance is null at that moment,
     * this stays null and every preview and dismiss step is skipped.
     */
    private var expressDetailPopWindow =
        MainInputIME.instance?.getexpressDetailPopWindow()
    /**
     * The one pending long-press job shared by all cells; each ACTION_DOWN cancels the previous
     * job before starting its own.
     */
    private var launch: Job? = null


    override fun convert(holder: BaseViewHolder, item: String) {
        val view = holder.itemView
        // The alpha set in this block is overwritten further down: non-default skins end at 0.2
        // and the default skin in night mode ends at 0.1, so only the default skin in day mode
        // keeps 1.
        if (SkinCompatManager
                .getInstance()
                .isDefaultSkin()
        ) {
            view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_bgiv).apply {
                alpha = 1f
                setBackgroundResource(R.drawable.base_all_radius12_f9f9f9_bg_night)
            }
        } else {
            view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_bgiv).apply {
                alpha = 0.15f
                setBackgroundResource(R.drawable.base_all_radius12_f9f9f9_bg)
            }
        }
        // Anything StringUtils.isUrl rejects is treated as a file path; on a failed load the
        // background view's image is cleared, not the main image view's.
        if (StringUtils.isUrl(item)) {
            view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_iv)
                .loadUrlImage(
                    url = item,
                    options = ImageOptions().apply {
                        cacheable = true
                    },
                    onLoadFail = {
                        view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_bgiv)
                            .setImageResource(
                                0
                            )
                    }
                )
        } else {
            view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_iv)
                .loadFileImage(
                    url = item,
                    options = ImageOptions().apply {
                        cacheable = true
                    },
                    onLoadFail = {
                        view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_bgiv)
                            .setImageResource(
                                0
                            )
                    }
                )
        }
        val bgIV = view?.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_bgiv)
        val drawable: Drawable? = bgIV?.background
        // If the background set above is not a GradientDrawable, the safe cast gives null and the
        // setColor calls below do nothing.
        val gradientDrawable = drawable as? GradientDrawable
        // 加载背景色
        if (SkinCompatManager
                .getInstance()
                .isDefaultSkin()
        ) {
            if (isNightMode(view.context)) {
                view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_bgiv)
                    .apply {
                        alpha = 0.1f
                    }
            }
            gradientDrawable?.setColor(ContextCompat.getColor(view.context, R.color.white))
        } else {
            view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_bgiv)
                .apply {
                    alpha = 0.2f
                }
            gradientDrawable?.setColor(
                SkinCompatResources.getColor(
                    view.context,
                    R.color.setting0font_rgb
                )
            )
        }

        // 绑定长按显示预览事件
        var downTime = 0L
        view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_iv)
            .setOnTouchListener { v, event ->
                val realPos = holder.layoutPosition - headerLayoutCount
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        launch?.cancel()
                        // The overlay appears after 100 ms and the popup after 300 ms in total,
                        // which matches the 300 ms tap limit below. Example: a release at 250 ms
                        // cancels the job before the popup and counts as a tap; a release at 400
                        // ms dismisses the popup that was shown and fires no tap.
                        launch = GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
                            delay(100)
                            withContext(Dispatchers.Main) {
                                view.findViewById<RoundImageView>(R.id.iv_filter)?.apply {
                                    visibility = View.VISIBLE
                                }
                            }
                            delay(200)
                            withContext(Dispatchers.Main) {
                                positionPopWindow(v, item, position = realPos)
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        launch?.cancel()
                        view.findViewById<RoundImageView>(R.id.iv_filter)?.apply {
                            visibility = View.GONE
                        }
                        // The popup is dismissed on every release, whether or not it was shown for
                        // this cell.
                        if (null != expressDetailPopWindow && expressDetailPopWindow!!.isShowing) {
                            expressDetailPopWindow!!.dismiss()
                        }
                        if (System.currentTimeMillis() - downTime <= 300L) {
                            // 事件触发
                            this.onItemClickListener?.invoke(realPos)
                        }
                    }
                    // Same cleanup as ACTION_UP but never reports a tap, for example when a
                    // scrolling parent takes over the gesture.
                    MotionEvent.ACTION_CANCEL -> {
                        launch?.cancel()
                        view.findViewById<RoundImageView>(R.id.iv_filter)?.apply {
                            visibility = View.GONE
                        }
                        if (null != expressDetailPopWindow && expressDetailPopWindow!!.isShowing) {
                            expressDetailPopWindow!!.dismiss()
                        }
                    }
                    else -> {}
                }
                // Returning true keeps the ACTION_UP and ACTION_CANCEL events coming to this view,
                // but it also stops the view's own click handling, so taps reach callers only
                // through onItemClickListener.
                true // 消耗该事件
            }
    }

    /**
     * Dismisses any popup already showing, sets its image, then computes a screen position above v
     * and passes it to autoAdjustArrowPos; y lifts the popup by its own height, lowers it by 4 dp
     * and subtracts the status bar height.
     */
    private fun positionPopWindow(v: View, url: String, position: Int) {
        expressDetailPopWindow.let { popWindow ->
            if (null != popWindow) {
                if (popWindow.isShowing) popWindow.dismiss()
                popWindow.setExpressionUrl(url)
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                var x: Int
                val y = location[1] - popWindow.height + dpToPxGlobal(4f) - BarUtils.getStatusBarHeight()
                // 根据所在列调整弹窗横向位置
                when (position % 4) {
                    0 -> x =
                        location[0] - dpToPxGlobal(10f)
                    1, 2 -> x =
                        location[0] + v.width / 2 - popWindow.width / 2
                    3 ->
                        x = location[0] - (popWindow.width - v.width) + dpToPxGlobal(10f)
                    else -> {
                        x = location[0] - dpToPxGlobal(10f)
                    }
                }

                popWindow.autoAdjustArrowPos(v, x, y, location)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val view = holder.itemView
        val size = screenWidth
        // New MarginLayoutParams on every bind, so a recycled view from the first row does not
        // carry its top margin into later rows.
        val layoutParams = ViewGroup.MarginLayoutParams(size, size)
        // 默认顶部间距
        if (position < 4) {
            layoutParams.topMargin = dpToPxGlobal(10f)
        }
        view.layoutParams = layoutParams
        view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_iv)?.apply {
            // The casts assume ConstraintLayout parents and throw ClassCastException otherwise.
            // Each inner view is screenWidth minus 10 dp, e.g. 270 px minus 30 px at density 3
            // gives 240 px, which leaves a 10 dp gap inside the cell.
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            params.width = screenWidth - dpToPxGlobal(10f)
            params.height = screenWidth - dpToPxGlobal(10f)
            this.layoutParams = params
        }
        view.findViewById<RoundImageView>(R.id.iv_filter)
            ?.apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.width = screenWidth - dpToPxGlobal(10f)
                params.height = screenWidth - dpToPxGlobal(10f)
                this.layoutParams = params
            }
        view.findViewById<RoundImageView>(R.id.item_keyboard_imgshow_gird_bgiv)?.apply {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            params.width = screenWidth - dpToPxGlobal(10f)
            params.height = screenWidth - dpToPxGlobal(10f)
            this.layoutParams = params
        }
    }
}
