/*
 * Loads sticker data through API_SERVICE and reports it two ways: the sticker list goes to the
 * caller's ResultListener, and the whole response goes to one of two LiveData fields. The two
 * fetch methods differ only in endpoint and target field. getDoutuFavorite sends a favorite
 * request with the given option. All three run their work inside BaseViewModel's launch.
 */
package com.draviria.universal.keyboard.emoticon

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.DoutuExtraData
import com.draviria.universal.keyboard.api.domain.Sticker
import com.draviria.universal.keyboard.base.BaseViewModel
import common.listener.ResultListener

open class DoutuExtraViewModel:BaseViewModel() {

    /**
     * Filled by getDoutuExtraData; it is set to null when apiData returns null.
     */
    val DoutuExtraData  = MutableLiveData<DoutuExtraData>()
    val DoutuCollectExtra = MutableLiveData<DoutuExtraData>()


    fun getDoutuCollectExtra(
        method: (() ->Unit)?=null,
        mDataCallback: ResultListener<Sticker>,
        id:Int,
        page:Int,
        member_id:Int
    ) {
        launch(
            {
                val responseApi = API_SERVICE.getStickerCollectDetail(id,page,member_id).apiData()
                // A null response or null data gives the listener an empty list, so onResult
                // always receives a list.
                mDataCallback.onResult(responseApi?.data ?: arrayListOf())
                // LiveData.value may only be set on the main thread, so this block must run there.
                DoutuCollectExtra.value = responseApi
                method?.invoke()
            },
            {
                mDataCallback.onStart()
                // The optional method callback is invoked in every block passed to launch, so it
                // can run more than once for one request.
                method?.invoke()
            },
            {
                mDataCallback.onFinish()
                method?.invoke()
            },finish = {
                mDataCallback.onFinish()
                method?.invoke()
            }
        )
    }

    fun getDoutuExtraData(
        method: (() ->Unit)?=null,
        mDataCallback: ResultListener<Sticker>,
        id:Int,
        page:Int,
        member_id:Int
    ) {
        launch(
            {
                val responseApi = API_SERVICE.getStickerMore(id,page,member_id).apiData()
                mDataCallback.onResult(responseApi?.data ?: arrayListOf())
                DoutuExtraData.value = responseApi
                method?.invoke()
            },
            {
                mDataCallback.onStart()
                method?.invoke()
            },
            {
                mDataCallback.onFinish()
                method?.invoke()
            },finish = {
                mDataCallback.onFinish()
                method?.invoke()
            }
        )
    }

    fun getDoutuFavorite(
        id: Int,
        option: Int,
        member_id: Int
    ) {
        launch(
            {
                val responseApi = API_SERVICE.favoriteSticker(id,option,member_id).apiData()
            }
        )
    }
}
