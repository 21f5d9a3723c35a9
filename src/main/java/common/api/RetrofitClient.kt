/*
 * Hands out Retrofit instances keyed by base URL and client, reading the URL from shared
 * preferences on every call. build caches each combination in instances, so calls with an
 * unchanged setting share one instance, while a new URL adds another entry beside the old one. Two
 * OkHttp clients exist: client with a 15s connect and 20s read and write limit, and simpleClient,
 * derived from it, with 5s connect and read limits.
 */
package common.api

import android.app.ActivityThread
import android.content.Context
import config.PreferenceKeys
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit instances of the app's server. The base URLs come from the app's settings
 * ("ime_share_data": SERVER_BASE_URL, OCR_HOST_URL); a changed setting gives a new instance on the
 * next call.
 */
object RetrofitClient {
    private const val PREFS = "ime_share_data"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8990/"

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()

    private val simpleClient: OkHttpClient = client.newBuilder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .build()

    private val instances = HashMap<String, Retrofit>()

    @JvmStatic
    fun getRetrofit(): Retrofit = build(serverBaseUrl(), client)

    @JvmStatic
    fun getSimpleRetrofit(): Retrofit = build(serverBaseUrl(), simpleClient)

    @JvmStatic
    fun getOcrRetrofit(): Retrofit = build(setting(PreferenceKeys.ocrHostUrl) ?: serverBaseUrl(), client)

    @JvmStatic
    fun keyboardRetrofit(): Retrofit = getRetrofit()

    @JvmStatic
    val RETROFIT: Retrofit
        get() = getRetrofit()

    @JvmStatic
    val RETROFIT_OCR: Retrofit
        get() = getOcrRetrofit()

    /** The app's server, as the SERVER_BASE_URL setting names it. */
    @JvmStatic
    fun serverBaseUrl(): String = setting(PreferenceKeys.serverBaseUrl) ?: DEFAULT_BASE_URL

    private fun setting(key: String): String? {
        // Without a running application there is nothing to read, so callers fall back: the OCR
        // URL to the server URL, and that to the default.
        val context: Context = ActivityThread.currentApplication() ?: return null
        val url = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null)
        if (url.isNullOrEmpty()) return null
        // A trailing slash is added because Retrofit rejects a base URL that does not end in one.
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * Synchronized so concurrent callers cannot both build and store an instance for the same key.
     */
    @Synchronized
    private fun build(baseUrl: String, okHttp: OkHttpClient): Retrofit {
        // The prefix keeps the two clients' instances apart when they share a URL.
        val key = (if (okHttp === client) "" else "simple:") + baseUrl
        return instances.getOrPut(key) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttp)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
