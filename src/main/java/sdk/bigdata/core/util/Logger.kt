package sdk.bigdata.core.util

import android.util.Log

/**
 * Log lines of the SDK's managers.
 */
object Logger {
    /**
     * Logs whatever SdkConfig.debug says. Nothing here checks it.
     */
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
