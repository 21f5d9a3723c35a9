package app.util3

/**
 * The SDK's log calls, passed to the app's logger app.common.Logger2.
 */
object Logger2 {
    /**
     * Passes only the message; no tag is given from here.
     */
    fun d(msg: String) {
        app.common.Logger2.log(msg)
    }

    fun log(tag: String, msg: String) {
        app.common.Logger2.logWithTag(tag, msg)
    }
}
