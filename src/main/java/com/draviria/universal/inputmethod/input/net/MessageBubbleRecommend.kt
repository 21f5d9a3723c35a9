/*
 * Posts the ids of the given bottom-detail items to the bubble-list endpoint and hands the
 * returned list data to block on the main thread.
 */
package com.draviria.universal.inputmethod.input.net

import com.draviria.universal.inputmethod.input.data.BottomDetailData
import com.draviria.universal.inputmethod.input.data.BubbleBottomDetailData
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun getMessageBubbleRecommend(bottomDetailList: List<BottomDetailData>, block: (bottomDetailList: BubbleBottomDetailData.BubbleBottomDetailListData?) -> Unit){
    val jsonObject = JSONObject()
    val jsonArray = JSONArray()
    for (i in 0 until bottomDetailList.size) {
        // Ids are converted with toInt and keep the input order, so ids 3 and 7 give the body
        // {"id":[3,7]}.
        jsonArray.put(bottomDetailList[i].id.toInt())
    }
    jsonObject.put("id",jsonArray)

    val data = NetUtils.keyboardApi.getBubbleList(
        jsonObject.toString().toRequestBody("application/json".toMediaType())
    ).apiData()
    // When apiData yields null, block is not called; data.data may still be null, which block's
    // parameter allows.
    if (data != null) {
        withContext(Dispatchers.Main) {
            block(data.data)
        }
    }
}
