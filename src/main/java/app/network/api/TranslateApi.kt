package app.network.api

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The third-party translation call of NetUtils.startThirdTranslation: the text's translation from
 * [from] to [to] as nested JSON arrays (no envelope), the translated segments first.
 */
interface TranslateApi {
    /**
     * As a suspend call, a non-2xx reply throws HttpException instead of returning null.
     */
    @GET("translate_a/single")
    suspend fun translate(
        @Query("client") client: String,
        @Query("sl") from: String,
        @Query("tl") to: String,
        @Query("dt") dt: String,
        @Query("q") text: String
    ): List<Any>?
}
