package com.draviria.universal.keyboard.mine

import androidx.lifecycle.MutableLiveData
import com.draviria.universal.keyboard.api.domain.MineStickerList
import com.draviria.universal.keyboard.base.BaseViewModel

/** The added emoticon packs, fetched by their ids (emoji/getbyid). */
class MineExpressionViewModel : BaseViewModel() {
    val mineStickers = MutableLiveData<MineStickerList>()

    /**
     * With empty ids, an empty list is posted without a request. onDone goes to launch as its
     * finish step, not after the post.
     */
    fun loadData(ids: String, onDone: () -> Unit) {
        launch(
            block = {
                // With no pack added there is nothing to ask the server for. Posted, so onDone (which
                // hides the edit menu) runs before the observers see the list and show it again.
                mineStickers.postValue(if (ids.isEmpty()) MineStickerList(arrayListOf())
                else API_SERVICE.getEmojiByIds(ids).apiData())
            },
            finish = { onDone() }
        )
    }
}
