/*
 * Lets onAdError serve as an (Exception?) -> Unit callback; the shared companion instance passes
 * each invoke's error to it.
 */
package com.draviria.universal.inputmethod.input.net

class KbBannerAdErrorCallback : (Exception?) -> Unit {
    companion object {
        val instance = KbBannerAdErrorCallback()
    }

    override fun invoke(error: Exception?) {
        onAdError(error)
    }

    fun onAdError(e: Exception?) {}
}
