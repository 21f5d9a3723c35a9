/*
 * Caches the first banner ad from each AdData it receives. The shared instance serves as the
 * (AdData?) -> Unit callback, and invoke forwards to sendBannerAd.
 */
package com.draviria.universal.inputmethod.input.net

import app.common.AdCache
import common.support.model.AdData

class KbBannerAdCallback : (AdData?) -> Unit {
    companion object {
        val instance = KbBannerAdCallback()
    }

    override fun invoke(data: AdData?) {
        sendBannerAd(data)
    }

    fun sendBannerAd(data: AdData?) {
        if (data != null) {
            // A null AdData leaves the cache unchanged, while a null or empty list stores null
            // under the key.
            if (!data.list.isNullOrEmpty()) {
                AdCache.put("BARMAKKEYBANNER_CACEH", data.list[0])
            } else {
                AdCache.put("BARMAKKEYBANNER_CACEH", null)
            }
        }
    }
}
