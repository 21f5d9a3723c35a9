/*
 * Fetches expression data from API_SERVICE inside launch blocks and hands each result to the
 * caller's callbacks. The detail and more-list calls also store the response in ExpressionDetail
 * and ExpressionList, while the off-status check reaches only its callback. In getExpressionDetail
 * and isExpressionOff, every lambda after the first calls failFun, and getExpressionMoreList
 * invokes method in all four lambdas.
 */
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
        launch({
            val data = API_SERVICE.getExpressionDetail(id.toString()).apiData()
            // successFun runs only for non-null data, but ExpressionDetail is set even when the
            // data is null.
            data?.let { successFun?.invoke(it) }
            ExpressionDetail.value = data
        }, {
            failFun?.invoke()
        }, {
            failFun?.invoke()
        })
    }

    fun getExpressionMoreList(
        method: (() -> Unit)? = null,
        mDataCallback: ResultListener<Emoji>,
        page: Int,
        ids: String
    ) = launch({
        val data = API_SERVICE.getExpressionMore(page, ids).apiData()
        // Null data becomes an empty list, so onResult always receives a list.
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
    )= launch({
        val data = API_SERVICE.getExpressionIsOff(id).apiData()
        // A null result is passed to successFun unchanged.
        successFun?.invoke(data)
    }, {
        failFun?.invoke()
    }, {
        failFun?.invoke()
    })
}
