/*
 * Fetches expression bottom-list and detail data from API_SERVICE inside the base class's launch
 * and reports each result twice: first to an optional callback, then to a LiveData field that
 * observers can watch. Both requests follow the same pattern, and the two lambdas that launch
 * receives after the request both call the same optional failFun.
 */
package com.draviria.universal.inputmethod.expression.viewModel

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.inputmethod.input.base.BaseKeyBoardViewModel
import com.draviria.universal.inputmethod.input.data.ExpressionBottomData
import com.draviria.universal.inputmethod.input.data.ExpressionBottomDataItem
import com.draviria.universal.inputmethod.input.data.ExpressionDetailData2

class ExpressionMainViewModel : BaseKeyBoardViewModel() {

    val ExpressionBottomList = MutableLiveData<ExpressionBottomData>()
    val ExpressionDetail = MutableLiveData<ExpressionDetailData2>()

    /**
     * successFun gets only the inner list (it.data), while the LiveData stores the whole
     * ExpressionBottomData.
     */
    fun getExpressionBottomList(ids: String, successFun: ((bottomList: List<ExpressionBottomDataItem>) -> Unit)? = null, failFun: (() -> Unit)? = null) {
        launch({
            val data = API_SERVICE.getExpressionBottom(ids).apiData()
            // A null result skips successFun but is still assigned below, so observers receive
            // null.
            data?.let { successFun?.invoke(it.data) }
            // Assigning LiveData.value must happen on the main thread.
            ExpressionBottomList.value = data
        }, {
            failFun?.invoke()
        }, {
            failFun?.invoke()
        })
    }

    fun getExpressionDetail(id: String, successFun: ((bottomList: ExpressionDetailData2) -> Unit)? = null, failFun: (() -> Unit)? = null) {
        launch({
            val data = API_SERVICE.getExpressionDetail(id).apiData()
            // Unlike the bottom-list request, successFun here gets the whole detail object.
            data?.let { successFun?.invoke(it) }
            ExpressionDetail.value = data
        }, {
            failFun?.invoke()
        }, {
            failFun?.invoke()
        })
    }

}
