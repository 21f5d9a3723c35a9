/*
 * Click listeners that drop a click arriving within an interval of the last accepted one;
 * lastClickTime is a single top-level value shared by every view that uses either function.
 */
package app.common

import android.view.View

private var lastClickTime = 0L

fun View.setThrottledClickListener(listener: View.OnClickListener? = null) {
    if (listener == null) {
        setOnClickListener(null)
        return
    }
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (lastClickTime >= currentTime) {
            // If the clock went back or stands still, this rewinds the mark 300 ms so the click
            // passes, e.g. last 5000, now 4000 gives mark 3700 and a 300 ms gap.
            lastClickTime = currentTime - 200 - 100
        }
        if (currentTime > lastClickTime && lastClickTime != 0L && currentTime - lastClickTime < 200) {
            //不处理
            return@setOnClickListener
        }
        lastClickTime = currentTime
        listener.onClick(it)
    }
}

fun View.setThrottledClickListenerWithAction(interval: Long? = 200, action: ((view: View) -> Unit)? = null) {
    if (interval == null) {
        setOnClickListener(null)
        return
    }
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (lastClickTime >= currentTime) {
            lastClickTime = currentTime - interval - 100
        }
        if (currentTime > lastClickTime && lastClickTime != 0L && currentTime - lastClickTime < interval) {
            return@setOnClickListener
        }
        lastClickTime = currentTime
        action?.invoke(it)
    }
}
