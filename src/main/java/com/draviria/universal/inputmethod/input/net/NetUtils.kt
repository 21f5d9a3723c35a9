package com.draviria.universal.inputmethod.input.net

import app.common.TraceLog
import app.net.api.KeyboardApiService
import app.network.api.KeyboardApi
import app.network.api.TranslateApi
import biaoqingcloudserver.model.bqlx.EmojiThink
import com.draviria.universal.inputmethod.R
import com.lib.imgeneralcoreso.JavaPersonalizeInerItem
import common.api.ApiException
import common.api.RetrofitClient
import common.support.ext.showToastByResId
import common.support.ext.showToastByText
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The keyboard's network calls share these: the services on the app's server, the emoji-suggestion
 * request body and its running call, the loading flag of the tips update, the last download path.
 */
object NetUtils {
    interface TipsCallback {
        fun onResult(list: List<JavaPersonalizeInerItem>)

        /** The keyboard tips of api/v1/tip/get. */
        fun onTips(tips: String) {}
    }

    /**
     * The object itself, so Kotlin and Java callers share the one set of state below.
     */
    val instance: NetUtils get() = this

    private var emojiThinkCall: Call<ResponseBody>? = null
    private var loading = false
    private var downloadPath: String? = null

    /**
     * A new service proxy on each read, built on the keyboard's own Retrofit client, not the
     * general one.
     */
    val keyboardApi: KeyboardApi get() = RetrofitClient.keyboardRetrofit().create(KeyboardApi::class.java)

    val keyboardApiService: KeyboardApiService get() = RetrofitClient.getRetrofit().create(KeyboardApiService::class.java)

    /** The third-party translation service, reached through the app's server. */
    fun getTranslateApi(): TranslateApi = RetrofitClient.getRetrofit().create(TranslateApi::class.java)

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun saveDownloadPath(path: String) {
        downloadPath = path
    }

    /** Logs a failed call and, when asked, shows why it failed, as the view models do. */
    fun handleLaunchError(e: Exception, showError: Boolean) {
        // Every failure is logged, whether or not it is shown.
        TraceLog.logError("NetUtils: ${e.message}")
        if (!showError) return
        // Any other exception type shows nothing and is only logged.
        when (e) {
            is ApiException -> showToastByText(e.message)
            is ConnectException, is UnknownHostException -> showToastByResId(R.string.connect_failed)
            is SocketTimeoutException -> showToastByResId(R.string.network_exception)
        }
    }

    /** The protobuf body of bq/cloudpredict: each entry of [map] as text. */
    @JvmStatic
    fun buildEmojiThinkBody(map: Map<*, *>): RequestBody {
        val input = EmojiThink.InPut.newBuilder()
        for ((k, v) in map) {
            // Keys and values go in through toString(), so a null key or value becomes the text
            // "null".
            input.putParams(k.toString(), v.toString())
        }
        return input.build().toByteArray().toRequestBody("application/x-protobuf".toMediaType())
    }

    /** A newer suggestion request cancels the one still running. */
    @JvmStatic
    fun setEmojiThinkCall(call: Call<ResponseBody>?) {
        // The previous call is cancelled first, so a slow older request cannot answer after a
        // newer one; null only cancels.
        emojiThinkCall?.cancel()
        emojiThinkCall = call
    }

    @JvmStatic
    fun getEmojiThinkCall(): Call<ResponseBody>? = emojiThinkCall
}
