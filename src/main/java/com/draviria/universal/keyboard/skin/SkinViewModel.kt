/*
 * Loads skin banner and DIY data, theme categories and paged theme lists from API_SERVICE inside
 * launch blocks, publishing each result into a LiveData field for observers. The paged list also
 * reports to a ResultListener.
 */
package com.draviria.universal.keyboard.skin

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.EmoticonCategoryData
import com.draviria.universal.keyboard.api.domain.SkinBannerDiyData
import com.draviria.universal.keyboard.api.domain.ThemeItem
import com.draviria.universal.keyboard.api.domain.ThemeListData
import com.draviria.universal.keyboard.base.BaseAdViewModel
import common.listener.ResultListener

class SkinViewModel : BaseAdViewModel() {
    val Banneranddiy = MutableLiveData<SkinBannerDiyData>()
    val themeList  = MutableLiveData<ThemeListData>()

    val themeCategoryList = MutableLiveData<EmoticonCategoryData>()

    /**
     * The same failMethod handler is passed for both trailing launch arguments, so it runs on
     * either of those paths.
     */
    fun getBanneranddiy(failMethod: (() -> Unit)? = null) = launch ({
            Banneranddiy.value = API_SERVICE.getThemeBanner().apiData()
        }, { failMethod?.invoke() },{ failMethod?.invoke()})


    fun getThemeCategoryList(hideLoading: (() -> Unit)? = null, errorResult: (() -> Unit)? = null
                      ) = launch ({
        themeCategoryList.value = API_SERVICE.getThemeCategories(1).apiData()
        // hideLoading runs only after the category list has been published.
        hideLoading?.invoke()
    }, { errorResult?.invoke() } )


    fun getThemeListByCategory(mDataCallback: ResultListener<ThemeItem>, page: Int,category_id: String) {
        launch({
            val _data = API_SERVICE.getThemeList(page,category_id).apiData()
            // A null response or null data list becomes an empty list, so onResult never receives
            // null.
            val data = _data?.data ?: arrayListOf<ThemeItem>()
            // The listener is called before themeList changes.
            mDataCallback.onResult(data)
            themeList.value = _data
        }, {
            mDataCallback.onStart()
        }, {
            // onFinish is passed as both the third and fourth launch arguments.
            mDataCallback.onFinish()
        },{
            mDataCallback.onFinish()
        }
        )
    }
}
