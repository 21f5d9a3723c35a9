/*
 * Loads one page of a sticker category and publishes the response data to mainList, while the
 * page's stickers go to a ResultListener. getDoutuMainList returns the Job from launch, and each
 * of the four blocks passed to launch calls the optional method hook.
 */
package com.draviria.universal.keyboard.emoticon

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.DoutuCategoryData
import com.draviria.universal.keyboard.api.domain.DoutuListItem
import com.draviria.universal.keyboard.api.domain.Sticker
import common.listener.ResultListener
import kotlinx.coroutines.Job

class DoutuCategoryViewModel : DoutuExtraViewModel() {
    //主列表数据
    val mainList = MutableLiveData<DoutuListItem>()

    /**
     * 获取主列表
     */
    fun getDoutuMainList(
        method: (() -> Unit)? = null,
        mDataCallback: ResultListener<Sticker>,
        id: String,
        page: Int
    ): Job {
        return launch({
            // If apiData() or its data is null, the listener gets an empty list and mainList is
            // set to null, because the let block returns data unchanged.
            mainList.value = (API_SERVICE.getStickerCategoryList(id, page).apiData()?.data.let { data ->
                val stickers= data?.stickers ?: arrayListOf<Sticker>()
                mDataCallback.onResult(stickers)
                data
            })
            method?.invoke()
        }, {
            method?.invoke()
            // This block starts the listener; the next two both finish it.
            mDataCallback.onStart()
        }, {
            method?.invoke()
            mDataCallback.onFinish()
        }, {
            method?.invoke()
            mDataCallback.onFinish()
        })
    }
}
