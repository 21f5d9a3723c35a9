/*
 * Declares the keyboard backend endpoints as a Retrofit interface, so callers get an
 * implementation from a Retrofit instance that resolves these relative paths against its base URL.
 * Nearly every method is a suspend function returning an ApiResult that wraps a typed payload, so
 * it must be called from a coroutine. Most requests are form-encoded POSTs whose @Field strings
 * are the exact parameter keys the server receives. getBubbleList and cloudPredict instead send a
 * RequestBody the caller builds. cloudPredict alone is not suspending: it returns a raw
 * Call<ResponseBody>, which sends nothing until the caller executes or enqueues it, and the caller
 * must parse the bytes itself.
 */
package app.network.api

import com.draviria.universal.inputmethod.input.data.BubbleBottomDetailData
import com.draviria.universal.inputmethod.input.data.BubbleBottomTypeData
import com.draviria.universal.inputmethod.input.data.CombinationEmojiData
import com.draviria.universal.inputmethod.input.data.DoutuBottomTypeData
import com.draviria.universal.inputmethod.input.data.DoutuExtraData
import com.draviria.universal.inputmethod.input.data.ExpressionBottomData
import com.draviria.universal.inputmethod.input.data.ExpressionDetailData2
import com.draviria.universal.inputmethod.input.data.ExpressionIsOff
import com.draviria.universal.inputmethod.input.data.ExpressionMoreListData
import com.draviria.universal.inputmethod.input.data.TransModel
import com.draviria.universal.inputmethod.input.data.WechatEmojiList
import common.api.ApiResult
import common.support.model.AdData
import common.support.model.KeyboardConfigData
import common.support.model.PushNotificationData
import common.support.model.TipsData
import common.support.model.VoiceMode
import common.support.model.response.BaseConfig
import common.support.model.response.BkConfig
import common.support.model.response.ImeConfig
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 描述：键盘接口返回集合
 */
interface KeyboardApi {
    @FormUrlEncoded
    @POST("api/v1/index/up")
    suspend fun updateIndex(@Field("type") type: Int, @Field("id") id: Int): ApiResult<Any>

    /**
     * 表情详情
     */
    @FormUrlEncoded
    @POST("api/v1/emoji/detail")
    suspend fun getExpressionDetail(@Field("id") id: String): ApiResult<ExpressionDetailData2>

    /**
     * 表情更多操作
     */
    @FormUrlEncoded
    @POST("api/v1/emojimember/emoji")
    suspend fun getExpressionMore(
        @Field("page") page: Int,
        @Field("ids") ids: String
    ): ApiResult<ExpressionMoreListData>

    /**
     * 表情键盘bottom
     */
    @FormUrlEncoded
    @POST("api/v1/emojimember/keyboard")
    suspend fun getExpressionBottom(
        @Field("ids") ids: String
    ): ApiResult<ExpressionBottomData>

    /**
     * 获取表情bubble类型列表
     */
    @POST("api/v1/bubble/cate")
    suspend fun getBubbleCategories(): ApiResult<BubbleBottomTypeData>


    /**
     * 获取表情bubble详情列表
     */
    @FormUrlEncoded
    @POST("api/v1/bubble/get")
    suspend fun getBubbleDetails(
        @Field("page") page: Int,
        @Field("offset") offset: Int,
        @Field("category_id") categoryId: String
    ): ApiResult<BubbleBottomDetailData>

    /**
     * 获取表情bubble列表
     */
    @POST("api/v1/bubble/list")
    suspend fun getBubbleList(
        @Body body: RequestBody
    ): ApiResult<BubbleBottomDetailData>

    /**
     * 获取斗图表情列表
     */
    @FormUrlEncoded
    @POST("api/v1/sticker/keyboard")
    suspend fun getDoutuKeyboard(
        @Field("page") page: Int,
        @Field("is_hot") isHot: Int,
        @Field("category_id") categoryId: Int
    ): ApiResult<DoutuExtraData>

