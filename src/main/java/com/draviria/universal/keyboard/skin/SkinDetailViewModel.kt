/*
 * Loads one skin's theme detail by id, stores it in themeDetails, then runs the optional
 * successFun; both other handlers given to launch run failFun.
 */
package com.draviria.universal.keyboard.skin

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.ThemeDetailData
import com.draviria.universal.keyboard.base.BaseAdViewModel

class SkinDetailViewModel : BaseAdViewModel() {
  // 详情
  val themeDetails = MutableLiveData<ThemeDetailData>()

  /**
   * 获取皮肤详情
   */
  fun getSkinDetails(successFun: (() -> Unit)? = null, failFun: (() -> Unit)? = null, id: String) {
    launch({
      themeDetails.value = API_SERVICE.getThemeDetail(id).apiData()
      // themeDetails is set first, so successFun can read the new value.
      successFun?.invoke()
    }, {
      failFun?.invoke()
    }, {
      failFun?.invoke()
    })
  }

}
