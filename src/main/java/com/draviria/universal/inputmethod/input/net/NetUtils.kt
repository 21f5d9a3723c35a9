package com.draviria.universal.inputmethod.input.net

import biaoqingcloudserver.model.bqlx.EmojiThink
import com.lib.imgeneralcoreso.JavaPersonalizeInerItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

/** The keyboard's network calls share these: the emoji-suggestion request body and its running call. */
class NetUtils {
    interface TipsCallback {
        fun onResult(list: List<JavaPersonalizeInerItem>)
    }

    companion object {
        private var emojiThinkCall: Call<ResponseBody>? = null

        /** The protobuf body of bq/cloudpredict: each entry of [map] as text. */
        @JvmStatic
        fun buildEmojiThinkBody(map: Map<*, *>): RequestBody {
            val input = EmojiThink.InPut.newBuilder()
            for ((k, v) in map) {
                input.putParams(k.toString(), v.toString())
            }
            return input.build().toByteArray().toRequestBody("application/x-protobuf".toMediaType())
        }

        /** A newer suggestion request cancels the one still running. */
        @JvmStatic
        fun setEmojiThinkCall(call: Call<ResponseBody>?) {
            emojiThinkCall?.cancel()
            emojiThinkCall = call
        }

        @JvmStatic
        fun getEmojiThinkCall(): Call<ResponseBody>? = emojiThinkCall
    }
}
