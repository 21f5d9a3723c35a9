/*
 * Loads the emoji list in a coroutine and hands it to optional callbacks, returning the Job for
 * cancellation.
 */
package com.draviria.universal.inputmethod.expression.viewModel

import com.draviria.universal.inputmethod.input.base.BaseKeyBoardViewModel
import com.draviria.universal.inputmethod.input.data.WechatEmojiList
import kotlinx.coroutines.Job

class EmojiExtraViewModel:BaseKeyBoardViewModel() {
    fun getList(
        successFun:((WechatEmojiList)->Unit)? =null,
        failmethod:(()->Unit)? =null
    ): Job {
        // Every lambda after the first one given to launch calls the same failmethod.
        return launch({
            val list = API_SERVICE.getWechatEmojiList().apiData()
            // A null list calls neither callback.
            list?.run {
                successFun?.invoke(this)
            }
        }, { failmethod?.invoke() },
            { failmethod?.invoke() }, { failmethod?.invoke() }
        )
    }
}
