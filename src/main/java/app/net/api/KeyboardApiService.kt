/*
 * Declares the HTTP endpoints the keyboard app calls for login and account binding, member income
 * and awards, profile and settings, feedback, skins, themes, fonts, expressions, stickers, ads and
 * client configuration. Retrofit turns each annotated method into a POST request and decodes the
 * response body into an ApiResult wrapping the stated model. Each function is a suspend function,
 * so it must be called from a coroutine. Most arguments travel as form fields. A few go in the URL
 * query string, and one call sends a caller-built body. Several account calls carry their whole
 * payload as one string under the field name "ack".
 */
package app.net.api

import com.draviria.universal.inputmethod.input.data.ShareConfigData
import com.draviria.universal.keyboard.api.domain.BgListData
import com.draviria.universal.keyboard.api.domain.Child
import com.draviria.universal.keyboard.api.domain.DailyReportData
import com.draviria.universal.keyboard.api.domain.DoutuBannerData
import com.draviria.universal.keyboard.api.domain.DoutuCategoryData
import com.draviria.universal.keyboard.api.domain.DoutuCollectionData
import com.draviria.universal.keyboard.api.domain.DoutuExtraData
import com.draviria.universal.keyboard.api.domain.DoutuListData
import com.draviria.universal.keyboard.api.domain.EmoticonCategoryData
import com.draviria.universal.keyboard.api.domain.ExpressionBannerData
import com.draviria.universal.keyboard.api.domain.ExpressionCategoryData
import com.draviria.universal.keyboard.api.domain.ExpressionDetail
import com.draviria.universal.keyboard.api.domain.ExpressionMoreListData
import com.draviria.universal.keyboard.api.domain.ExpressionTypeListData
import com.draviria.universal.keyboard.api.domain.FeedbackUnreadData
import com.draviria.universal.keyboard.api.domain.FontTypeListData
import com.draviria.universal.keyboard.api.domain.HelpFeedbackListData
import com.draviria.universal.keyboard.api.domain.IncomeData
import com.draviria.universal.keyboard.api.domain.MineAwardData
import com.draviria.universal.keyboard.api.domain.MineConfigData
import com.draviria.universal.keyboard.api.domain.MineStickerList
import com.draviria.universal.keyboard.api.domain.MyConfigData
import com.draviria.universal.keyboard.api.domain.PhoneCodeData
import com.draviria.universal.keyboard.api.domain.SkinBannerDiyData
import com.draviria.universal.keyboard.api.domain.SkinCustomData
import com.draviria.universal.keyboard.api.domain.SkinCustomFontTypeData
import com.draviria.universal.keyboard.api.domain.SkinCustomShareData
import com.draviria.universal.keyboard.api.domain.SkinExtraListData
import com.draviria.universal.keyboard.api.domain.SkinStyleData
import com.draviria.universal.keyboard.api.domain.SkinStyleListData
import com.draviria.universal.keyboard.api.domain.ThemeDetailData
import com.draviria.universal.keyboard.api.domain.ThemeListData
import com.draviria.universal.keyboard.api.domain.UpLoadPicData
import com.draviria.universal.keyboard.api.domain.WithdrawalListData
import com.draviria.universal.keyboard.api.domain.WowSkinDetailData

import common.api.ApiResult
import common.support.model.AdData
import common.support.model.ClientConfigData
import common.support.model.KeyPressSoundData
import common.support.model.login.LoginData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Relative paths here are resolved against the base URL of the Retrofit instance that creates this
 * interface. A path that starts with a slash is resolved against the host root instead, so it
 * drops any path segment of that base URL.
 */
interface KeyboardApiService {

    /**
     * This call shares its path with loginByOperator. The server can only tell the two apart by
     * the field set and the "type" value sent.
     */
    @FormUrlEncoded
    @POST("api/v3/login")
    suspend fun loginByOpenId(
        @Field("type") type: String,
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String,
        @Field("gender") gender: String,
        @Field("openid") openid: String
    ): ApiResult<LoginData>

