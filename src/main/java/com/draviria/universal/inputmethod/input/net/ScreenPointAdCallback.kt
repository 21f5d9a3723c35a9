/*
 * Caches the first screen-point ad of each AdData it is given. The shared companion instance acts
 * as the (AdData?) -> Unit callback and routes invoke to sendScreenPointAd.
 */
package com.draviria.universal.inputmethod.input.net

import app.common.AdCache
import common.support.model.AdData

class ScreenPointAdCallback : (AdData?) -> Unit {
    companion object {
        val instance = ScreenPointAdCallback()
    }

    override fun invoke(data: AdData?) {
        sendScreenPointAd(data)
    }

    fun sendScreenPointAd(data: AdData?) {
        if (data != null) {
            // Null data is ignored, and a null or empty list overwrites the key with null.
            if (!data.list.isNullOrEmpty()) {
                AdCache.put("BARMAK_SCREENPOINT_CACEH", data.list[0])
            } else {
                AdCache.put("BARMAK_SCREENPOINT_CACEH", null)
            }
        }
    }
}
