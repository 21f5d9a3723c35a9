/*
 * Fetches expression banner data and expression categories through the inherited launch helper,
 * storing each result in its own MutableLiveData for observers. Each fetch returns its Job and
 * runs an optional callback only after the value has been stored.
 */
package com.draviria.universal.keyboard.emoticon

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.EmoticonCategoryData
import com.draviria.universal.keyboard.api.domain.ExpressionBannerData
import com.draviria.universal.keyboard.base.BaseAdViewModel
import common.api.ApiException
import kotlinx.coroutines.Job

class ExpressionViewModel: BaseAdViewModel() {

    /**
     * Stays empty until the first successful banner fetch.
     */
    val ExpressionBanner = MutableLiveData<ExpressionBannerData>()
    fun getExpressionBanner(
        method: (() -> Unit)? = null,
        errorResult: (() -> Unit)? = null
    ): Job {
        return launch(
            block = {
                ExpressionBanner.value = API_SERVICE.getExpressionBanner().apiData()
                method?.invoke()
            },
            error = {
                if (it !is ApiException) {
                    errorResult?.invoke()
                }
            }
        )
    }

    val expressionCategoryList = MutableLiveData<EmoticonCategoryData>()
    fun getExpressionCategoryList(
        hideLoading: (() -> Unit)? = null,
        errorResult: (() -> Unit)? = null
    ): Job {
        return launch(
            block = {
                expressionCategoryList.value = API_SERVICE.getExpressionCategories().apiData()
                hideLoading?.invoke()
            },
            error = {
                errorResult?.invoke()
            }
        )
    }

}