    /**
     * The token, operator and md5 values are sent unchanged as form fields. Any hashing behind
     * "md5" has to be done by the caller.
     */
    @FormUrlEncoded
    @POST("api/v3/login")
    suspend fun loginByOperator(
        @Field("type") type: String,
        @Field("ckToken") ckToken: String,
        @Field("opToken") opToken: String,
        @Field("operator") operator: String,
        @Field("md5") md5: String
    ): ApiResult<LoginData>

    /**
     * The Kotlin parameter name does not reach the wire: the value is sent under the field key
     * "ack". bindAccount does the same on a different path.
     */
    @FormUrlEncoded
    @POST("api/v3/quickbind")
    suspend fun quickBind(@Field("ack") ckToken: String): ApiResult<LoginData>

    @FormUrlEncoded
    @POST("api/v3/bind")
    suspend fun bindAccount(@Field("ack") ckToken: String): ApiResult<LoginData>

    @POST("api/v1/login")
    suspend fun loginByPhone(
        @Query("phone") phone: String,
        @Query("verify") verify: String
    ): ApiResult<LoginData?>

    /**
     * The phone number is sent as a query parameter, not a form field. Compare getVerifyCode,
     * which sends it as the form field "ack" on a v3 path.
     */
    @POST("api/v1/getverifybysms")
    suspend fun getPhoneCode(@Query("phone") phone: String): ApiResult<PhoneCodeData?>

    @FormUrlEncoded
    @POST("api/v3/code")
    suspend fun getVerifyCode(@Field("ack") phone: String): ApiResult<PhoneCodeData?>

