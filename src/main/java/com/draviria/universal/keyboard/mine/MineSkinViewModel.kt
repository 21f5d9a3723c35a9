package com.draviria.universal.keyboard.mine

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.ThemeItem
import com.draviria.universal.keyboard.base.BaseViewModel

/** The themes the user has applied, fetched by their ids (theme/getbyid). */
class MineSkinViewModel : BaseViewModel() {
    val themes = MutableLiveData<MutableList<ThemeItem>>()

    /**
     * A null reply becomes an empty list, which the fragment shows as its empty state.
     */
    fun loadThemes(ids: String) = launch({
        themes.value = API_SERVICE.getThemesByIds(ids).apiData()?.data ?: mutableListOf()
    }, { themes.value = mutableListOf() })
}
