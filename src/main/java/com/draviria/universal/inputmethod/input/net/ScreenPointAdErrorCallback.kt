/*
 * Wraps onAdError as an (Exception?) -> Unit callback; the single companion instance forwards each
 * invoke's error to it.
 */
package com.draviria.universal.inputmethod.input.net

class ScreenPointAdErrorCallback : (Exception?) -> Unit {
    companion object {
        val instance = ScreenPointAdErrorCallback()
    }

    override fun invoke(error: Exception?) {
        onAdError(error)
    }

    fun onAdError(e: Exception?) {}
}