    /**
     * The result type is Any, so the response data is not mapped to a model. Callers can only rely
     * on the ApiResult wrapper itself.
     */
    @FormUrlEncoded
    @POST("api/v3/member/cash")
    suspend fun cashOut1(@Field("ack") ack: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("api/v3/member/award")
    suspend fun getMemberAward(@Field("ack") ack: String): ApiResult<MineConfigData>

    /**
     * Unlike the member calls around it, the single string here is sent under the field key
     * "udata", not "ack".
     */
    @FormUrlEncoded
    @POST("api/v3/activity/awardbeforelogin")
    suspend fun claimAwardBeforeLogin(@Field("udata") param: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("api/v3/member/withrec")
    suspend fun getWithdrawalList(@Field("ack") ack: String): ApiResult<WithdrawalListData>

    @FormUrlEncoded
    @POST("api/v3/member/income")
    suspend fun getIncome(@Field("ack") ack: String): ApiResult<IncomeData>

    @FormUrlEncoded
    @POST("api/v3/member/awardview")
    suspend fun getMineAward(@Field("ack") ack: String): ApiResult<MineAwardData>

    /**
     * Retrofit leaves out form fields whose value is null. A call that passes only nickName
     * therefore sends "id=0&nickname=...", because id defaults to 0 rather than null. Birth and
     * gender are then omitted entirely.
     */
    @FormUrlEncoded
    @POST("api/v1/editmydata")
    suspend fun modifyPersonData(
        @Field("id") id: Int = 0,
        @Field("nickname") nickName: String? = null,
        @Field("avatar") avatar: String? = null,
        @Field("birth") birth: String? = null,
        @Field("gender") gender: Int? = null
    ): ApiResult<Any?>

    /**
     * Each Int is turned into its decimal string form, so total=12, today=3, memberId=7 is sent as
     * "total=12&today=3&member_id=7".
     */
    @FormUrlEncoded
    @POST("api/v1/member/settotal")
    suspend fun reportDailyTotal(
        @Field("total") total: Int,
        @Field("today") today: Int,
        @Field("member_id") memberId: Int
    ): ApiResult<DailyReportData>

    @FormUrlEncoded
    @POST("api/v1/index/up")
    suspend fun voteIndex(
        @Field("type") type: Int,
        @Field("id") id: Int
    ): ApiResult<Any>
    
    @POST("api/v1/keytone/get")
    suspend fun getKeyPressSounds(): ApiResult<List<KeyPressSoundData>>

    /**
     * Limit is a String while page and pageSize are Ints. All three end up as plain text in the
     * form body. The untyped Any? result leaves parsing to the caller.
     */
    @FormUrlEncoded
    @POST("api/v1/skin/get")
    suspend fun getSkinList(
        @Field("pageSize") pageSize: Int,
        @Field("page") page: Int,
        @Field("limit") limit: String
    ): ApiResult<Any?>

    @POST("api/v1/feedback/unread")
    suspend fun getFeedbackUnread(): ApiResult<FeedbackUnreadData>

    @POST("api/v1/help/list")
    suspend fun getHelpList(): ApiResult<HelpFeedbackListData?>

    /**
     * The caller builds the whole RequestBody, for example a multipart body. Retrofit sends it as
     * it is, with the content type that body declares.
     */
    @POST("api/upload/index")
    suspend fun uploadPic(@Body upLoadBody: RequestBody): ApiResult<UpLoadPicData?>

    /**
     * Pic and contactWay default to null, and Retrofit omits null fields. A call with only content
     * sends just the "content" field.
     */
    @FormUrlEncoded
    @POST("api/v1/feedback/add")
    suspend fun upLoadFeedBack(
        @Field("content") content: String,
        @Field("pic") pic: String? = null,
        @Field("contact_way") contactWay: String? = null
    ): ApiResult<Any?>

    @FormUrlEncoded
    @POST("api/v1/member/del_emoji")
    suspend fun deleteEmoji(@Field("id") id: Int): ApiResult<Any>

    /**
     * All ids go in one "ids" field as a single string. Any joining of several ids has to be done
     * by the caller.
     */
    @FormUrlEncoded
    @POST("api/v1/emoji/getbyid")
    suspend fun getEmojiByIds(@Field("ids") id: String): ApiResult<MineStickerList>

    @FormUrlEncoded
    @POST("api/v1/member/del_sticker")
    suspend fun deleteSticker(@Field("id") id: Int): ApiResult<Any>

    @FormUrlEncoded
    @POST("api/v1/skin/del")
    suspend fun deleteSkin(@Field("id") id: Int): ApiResult<Any>

    /**
     * Both values are sent as decimal strings under "id" and "member_id". The Kotlin parameter
     * here keeps the snake_case name of its field.
     */
    @FormUrlEncoded
    @POST("api/v1/emoji/sync")
    suspend fun syncEmoji(
        @Field("id") id: Int,
        @Field("member_id") member_id: Int
    ): ApiResult<Any>

    @FormUrlEncoded
    @POST("api/v1/emojimember/isoff")
    suspend fun disableEmojiMember(@Field("id") id: Int): ApiResult<Any>

    @POST("api/v1/logout/code")
    suspend fun getLogoutCode(): ApiResult<PhoneCodeData?>

    /**
     * The code from getLogoutCode is passed in the query string of this POST, not in a form body.
     */
    @POST("api/v1/member/cancel")
    suspend fun cancelAccount(@Query("code") code: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("api/v1/member/only_code")
    suspend fun checkOnlyCode(
        @Field("code") code: String,
        @Field("type") type: String
    ): ApiResult<Any?>

    /**
     * Member id is a String here and in setConfig and getMyConfig, while reportDailyTotal takes it
     * as an Int. Callers must convert it accordingly.
     */
    @FormUrlEncoded
    @POST("api/v1/reconfig")
    suspend fun resetConfig(
        @Field("member_id") memberId: String,
        @Field("type") type: String
    ): ApiResult<Any?>

    /**
     * One call sets one key/value pair. Changing several settings takes one request per key.
     */
    @FormUrlEncoded
    @POST("api/v1/setconfig")
    suspend fun setConfig(
        @Field("member_id") memberId: String,
        @Field("key") key: String,
        @Field("value") value: String
    ): ApiResult<Any?>

    @FormUrlEncoded
    @POST("api/v3/logout")
    suspend fun logout(@Field("ack") ack: String): ApiResult<Any?>

    @FormUrlEncoded
    @POST("api/v1/myconfig")
    suspend fun getMyConfig(@Field("member_id") memberId: String): ApiResult<MyConfigData?>

    /********************************皮肤接口*******************************/

    @FormUrlEncoded
    @POST("api/v1/style/list")
    suspend fun getStyleList(@Field("style_id") styleId: Int, @Field("page") page: Int): ApiResult<SkinStyleListData>

    @FormUrlEncoded
    @POST("api/v1/theme/detail")
    suspend fun getThemeDetail(@Field("id") id: String): ApiResult<ThemeDetailData?>

    @FormUrlEncoded
    @POST("api/v1/skin/pkgmore")
    suspend fun getSkinPackageMore(@Field("page") page: Int, @Field("id") id: Int): ApiResult<SkinExtraListData>

    @FormUrlEncoded
    @POST("api/v1/yan/list")
    suspend fun getSkinStyleList(@Field("page") page: Int): ApiResult<SkinStyleListData>

    @FormUrlEncoded
    @POST("api/v1/yan/detail")
    suspend fun getWowSkinDetail(@Field("id") id: String): ApiResult<WowSkinDetailData?>

    @FormUrlEncoded
    @POST("api/v1/share/getdiy")
    suspend fun getDiyShareConfig(@Field("category_id") categoryId: String): ApiResult<SkinCustomShareData>

    @POST("api/v1/skin/diylist")
    suspend fun getDiySkinList(): ApiResult<SkinCustomData?>

    /**
     * Both this method and getFontTypes post to "api/v1/ttf/get" and decode the same response.
     * This one maps it into SkinCustomFontTypeData, getFontTypes into FontTypeListData.
     */
    @POST("api/v1/ttf/get")
    suspend fun getSkinFontTypes(): ApiResult<SkinCustomFontTypeData>

    @POST("api/v1/theme/banner")
    suspend fun getThemeBanner(): ApiResult<SkinBannerDiyData?>

    @POST("api/v1/ttf/get")
    suspend fun getFontTypes(): ApiResult<FontTypeListData>

    @FormUrlEncoded
    @POST("api/v1/ttf/random")
    suspend fun getRandomFontTypes(@Field("id") id: String): ApiResult<FontTypeListData>

    /**
     * The category id is sent as a String field next to the Int page. getBgList uses the same
     * two-field shape on its own path.
     */
    @FormUrlEncoded
    @POST("api/v1/theme/list")
    suspend fun getThemeList(@Field("page") page: Int, @Field("category_id") category_id: String): ApiResult<ThemeListData?>

    @FormUrlEncoded
    @POST("api/v1/bg/list")
    suspend fun getBgList(@Field("page") page: Int, @Field("category_id") category_id: String): ApiResult<BgListData?>

    /**
     * The Int type is sent as a decimal string. The result uses the same category model as the
     * expression and sticker category calls.
     */
    @FormUrlEncoded
    @POST("api/v1/theme/cates")
    suspend fun getThemeCategories(@Field("type") type: Int): ApiResult<EmoticonCategoryData>

    @FormUrlEncoded
    @POST("api/v1/theme/getbyid")
    suspend fun getThemesByIds(@Field("ids") ids: String): ApiResult<ThemeListData>

    /**
     * Type is a free String field sent with the two Int ids. The untyped result leaves any outcome
     * check to the caller.
     */
    @FormUrlEncoded
    @POST("api/v1/skin/collect")
    suspend fun collectSkin(
        @Field("skin_id") skin_id: Int,
        @Field("member_id") member_id: Int,
        @Field("type") type: String
    ): ApiResult<Any?>

    


    /*******************************表情接口******************************/

    @POST("api/v1/emoji/cates")
    suspend fun getExpressionCategories(): ApiResult<EmoticonCategoryData>

    @POST("api/v1/emoji/banner")
    suspend fun getExpressionBanner(): ApiResult<ExpressionBannerData>

    /**
     * The trailing comma after the last parameter is allowed by Kotlin and has no effect on the
     * request.
     */
    @FormUrlEncoded
    @POST("api/v1/emoji/more")
    suspend fun getExpressionMoreList(
        @Field("page") page: Int,
        @Field("id") id: Int,
    ): ApiResult<ExpressionMoreListData>

    @FormUrlEncoded
    @POST("api/v1/emoji/main")
    suspend fun getExpressionMain(
        @Field("page") page: Int,
        @Field("id") id: Int,
    ): ApiResult<ExpressionTypeListData>

    /**
     * The Kotlin parameter is called id, but it is sent under the key "category_id", with page
     * following.
     */
    @FormUrlEncoded
    @POST("api/v1/emoji/list")
    suspend fun getExpressionList(
        @Field("category_id") id: String,
        @Field("page") page: Int,
    ): ApiResult<ExpressionCategoryData>

    @FormUrlEncoded
    @POST("api/v1/emoji/detail")
    suspend fun getExpressionDetail(@Field("id") id: Int): ApiResult<ExpressionDetail>

    /**
     * The result uses the same DoutuExtraData model as getStickerMore and getStickerCollectDetail.
     * Those two send an extra "member_id" field.
     */
    @FormUrlEncoded
    @POST("api/v1/member/stickers")
    suspend fun getMemberStickers(
        @Field("id") id: Int,
        @Field("page") page: Int,
    ): ApiResult<DoutuExtraData>

    /*********************************斗图接口****************************/

    @POST("api/v1/sticker/category")
    suspend fun getStickerCategories(): ApiResult<EmoticonCategoryData>

    @POST("api/v1/sticker/collection")
    suspend fun getStickerCollection(): ApiResult<DoutuCollectionData>

    /**
     * The Kotlin parameter is categoryId, but it is sent under the plain key "id".
     */
    @FormUrlEncoded
    @POST("api/v1/sticker/list")
    suspend fun getStickerCategoryList(
        @Field("id") categoryId: String,
        @Field("page") page: Int,
    ): ApiResult<DoutuCategoryData>

    /**
     * Option is posted as an Int alongside the sticker and member ids. Its meaning is decided by
     * the server.
     */
    @FormUrlEncoded
    @POST("api/v1/sticker/favorite")
    suspend fun favoriteSticker(
        @Field("id") id: Int,
        @Field("option") option: Int,
        @Field("member_id") member_id: Int,
    ): ApiResult<Any>

    @FormUrlEncoded
    @POST("api/v1/sticker/more")
    suspend fun getStickerMore(
        @Field("id") id: Int,
        @Field("page") page: Int,
        @Field("member_id") member_id: Int
    ): ApiResult<DoutuExtraData>

    @FormUrlEncoded
    @POST("api/v1/sticker/collect_detail")
    suspend fun getStickerCollectDetail(
        @Field("id") id: Int,
        @Field("page") page: Int,
        @Field("member_id") member_id: Int
    ): ApiResult<DoutuExtraData>

    @POST("api/v1/sticker/banner")
    suspend fun getStickerBanner(): ApiResult<DoutuBannerData>

    /**
     * The field order here is page, member_id, id. Form field order does not affect how the server
     * reads named keys.
     */
    @FormUrlEncoded
    @POST("api/v1/sticker/main")
    suspend fun getStickerMain(
        @Field("page") page: Int,
        @Field("member_id") member_id: Int,
        @Field("id") id: Int
    ): ApiResult<DoutuListData>

    /*********************************其他接口****************************/

    @POST("api/v1/skinrank/getskinrank")
    suspend fun getSkinRank(): ApiResult<List<Child>>

    /**
     * The result is declared as a MutableList, so callers may change the decoded list in place.
     * getSkinRank returns a read-only List.
     */
    @POST("api/v1/style/styles")
    suspend fun getStyles(): ApiResult<MutableList<SkinStyleData>>

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root rather than
     * under the base URL's own path. The result is untyped Any.
     */
    @POST("/api/v2/voice/validate")
    suspend fun validateVoice(): ApiResult<Any>

    /*******************************广告接口************************/
    @FormUrlEncoded
    @POST("api/v3/advertising/own")
    suspend fun getOwnAd(
        @Field("deviceId") deviceId: String,  //设备ID
        @Field("adPosCode") adPosCode: String,  //广告位
        @Field("skinId") skinId: String,  //皮肤ID
        @Field("emoticonId") emoticonId: String  //表情ID
    ): ApiResult<AdData>

    /*******************************客户端全局配置接口*******************************/
    @FormUrlEncoded
    @POST("api/v2/config/get")
    suspend fun getClientConfig(@Field("option") option: String): ApiResult<ClientConfigData?>

    /**
     * The model here comes from a different package than the other share call, getDiyShareConfig.
     * The nullable result may carry no data.
     */
    @POST("api/v1/share/get")
    suspend fun getShareConfig(): ApiResult<ShareConfigData?>

}
