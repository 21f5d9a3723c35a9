/*
 * Base RecyclerView holder that records the bound item and wraps click and long-click listeners in
 * a time-based throttle. bind stores the item in bean before calling the onBind hook that
 * subclasses override. Both throttles read and write the single lastClickTime, so an accepted
 * click blocks long clicks on any of this holder's views for the interval, and vice versa.
 */
package com.draviria.universal.inputmethod.input.base.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A null containerView throws at construction because of the !! assertion.
 */
abstract class BaseViewHolder<T>(private val containerView: View?) : RecyclerView.ViewHolder(containerView!!) {
    /**
     * Zero means no event has been accepted yet, so the first one passes whatever the interval.
     */
    private var lastClickTime = 0L
    var bean: T? = null

    open fun bind(bean: T, position: Int) {
        this.bean = bean
        onBind(bean, position)
    }

    open fun onBind(bean: T, position: Int) {

    }

    fun setOnLongClickNoRepeat(vararg views: View?, interval: Long = 200L, onLongClick: (v: View) -> Unit) {
        for (v in views) {
            if (v != null)
                v.longClickNoRepeat(interval, onLongClick)
        }
    }

    fun setOnclickNoRepeat(vararg views: View?, interval: Long = 200L, onClick: (v: View) -> Unit) {
        for (v in views) {
            if (v != null)
                v.clickNoRepeat(interval, onClick)
        }
    }

    // Ignores clicks that follow the previous accepted click within the given interval
    private inline fun View.clickNoRepeat(interval: Long = 200L, crossinline action: (v: View) -> Unit) {
        setOnClickListener { v ->
            val currentTime = System.currentTimeMillis()
            if (lastClickTime == 0L || currentTime - lastClickTime >= interval) {
                lastClickTime = currentTime
                action(v)
            }
        }
    }

    private inline fun View.longClickNoRepeat(interval: Long = 200L, crossinline action: (v: View) -> Unit) {
        setOnLongClickListener { v ->
            val currentTime = System.currentTimeMillis()
            if (lastClickTime == 0L || currentTime - lastClickTime >= interval) {
                lastClickTime = currentTime
                action(v)
                // Returning true consumes the long press, so a click listener on the same view
                // does not also fire when the finger lifts.
                return@setOnLongClickListener true
            }
            // A throttled long press returns false, leaving the event unconsumed.
            false
        }
    }
}
