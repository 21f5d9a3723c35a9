/*
 * Draws one rounded bar whose place follows the pager's scroll. MagicIndicator hands the titles'
 * positions to onPositionDataProvide, and each onPageScrolled call blends the bar's left and right
 * edges between the current and next title by the scroll offset, then redraws. onDraw only paints
 * the stored rectangle. The setters are read only when the rectangle is next computed, so they
 * should be called before scrolling starts.
 */
package com.draviria.universal.keyboard.skin.skinCustom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import com.draviria.universal.keyboard.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * Pager indicator drawn as a rounded bar under the selected title, moving with the pager.
 * Modes as MagicIndicator's line indicator: 0 the title's width, 1 its content's width, 2 [lineWidth].
 */
class ImageIndicator(context: Context) : View(context), IPagerIndicator {
    /**
     * Chooses how left and right pick the bar's edges; any value other than 1 or 2 falls to the
     * title-edge case.
     */
    private var mode = MODE_MATCH_EDGE
    private var yOffset = 0f
    private var xOffset = 0f
    private var lineHeight = 0f
    private var lineWidth = 0f
    private var positions: List<PositionData> = emptyList()
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.base_101010)
    }

    fun setMode(mode: Int) { this.mode = mode }
    fun setYOffset(offset: Float) { yOffset = offset }
    fun setXOffset(offset: Float) { xOffset = offset }
    fun setLineHeight(height: Float) { lineHeight = height }
    fun setLineWidth(width: Float) { lineWidth = width }

    /**
     * Offsets point inward: xOffset is added on the left and subtracted on the right, so in modes
     * 0 and 1 the bar is 2·xOffset narrower, while mode 2 ignores xOffset.
     */
    private fun left(p: PositionData) = when (mode) {
        MODE_WRAP_CONTENT -> p.mContentLeft + xOffset
        MODE_EXACTLY -> p.horizontalCenter() - lineWidth / 2
        else -> p.mLeft + xOffset
    }

    private fun right(p: PositionData) = when (mode) {
        MODE_WRAP_CONTENT -> p.mContentRight - xOffset
        MODE_EXACTLY -> p.horizontalCenter() + lineWidth / 2
        else -> p.mRight - xOffset
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        // Both indexes are clamped, so on the last page next is the same title and the bar stays
        // put. Example: titles with left edges 0 and 100 at offset 0.25 give a left edge of 25.
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        rect.left = left(current) + (left(next) - left(current)) * positionOffset
        rect.right = right(current) + (right(next) - right(current)) * positionOffset
        // The bar is lineHeight tall, with its bottom yOffset above the view's bottom.
        rect.bottom = height - yOffset
        rect.top = rect.bottom - lineHeight
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
