/*
 * Requests cloud emoji predictions for the text s, using a body built from map, and delivers them
 * through callback on the main thread. On an HTTP 200 response the protobuf output is turned into
 * JavaPersonalizeInerItem objects, and ImeEngine reorders them for s. The Retrofit call is stored
 * in NetUtils before it runs.
 */
package com.draviria.universal.inputmethod.input.net

import app.common.Logger2
import app.common.TraceLog
import app.ime.core.ImeEngine
import app.network.api.KeyboardApi
import biaoqingcloudserver.model.bqlx.EmojiThink
import com.lib.imgeneralcoreso.JavaPersonalizeInerItem
import common.api.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchEmojiThinkData(map: Map<*, *>, s: String, callback: NetUtils.TipsCallback){
    val body = NetUtils.buildEmojiThinkBody(map)
    // The call is stored before execute(), so it can be read back through getEmojiThinkCall;
    // execute() runs synchronously on the caller's dispatcher.
    NetUtils.setEmojiThinkCall(RetrofitClient.keyboardRetrofit().create(KeyboardApi::class.java).cloudPredict(body))
    val response = NetUtils.getEmojiThinkCall()?.execute()
    // On a null response or any status other than 200, the callback is never invoked.
    if (response != null && response.code() == 200) {
        val output = EmojiThink.OutPut.parseFrom(response.body()?.byteStream())
        Logger2.logWithTag("CloudFetchHelper", "表情联想-->getEmojiThinkData=$output")
        // Starts empty, so zero predictions or an exception in the try block still delivers an
        // empty list.
        var changeOrder : List<JavaPersonalizeInerItem> = ArrayList()
        try {
            val size = output.data.predictList.size
            val personalizeInerItems = arrayOfNulls<JavaPersonalizeInerItem>(size)
            for ((index, predictList1) in output.data.predictList.withIndex()) {
                // Slot i holds prediction i, and every item gets the same baseurl from
                // output.data.
                personalizeInerItems[index] = JavaPersonalizeInerItem(output.data.baseurl, predictList1.path, predictList1.releidx, predictList1.ispure)
            }
            if (size != 0) {
                // Re-sort the predictions (each keeps its own ispure), then copy baseurl back from the cloud data
                changeOrder = ImeEngine.getInstance().inferPersonalizedSort(s, personalizeInerItems).toList()
                for (i in changeOrder.indices) {
                    changeOrder[i].baseurl = output.data.baseurl
                }
            }
        } catch (e: Exception) {
            TraceLog.logError("组装表情联想数据失败,返回空数据")
        }
        withContext(Dispatchers.Main) {
            callback.onResult(changeOrder)
        }
    }
}
