package com.draviria.universal.inputmethod.expression.viewModel

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.inputmethod.input.base.BaseKeyBoardViewModel
import com.draviria.universal.inputmethod.input.data.Emoji
import com.draviria.universal.inputmethod.input.data.ExpressionDetailData2
import com.draviria.universal.inputmethod.input.data.ExpressionIsOff
import com.draviria.universal.inputmethod.input.data.ExpressionMoreListData
import common.listener.ResultListener

class ExpressionExtraViewModel : BaseKeyBoardViewModel() {

    val ExpressionList = MutableLiveData<ExpressionMoreListData?>()

    val ExpressionDetail = MutableLiveData<ExpressionDetailData2?>()

    fun getExpressionDetail(
        id: Int,
        successFun: ((ExpressionDetailData2) -> Unit)? = null,
        failFun: (() -> Unit)? = null
    ) {
        launchWithDefaults({
            val data = apiService.getExpressionDetail(id.toString()).apiData<ExpressionDetailData2>()
            // The success callback runs only for non-null data, while the LiveData below is still
            // set, so observers may receive null.
            data?.let { successFun?.invoke(it) }
            ExpressionDetail.value = data
        }, {
            failFun?.invoke()
        }, {
            failFun?.invoke()
        })
    }

    /**
     * Every block passed to launchWithDefaults ends by invoking method, so callers get it however
     * the request goes.
     */
    fun getExpressionMoreList(
        method: (() -> Unit)? = null,
        mDataCallback: ResultListener<Emoji>,
        page: Int,
        ids: String
    ) = launchWithDefaults({
        val data = apiService.getExpressionMore(page, ids).apiData<ExpressionMoreListData>()
        // A missing response or body becomes an empty list, so the listener never gets null.
        mDataCallback.onResult(data?.data ?: arrayListOf())
        ExpressionList.value = data
        method?.invoke()
    }, {
        mDataCallback.onStart()
        method?.invoke()
    }, {
        mDataCallback.onFinish()
        method?.invoke()
    }, {
        mDataCallback.onFinish()
        method?.invoke()
    })

    fun isExpressionOff(
        successFun: ((ExpressionIsOff?) -> Unit)? = null,
        failFun: (() -> Unit)? = null,id:Int
    )= launchWithDefaults({
        val data = apiService.getExpressionIsOff(id).apiData<ExpressionIsOff>()
        // Unlike getExpressionDetail, this passes the result through even when null, so callers
        // must handle a null ExpressionIsOff.
        successFun?.invoke(data)
    }, {
        failFun?.invoke()
    }, {
        failFun?.invoke()
    })
}
