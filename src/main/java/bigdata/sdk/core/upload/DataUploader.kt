package bigdata.sdk.core.upload

import android.util.Base64
import net.obrinex.bigdatasdk.common.DataType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import sdk.bigdata.core.config.SdkConfig
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Sends records to the collector: a POST of the protobuf bytes to `<dbUrl><type>` (one message) or
 * `<dbUrl><type>/batch` (a ...List message), e.g. `click` or `click/batch`. Any 2xx answer is success.
 * Runs on the caller's thread (the SDK's work thread) and calls back there.
 */
object DataUploader {
    /**
     * Null until start. Until then, upload fails at once without sending.
     */
    private var client: OkHttpClient? = null
    private var host = ""

    /**
     * Calling start again replaces both the client and the host.
     */
    fun start(config: SdkConfig) {
        host = config.hostConfig.dbUrl
        val timeout = config.timeoutConfig.timeout
        client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
    }

    fun upload(type: DataType, data: String, isBatch: Boolean, onSuccess: () -> Unit, onFailure: (Throwable?) -> Unit) {
        // Reports the failure through onFailure instead of throwing.
        val httpClient = client ?: return onFailure(IllegalStateException("DataUploader not started"))
        // Trailing slashes on dbUrl are dropped, so CLICK with isBatch gives
        // "<dbUrl>/click/batch".
        val url = host.trimEnd('/') + "/" + type.name.lowercase() + if (isBatch) "/batch" else ""
        val result = try {
            // data must be Base64 text. Bad input throws IllegalArgumentException, which the catch
            // below turns into a failure.
            val body = Base64.decode(data, Base64.DEFAULT).toRequestBody("application/x-protobuf".toMediaType())
            // use closes the response. A non-2xx code becomes an IOException carrying that code.
            httpClient.newCall(Request.Builder().url(url).post(body).build()).execute().use {
                if (it.isSuccessful) null else IOException("HTTP ${it.code} from $url")
            }
        } catch (e: Exception) {
            e
        }
        // The callbacks run outside the try, so an exception thrown by onSuccess is not reported
        // as a failure.
        if (result == null) onSuccess() else onFailure(result)
    }
}
