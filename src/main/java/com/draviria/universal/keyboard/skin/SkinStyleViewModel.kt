/*
 * Loads the skin style list and delivers it twice, to the ResultListener and to skinStyleList; the
 * listener's start and finish hooks are the other handlers given to launch.
 */
package com.draviria.universal.keyboard.skin

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.SkinStyleData
import com.draviria.universal.keyboard.base.BaseViewModel
import common.listener.ResultListener

class SkinStyleViewModel : BaseViewModel() {
  val skinStyleList = MutableLiveData<List<SkinStyleData>>()

  fun getSkinExtraList(mDataCallback: ResultListener<SkinStyleData>) {
    launch({
      val data = API_SERVICE.getStyles().apiData()
      // A null result reaches the listener as an empty list, while skinStyleList still receives
      // null.
      mDataCallback.onResult(data ?: arrayListOf())
      skinStyleList.value = data
    }, {
      mDataCallback.onStart()
    }, {
      mDataCallback.onFinish()
    }, {
      mDataCallback.onFinish()
    })
  }
}
