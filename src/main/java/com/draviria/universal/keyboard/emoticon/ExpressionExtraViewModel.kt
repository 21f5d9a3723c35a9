/*
 * Runs expression API requests through the inherited launch helper. The page fetch marks each
 * returned entry whose id also appears in the locally cached download list as added. It then
 * passes the list to a ResultListener and publishes the whole response through LiveData. The vote
 * and sync calls discard their responses.
 */
package com.draviria.universal.keyboard.emoticon

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.draviria.universal.inputmethod.input.data.Emoji
import com.draviria.universal.keyboard.api.domain.ExpressionMoreListData
import com.draviria.universal.keyboard.base.BaseAdViewModel
import common.listener.ResultListener
import app.common.CacheHelper as CacheUtils
import app.common.TraceLog

open class ExpressionExtraViewModel : BaseAdViewModel() {

    /**
     * Assigned after mDataCallback has received the list, so observers see the same entries with
     * isAdded already set.
     */
    val ExpressionMoreList = MutableLiveData<ExpressionMoreListData>()

    @SuppressLint("CheckResult")
    fun getCountIndexUp(type: Int, id: Int) {
        launch({
            // The returned value is ignored; only the request itself matters here.
            API_SERVICE.voteIndex(type, id)

        })
    }

    fun getExpressionMoreList(
        method: (() -> Unit)?=null,
        mDataCallback: ResultListener<Emoji>, page: Int, id: Int
    ) {
        // Four lambdas go to launch: the first builds the result, the second calls onStart, and
        // the last two call onFinish. The optional method callback is invoked in each of them, so
        // it can run more than once per fetch.
        launch(
            { API_SERVICE.getExpressionMoreList(page, id).apiData().also {
                val data = it?.data

                try {
                    //添加的map
                    val dataIndexMapAdded = HashMap<Int, Emoji>()
                    // If the cache holds duplicate ids, the later entry overwrites the earlier one
                    // in the map.
                    val dataAdded = CacheUtils.readList("expression_current_download_list", Emoji::class.java)
                    dataAdded.indices.forEach {
                        dataIndexMapAdded[dataAdded[it].id] = dataAdded[it]
                    }
                    //更新显示的map
                    val dataIndexMapLoaded = HashMap<Int, Emoji>()
                    if (data != null) {
                        data.indices.forEach {
                            //记录索引位置,方便更改状态
                            data[it].position = it
                            dataIndexMapLoaded[data[it].id] = data[it]
                        }

                        //遍历显示的数据跟以下载并添加的数据进行比对,已经添加的取出
                        if(dataIndexMapLoaded.size >= dataIndexMapAdded.size) {
                            dataIndexMapLoaded.forEach { (key, emoji) ->
                                val addedEmoji = dataIndexMapAdded[key] ?: Emoji()
                                if (emoji.id == addedEmoji.id)
                                    data[emoji.position].isAdded = true
                            }
                        }else {
                            dataIndexMapAdded.forEach { (key, emoji) ->
                                val loadedEmoji = dataIndexMapLoaded[key] ?: Emoji()
                                if (emoji.id == loadedEmoji.id)
                                    data[loadedEmoji.position].isAdded = true
                            }
                        }
                    }
                } catch (e:Exception) {
                    // Any marking already done is kept, and the data is still delivered below.
                    TraceLog.logError("对比查询异常,返回未处理数据")
                }

                // A null list is delivered as an empty list.
                mDataCallback.onResult(data?: arrayListOf())
                ExpressionMoreList.value = it
                method?.invoke()
            } },
            { mDataCallback.onStart()
                method?.invoke()
            },
            { mDataCallback.onFinish()
                method?.invoke()
            },
            { mDataCallback.onFinish()
                method?.invoke()}
        )
    }

    @SuppressLint("CheckResult")
    fun getExpressionSync(id: Int, member_id: Int) {
        launch({
            // The response is unwrapped but not used.
            API_SERVICE.syncEmoji(id, member_id).apiData()
        })
    }
}
