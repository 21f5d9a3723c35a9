package bigdata.sdk.core.util

import android.util.Log

/**
 * Log lines of the SDK's managers.
 */
object Logger {
    /**
     * Both methods go straight to android.util.Log with the caller's tag.
     */
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