    /**
     * 收藏、取消收藏
     */
    @FormUrlEncoded
    @POST("api/v1/sticker/favorite")
    suspend fun favoriteSticker(
        @Field("id") id: Int,
        @Field("option") option: Int,
        @Field("member_id") memberId: Int
    ): ApiResult<Any>

    /**
     * 获取斗图表情类型列表
     */
    @POST("api/v1/sticker/category")
    suspend fun getDoutuCategories(): ApiResult<DoutuBottomTypeData>

    /**
     * 获取成员斗图表情列表
     */
    @FormUrlEncoded
    @POST("api/v1/member/stickers")
    suspend fun getMemberStickers(
        @Field("id") id: Int,
        @Field("page") page: Int
    ): ApiResult<DoutuExtraData>

    /**
     * 获取键盘配置
     */
    @FormUrlEncoded
    @POST("api/v2/config/get")
    suspend fun getKeyboardConfig(@Field("option") option: String): ApiResult<KeyboardConfigData?>

    /**
     * 获取键盘提示
     */
    @GET("api/v1/tip/get")
    suspend fun getTips(): ApiResult<TipsData>

    @POST("api/v1/con/list")
    suspend fun getWechatEmojiList(): ApiResult<WechatEmojiList>

    /**
     * 获取push通知
     */
    @FormUrlEncoded
    @POST("api/v3/feedback/requestmsg")
    suspend fun getPushNotifications(@Field("ack") ack: String): ApiResult<PushNotificationData>

    /**
     * 获取皮肤列表
     */
    @FormUrlEncoded
    @POST("api/v1/skin/get")
    suspend fun getSkins(
        @Field("pageSize") pageSize: Int,
        @Field("page") page: Int,
        @Field("limit") limit: String
    ): ApiResult<Any?>

    /**
     * 获取键盘配置信息
     */
    @FormUrlEncoded
    @POST("api/v2/ime/conf")
    suspend fun getImeConfig(@Field("ack") ack: String): ApiResult<ImeConfig>

    /**
     * 云预测
     */
    @POST("bq/cloudpredict")
    fun cloudPredict(@Body body: RequestBody): Call<ResponseBody>

    /**
     * 保存配置项
     */
    @FormUrlEncoded
    @POST("api/v1/setconfig")
    suspend fun setConfig(
        @Field("member_id") memberId: String,
        @Field("key") key: String,
        @Field("value") value: String
    ): ApiResult<Any?>

    /**
     * 获取组合表情列表
     */
    @POST("api/v1/cs/list")
    suspend fun getCombinationEmojis(): ApiResult<CombinationEmojiData>

    /**
     * 查询表情isoff状态
     */
    @FormUrlEncoded
    @POST("api/v1/emojimember/isoff")
    suspend fun getExpressionIsOff(@Field("id") id: Int): ApiResult<ExpressionIsOff>

    /**
     * 获取基础配置
     */
    @FormUrlEncoded
    @POST("api/v2/base/conf")
    suspend fun getBaseConfig(@Field("ack") ack: String): ApiResult<BaseConfig>

    /**
     * 获取barmak配置
     */
    @FormUrlEncoded
    @POST("api/v2/barmak/conf")
    suspend fun getBkConfig(@Field("ack") ack: String): ApiResult<BkConfig>

    /**
     * 获取自有广告
     */
    @FormUrlEncoded
    @POST("api/v3/advertising/own")
    suspend fun getOwnAd(@Field("deviceId") deviceId: String, @Field("adPosCode") adPosCode: String): ApiResult<AdData>

    /**
     * 去拿取语音模型
     */
    @FormUrlEncoded
    @POST("api/v2/voice/tts")
    suspend fun getVoiceMode(@Field("ack") ack: String): ApiResult<VoiceMode>

    /**
     * 翻译
     */
    @FormUrlEncoded
    @POST("api/v2/trans")
    suspend fun translate(@Field("ack") ack: String): ApiResult<TransModel>
}
