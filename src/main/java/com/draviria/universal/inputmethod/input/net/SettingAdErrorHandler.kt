package com.draviria.universal.inputmethod.input.net

/**
 * Accepts a null exception, so it can be passed where the error may be absent.
 */
object SettingAdErrorHandler : (Exception?) -> Unit {
    override fun invoke(exception: Exception?) {
        // Errors while loading the setting ad are ignored
    }
}
