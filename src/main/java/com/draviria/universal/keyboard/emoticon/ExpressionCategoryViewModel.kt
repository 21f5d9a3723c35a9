package com.draviria.universal.keyboard.emoticon

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.ExpressionCategoryData
import com.draviria.universal.keyboard.api.domain.StickerItem
import common.listener.ResultListener
import kotlinx.coroutines.Job

class ExpressionCategoryViewModel : ExpressionExtraViewModel() {
    val emojiList: MutableLiveData<ExpressionCategoryData?> = MutableLiveData()
    /**
     * A missing response or missing list is passed to the callback as an empty list, so onResult
     * always receives a list. The callback runs before emojiList is updated. The error block calls
     * onStart, and the cancel and finish blocks call onFinish.
     */
    fun getExpressionMainList(mDataCallback: ResultListener<StickerItem>, id: String, page: Int): Job =
        launch({
            val data = API_SERVICE.getExpressionList(id, page).apiData()
            val result = data?.data ?: arrayListOf()
            mDataCallback.onResult(result)
            emojiList.value = data
        }, {
            mDataCallback.onStart()
        }, {
            mDataCallback.onFinish()
        }, {
            mDataCallback.onFinish()
        })

    fun isExpressionOff(
        successFun: (() -> Unit)? = null,
        failFun: (() -> Unit)? = null,
        id: Int
    ) {
        // successFun runs only after disableEmojiMember returns through apiData.
        launch(
            {
                API_SERVICE.disableEmojiMember(id).apiData()
                successFun?.invoke()
            },
            {
                failFun?.invoke()
            },
            {
                failFun?.invoke()
            }
        )
    }
}
