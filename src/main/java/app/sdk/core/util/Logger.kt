package app.sdk.core.util

import android.util.Log

/**
 * Log lines of the SDK's start-up task.
 */
class Logger private constructor() {
    fun log(tag: String = "BigDataSDK", message: String) {
        Log.d(tag, message)
    }

    companion object {
        /**
         * The one shared logger; the private constructor keeps this the only instance.
         */
        val instance = Logger()
    }
}
