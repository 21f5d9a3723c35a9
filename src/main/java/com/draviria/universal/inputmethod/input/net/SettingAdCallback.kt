/*
 * Caches the first settings-tool ad of every AdData it receives. The shared instance is used as an
 * (AdData?) -> Unit callback, and invoke delegates to sendSettingAd.
 */
package com.draviria.universal.inputmethod.input.net

import app.common.AdCache
import common.support.model.AdData

class SettingAdCallback : (AdData?) -> Unit {
    companion object {
        val instance = SettingAdCallback()
    }

    override fun invoke(data: AdData?) {
        sendSettingAd(data)
    }

    fun sendSettingAd(data: AdData?) {
        if (data != null) {
            // A null AdData changes nothing, and a null or empty list clears the key by storing
            // null.
            if (!data.list.isNullOrEmpty()) {
                AdCache.put("BARMAKKEYTOOL_CACEH", data.list[0])
            } else {
                AdCache.put("BARMAKKEYTOOL_CACEH", null)
            }
        }
    }
}
