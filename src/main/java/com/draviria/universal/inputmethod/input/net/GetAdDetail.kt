/*
 * Requests ad data for a device id and ad position code, then passes any result to the listener on
 * the main dispatcher.
 */
package com.draviria.universal.inputmethod.input.net

import common.support.model.AdData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *   desc   : 获取广告详情
 */
suspend fun getAdDetail(
    shopId: String,
    adCode: String,
    listener: (AdData) -> Unit?
) {
    val detail = NetUtils.instance.keyboardApi
        .getOwnAd(
            deviceId = shopId,
            adPosCode = adCode
        ).apiData()
    // The requested code is copied onto the result; a null result skips the listener entirely.
    detail?.adPosCode = adCode
    if (detail != null) {
        withContext(Dispatchers.Main) {
            listener(detail)
        }
    }
}
