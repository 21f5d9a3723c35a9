/*
 * Wraps a Gson-parsed response and hands back its payload only when the status code is "1000"; any
 * other code raises ApiException.
 */
package common.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiResult<T>(
    @SerializedName("code") var statusCode: String?,
    @SerializedName("message") val statusDesc: String?,
    @SerializedName("data") private val data: T?,
    @SerializedName("mi") val mi: Int?,
) {
    //返回数据(或抛出异常)
    fun apiData(): T? {
        if (statusCode == "1000") {
            return data
        } else {
            // A null or non-numeric code, such as "abc", becomes -1.
            val statusCodeInt = statusCode?.toIntOrNull() ?: -1
            throw ApiException(statusCodeInt, statusDesc ?: "")
        }
    }
}
