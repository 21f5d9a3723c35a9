/*
 * Fetches tips, passes any non-null tips data to the callback on the main thread, then clears the
 * loading flag.
 */
package com.draviria.universal.inputmethod.input.net

import common.support.model.TipsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NetUtils.fetchUpdate(callback: NetUtils.TipsCallback) {
    val response = keyboardApi.getTips()
    withContext(Dispatchers.Main) {
        val apiData: TipsData? = response.apiData()
        apiData?.data?.let {
            callback.onTips(it)
        }
    }
    setLoading(false)
}
