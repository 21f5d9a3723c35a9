/*
 * Loads ad data for a position code and publishes it through ADConfig, calling the optional
 * success or failure callback; a disabled position reports failure without any request.
 */
package com.draviria.universal.keyboard.base

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.inputmethod.input.utils.ADHelper
import common.support.model.AdData

open class BaseAdViewModel : BaseViewModel() {

    fun getADConfig(
        deviceId: String,
        adPosCode: String,
        skinId: String = "",
        emoticonId: String = "",
        successFun: (() -> Unit)? = null,
        failFun: (() -> Unit)? = null) {

        if (!ADHelper.isAdEnabled(adPosCode)) {
            failFun?.invoke()
            return
        }

        launch(block = {
            (API_SERVICE
                .getOwnAd(deviceId, adPosCode, skinId, emoticonId).apiData())?.apply {
                // Stamps the requested position code onto the returned data, skipped when
                // apiData() yields null.
                this.adPosCode = adPosCode
            }.let {
                // Null is still posted and successFun still runs when no data came back.
                ADConfig.value = it
                successFun?.invoke()
            }
        }, error = {
            failFun?.invoke()
        }, cancel = {
            failFun?.invoke()
        })
    }

    val ADConfig = MutableLiveData<AdData?>()
}
