/*
 * Loads the help question list through BaseViewModel's launch and publishes it in questionList for
 * observers.
 */
package com.draviria.universal.keyboard.feedback

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.HelpFeedbackListData
import com.draviria.universal.keyboard.base.BaseViewModel

class HelpAndFeedbackViewModel : BaseViewModel() {
    val questionList = MutableLiveData<HelpFeedbackListData>()

    fun getQuestionList(hideLoading: (() -> Unit)? = null, failCallback: (() -> Unit)? = null) {
        // hideLoading runs only after the list is stored, and both trailing handlers call only
        // failCallback, so failure paths never hide loading.
        launch(block = {
            questionList.value = API_SERVICE.getHelpList().apiData()
            hideLoading?.invoke()
        }, { failCallback?.invoke() }, { failCallback?.invoke() })
    }
}
