/*
 * Loads background categories and paged background lists through launch, and publishes each result
 * to LiveData; list results also go to a ResultListener.
 */
package com.draviria.universal.keyboard.skin

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.BgListData
import com.draviria.universal.keyboard.api.domain.EmoticonCategoryData
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import com.draviria.universal.keyboard.base.BaseAdViewModel
import common.listener.ResultListener

class BackgroundViewModel: BaseAdViewModel() {

    val backgroundCategoryList = MutableLiveData<EmoticonCategoryData>()
    /**
     * Category 2 is requested; hideLoading runs only after the value is set, and the second lambda
     * given to launch calls errorResult.
     */
    fun getBackgroundCategoryList(hideLoading: (() -> Unit)? = null, errorResult: (() -> Unit)? = null) = launch({
        backgroundCategoryList.value = API_SERVICE.getThemeCategories(2).apiData()
        hideLoading?.let { it() }
    }, {
        errorResult?.invoke()
    })

    val bgListFromCategory = MutableLiveData<BgListData>()
    fun getBgListByCategory(mDataCallback: ResultListener<SkinCustomDataChild>, page: Int, category_id:String) {
        launch(
            {
                // A response with null data still reaches the listener as an empty list, while the
                // LiveData gets the response as it is, null included.
                API_SERVICE.getBgList(page, category_id).apiData().let {
                    if (it?.data !== null) {
                        mDataCallback.onResult(it.data!!)
                        bgListFromCategory.value = it
                    } else {
                        mDataCallback.onResult(arrayListOf())
                        bgListFromCategory.value = it
                    }
                }
            }, {
                // The second lambda reports onStart; the third and fourth lambdas both call
                // onFinish.
                mDataCallback.onStart()
            }, {
                    mDataCallback.onFinish()
                },{
                    mDataCallback.onFinish()
                }
        )
    }
}
