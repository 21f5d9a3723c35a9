/*
 * Keeps a fixed catalogue of page identifiers used for reporting, and pairs each identifier with a
 * Chinese display name and a category string inside one immutable set. It also resolves a screen's
 * class to one of those records. getMapperSet returns that same set instance on every call and
 * never builds a new one. Activity and Fragment lookups both reduce the object to its runtime
 * class and pass it to findPageInfo, so all matching and fallback behaviour lives in that one
 * method. The mutable currentPageId property starts as an empty string and is shared state that
 * any caller may read or overwrite; nothing here assigns it.
 */
package app.keyboard.report

import android.app.Activity
import androidx.fragment.app.Fragment

object PageRegistry {

    //来源页面Id
    @JvmField
    val FROM_PAGE_ID = "fromPageId"
    //推送
    @JvmField
    val PUSH_PAGE_ID = "push"
    //来源位置Id
    @JvmField
    val FROM_SEAT_ID = "fromSeatId"
    //来源值
    @JvmField
    val FROM_VALUE_ID = "fromValue"
    //键盘
    @JvmField
    val KEYBOARD = "keyboard"

    //个性设置
    @JvmField
    val SET_UP_PAGE = "setUpPage"
    //意见反馈
    @JvmField
    val FEEDBACK_PAGE = "feedbackPage"
    //关于我们
    @JvmField
    val ABOUT_PAGE = "aboutPage"
    //注册登录页
    @JvmField
    val REGISTER_PAGE = "registerPage"
    //启动页
    @JvmField
    val LAUNCH_PAGE = "launchPage"
    //首次下载的用户协议页面
    @JvmField
    val AGREEMENT_PAGE = "agreementPage"
    //我的词库
    @JvmField
    val THESAURUS_PAGE = "thesaurusPage"
    //我的表情
    @JvmField
    val EXPRESSION_PAGE = "expressionPage"
    //我的皮肤
    @JvmField
    val SKIN_PAGE = "skinPage"
    //个人中心
    @JvmField
    val CENTER_PAGE = "centerPage"

    /**
     * 表情模块
     */
    //斗图详情页
    @JvmField
    val DOUTU_DETAILS_PAGE = "doutuDetailsPage"

    //斗图分类列表
    @JvmField
    val DOUTU_CLASS_PAGE = "doutuClassPage"

    //斗图列表
    @JvmField
    val DOUTU_LIST_PAGE = "doutuListPage"

    //表情包详情页
    @JvmField
    val EMOTICON_DETAILS_PAGE = "emoticonDetailsPage"

    //表情包分类列表
    @JvmField
    val EMOTICON_CLASS_PAGE = "emoticonClassPage"

    //表情包列表
    @JvmField
    val EMOTICON_LIST_PAGE = "emoticonListPage"

    /**
     * 皮肤模块
     */
    //皮肤包详情页
    @JvmField
    val SKIN_DETAILS_PAGE = "skinDetailsPage"

    //自定义皮肤
    @JvmField
    val SKIN_CUSTOM_PAGE = "skinCustomPage"

    //皮肤包分类列表
    @JvmField
    val SKIN_LIST_PAGE = "skinListPage"

    //皮肤首页
    @JvmField
    val SKIN_HOME_PAGE = "skinHomePage"

    //字体设置页
    @JvmField
    val TYPEFACE_PAGE = "typefacePage"

    //翻译页面
    @JvmField
    val TRANSLATE_PAGE = "translatePage"

    //面对面翻译页面
    @JvmField
    val FACE_TO_FACE_PAGE = "faceToFacePage"

    //录音页面
    @JvmField
    val RECORD_PAGE = "recordPage"

    //键盘设置页
    @JvmField
    val KEYBOARD_SET_PAGE = "keyboardSetPage"

    //皮肤风格分类页
    @JvmField
    val SKIN_STYLE_PAGE = "skinStylePage"

    //皮肤风格列表页
    @JvmField
    val SKIN_STYLE_LIST_PAGE = "skinStyleListPage"

    //皮肤周排行页
    @JvmField
    val SKIN_TOP_PAGE = "skinTopPage"

    //打字日报
    @JvmField
    val TYPING_NEWS_PAGE = "typingNewsPage"

    //个人资料
    @JvmField
    val PERSONAL_PAGE = "personalPage"

    //自定义背景图页面
    @JvmField
    val BACKGROUND_PAGE = "backgroundPage"

    //自定义字体页面
    @JvmField
    val CUSTOM_FACE_PAGE = "customfacePage"

    //自定义按键
    @JvmField
    val KEY_SET_PAGE = "keySetPage"

    //自定义皮肤-音效
    @JvmField
    val KEY_TONE_PAGE = "keyTonePage"

    /**
     * 体验界面
     */
    @JvmField
    val EXPERIENCE_PAGE = "experiencePage"

    /**
     * 帮助与反馈
     */
    @JvmField
    val HELP_FEEDBACK_PAGE = "helpFeedbackPage"

    /**
     * 悬浮球设置
     */
    @JvmField
    val SUSPENDED_SETTING_PAGE = "suspendedSettingPage"

    /**
     * WOW键盘列表
     */
    @JvmField
    val WOW_SKIN_LIST_PAGE = "wowSkinListPage"

    /**
     * WOW键盘详情页
     */
    @JvmField
    val WOW_SKIN_DETAILS_PAGE = "wowSkinDetailsPage"

    /**
     * 推荐好友
     */
    @JvmField
    val RECOMMEND_FRIENDS_PAGE = "recommendFriends"

    /**
     * 自定义皮肤-分享
     */
    @JvmField
    val SKIN_SHARE_PAGE = "skinSharePage"

    /**
     * 反馈回复
     */
    @JvmField
    val FEEDBACK_RE_PAGE = "feedbackRePage"

    //个人中心-邀请好友
    @JvmField
    val INVITE_FRIENDS_PAGE = "inviteFriendsPage"

    //个人中心-邀请好友-面对面邀请
    @JvmField
    val FACE_INVITE_PAGE = "faceInvitePage"

    //个人中心-去提现
    @JvmField
    val TO_DRAWAL_PAGE = "todrawalPage"

    //提现记录
    @JvmField
    val WITHDRAWAL_PAGE = "withdrawalPage"

    //收入记录
    @JvmField
    val INCOME_PAGE = "incomePage"

    /**
     * 模块【看图学词汇】
     */
    //1.学习首页
    @JvmField
    val STUDY_HOME_PAGE = "studyHomePage"
    //2.看图学词汇列表
    @JvmField
    val GRAP_STU_LIST_PAGE = "grapStuListPage"
    //3.看图学词汇详情
    @JvmField
    val GRAP_STU_DETAILS_PAGE = "grapStuDetailsPage"
    //4.看图学词汇结果页
    @JvmField
    val GRAP_STU_RES_PAGE = "grapStuResPage"
    //常用词汇列表页
    @JvmField
    val COM_STU_LIST_PAGE = "comStuListPage"
    //常用词汇集合详情页
    @JvmField
    val COM_STU_SET_PAGE = "comStuSetPage"
    //常用词汇学习详情页
    @JvmField
    val COM_STU_DETAILS_PAGE = "comStuDetailsPage"
    //经典句集详情页
    @JvmField
    val WORDS_SET_DETAILS_PAGE = "wordsSetDetailsPage"
    //我的学习
    @JvmField
    val STUDY_PAGE = "studyPage"
    //浏览器翻译
    @JvmField
    val BROW_TRAN_PAGE = "browTranPage"
    //日常汉字等级页面
    @JvmField
    val HAN_RANK_PAGE = "hanRankPage"
    //日常汉字详情页面
    @JvmField
    val HAN_DETAILS_PAGE = "hanDetailsPage"
    //日常常用词汇等级页面
    @JvmField
    val COM_STU_RANK_PAGE = "comStuRankPage"
    //日常对话列表页面
    @JvmField
    val TALK_LIST_PAGE = "talkListPage"
    //日常对话详情页
    @JvmField
    val TALK_DETAILS_PAGE = "talkDetailsPage"
    //日常对话集合详情页
    @JvmField
    val TALK_SET_PAGE = "talkSetPage"

    //释义
    @JvmField
    val EXPLAIN_PAGE = "explainPage"
    //测试
    @JvmField
    val EXAM_PAGE = "examPage"
    //考试结果页面
    @JvmField
    val RESULT_PAGE = "resultPage"
    //视频列表页面
    @JvmField
    val VIDEO_LIST_PAGE = "videoListPage"
    //视频详情页面
    @JvmField
    val VIDEO_DETAILS_PAGE = "videoDetailsPage"

    //趣味学习
    @JvmField
    val FUN_STU_PAGE = "funStuPage"

    //计算器
    @JvmField
    val CALC_PAGE = "calcPage"
    /**页面结束*/


    /**
     * 页面信息集
     */
    private val PAGE_INFO_SET: Set<PageInfo> = setOf<PageInfo>(
        PageInfo(null, SET_UP_PAGE, "个性设置", "normal"),
        PageInfo(null, FEEDBACK_PAGE, "意见反馈", "normal"),
        PageInfo(null, ABOUT_PAGE, "关于我们", "normal"),
        PageInfo(null, REGISTER_PAGE, "注册登录页", "normal"),
        PageInfo(null, LAUNCH_PAGE, "启动页", "normal"),
        PageInfo(null, AGREEMENT_PAGE, "首次下载的用户协议页面", "normal"),
        PageInfo(null, THESAURUS_PAGE, "我的词库", "normal"),
        PageInfo(null, EXPRESSION_PAGE, "我的表情", "normal"),
        PageInfo(null, SKIN_PAGE, "我的皮肤", "normal"),
        PageInfo(null, CENTER_PAGE, "个人中心", "normal"),

        //表情模块
        PageInfo(null, DOUTU_DETAILS_PAGE, "斗图详情页", "normal"),
        PageInfo(null, DOUTU_CLASS_PAGE, "斗图分类列表", "normal"),
        PageInfo(null, DOUTU_LIST_PAGE, "斗图列表", "normal"),
        PageInfo(null, EMOTICON_DETAILS_PAGE, "表情包详情页", "normal"),
        PageInfo(null, EMOTICON_CLASS_PAGE, "表情包分类列表", "normal"),
        PageInfo(null, EMOTICON_LIST_PAGE, "表情包列表", "normal"),

        //皮肤模块
        PageInfo(null, SKIN_DETAILS_PAGE, "皮肤包详情页", "normal"),
        PageInfo(null, SKIN_CUSTOM_PAGE, "自定义皮肤", "normal"),
        PageInfo(null, SKIN_LIST_PAGE, "皮肤包分类列表", "normal"),
        PageInfo(null, SKIN_HOME_PAGE, "皮肤首页", "normal"),
        PageInfo(null, TYPEFACE_PAGE, "字体设置页", "normal"),

        //翻译
        PageInfo(null, TRANSLATE_PAGE, "翻译页面", "normal"),
        PageInfo(null, FACE_TO_FACE_PAGE, "面对面翻译页面", "normal"),
        PageInfo(null, RECORD_PAGE, "录音页面", "normal"),

        //功能模块
        PageInfo(null, KEYBOARD_SET_PAGE, "键盘设置页", "normal"),
        PageInfo(null, SKIN_STYLE_PAGE, "皮肤风格分类页", "normal"),
        PageInfo(null, SKIN_STYLE_LIST_PAGE, "皮肤风格列表页", "normal"),
        PageInfo(null, SKIN_TOP_PAGE, "皮肤周排行页", "normal"),
        PageInfo(null, TYPING_NEWS_PAGE, "打字日报", "normal"),
        PageInfo(null, PERSONAL_PAGE, "个人资料", "normal"),
        PageInfo(null, BACKGROUND_PAGE, "自定义背景图页面", "normal"),
        PageInfo(null, CUSTOM_FACE_PAGE, "自定义字体页面", "normal"),
        PageInfo(null, KEY_SET_PAGE, "自定义按键", "normal"),
        PageInfo(null, KEY_TONE_PAGE, "自定义皮肤-音效", "normal"),

        PageInfo(null, EXPERIENCE_PAGE, "体验界面", "skin"),
        PageInfo(null, EXPERIENCE_PAGE, "体验界面", "customSkin"),
        PageInfo(null, EXPERIENCE_PAGE, "体验界面", "font"),

        PageInfo(null, HELP_FEEDBACK_PAGE, "帮助与反馈", "normal"),
        PageInfo(null, SUSPENDED_SETTING_PAGE, "悬浮球设置", "normal"),
        PageInfo(null, WOW_SKIN_LIST_PAGE, "wow键盘列表", "normal"),
        PageInfo(null, WOW_SKIN_DETAILS_PAGE, "wow键盘详情页", "normal"),
        PageInfo(null, RECOMMEND_FRIENDS_PAGE, "推荐好友", "normal"),
        PageInfo(null, SKIN_SHARE_PAGE, "自定义皮肤-分享", "normal"),
        PageInfo(null, FEEDBACK_RE_PAGE, "反馈回复", "normal"),

        PageInfo(null, INVITE_FRIENDS_PAGE, "个人中心-邀请好友", "normal"),
        PageInfo(null, FACE_INVITE_PAGE, "个人中心-邀请好友-面对面邀请", "normal"),
        PageInfo(null, TO_DRAWAL_PAGE, "个人中心-去提现", "normal"),
        PageInfo(null, WITHDRAWAL_PAGE, "提现记录", "normal"),
        PageInfo(null, INCOME_PAGE, "收入记录", "normal"),

        PageInfo(null, STUDY_HOME_PAGE, "学习首页", "normal"),
        PageInfo(null, GRAP_STU_LIST_PAGE, "看图学词汇列表", "normal"),
        PageInfo(null, GRAP_STU_DETAILS_PAGE, "看图学词汇详情", "normal"),
        PageInfo(null, GRAP_STU_RES_PAGE, "看图学词汇结果页", "normal"),
        PageInfo(null, COM_STU_LIST_PAGE, "常用词汇列表页", "normal"),
        PageInfo(null, COM_STU_SET_PAGE, "常用词汇集合详情页", "normal"),
        PageInfo(null, COM_STU_DETAILS_PAGE, "常用词汇学习详情页", "normal"),
        PageInfo(null, WORDS_SET_DETAILS_PAGE, "经典句集详情页", "normal"),
        PageInfo(null, STUDY_PAGE, "我的学习【我的收藏和学习记录】", "normal"),
        PageInfo(null, BROW_TRAN_PAGE, "浏览器翻译", "normal"),

        PageInfo(null, HAN_RANK_PAGE, "日常汉字等级列表页", "normal"),
        PageInfo(null, HAN_DETAILS_PAGE, "日常汉字学习详情页", "normal"),

        PageInfo(null, COM_STU_RANK_PAGE, "日常词汇等级列表页", "normal"),
        PageInfo(null, TALK_LIST_PAGE, "日常对话集合列表页", "normal"),
        PageInfo(null, TALK_SET_PAGE, "日常对话集合详情页", "normal"),
        PageInfo(null, TALK_DETAILS_PAGE, "日常对话详情页", "normal"),

        PageInfo(null, EXPLAIN_PAGE, "释义页面", "word"),
        PageInfo(null, EXPLAIN_PAGE, "释义页面", "term"),
        PageInfo(null, EXAM_PAGE, "测试页面", "word"),
        PageInfo(null, EXAM_PAGE, "测试页面", "term"),
        PageInfo(null, EXAM_PAGE, "测试页面", "sen"),
        PageInfo(null, RESULT_PAGE, "考试结果页面", "word"),
        PageInfo(null, RESULT_PAGE, "考试结果页面", "term"),
        PageInfo(null, RESULT_PAGE, "考试结果页面", "sen"),

        PageInfo(null, VIDEO_LIST_PAGE, "看视频学国语列表页", "normal"),
        PageInfo(null, VIDEO_DETAILS_PAGE, "看视频学国语详情页", "normal"),

        PageInfo(null, FUN_STU_PAGE, "趣味学习【原始汉字和结果页面】", "normal"),

        PageInfo(null, CALC_PAGE, "计算器页面", "normal")

    )

    /**
     * 获取页面信息集
     */
    fun getMapperSet(): Set<PageInfo> = PAGE_INFO_SET

    /**
     * 当前页面Id
     */
    var currentPageId: String = ""

    /**
     * 根据页面类查找页面信息，找不到时返回只带该类的空信息
     */
    fun findPageInfo(clazz: Class<*>): PageInfo {
        // Makes one linear pass over every entry and keeps those whose clazz equals the given
        // class. Kotlin's == checks for null and then calls equals, and the argument is a non-null
        // Class, so an entry whose clazz is null can never match. The filter collects every match
        // into a new list even though only the first element is used afterwards. Each lookup
        // therefore costs a full scan of the set, a few dozen entries, with no caching between
        // calls.
        var infoList: List<PageInfo> = PAGE_INFO_SET.filter { it.clazz == clazz }
        // Any non-empty result counts as found. setOf keeps insertion order, so when several
        // entries share a class, the one declared earliest in PAGE_INFO_SET wins. For example, if
        // the three EXPERIENCE_PAGE rows were all tied to one class, this branch would return the
        // "skin" row, and the "customSkin" and "font" rows could never be reached through this
        // method. Reordering the set's entries can therefore change which record a class resolves
        // to.
        return if (infoList.size > 0) {
            // Returns the element held in the set, not a copy, because filter places the original
            // references into its list. Repeated lookups for the same class therefore yield the
            // same instance, and any state a caller changes on it would be seen by later callers.
            infoList[0]
        } else {
            // Fallback when nothing matches: a new record carrying the requested class and empty
            // strings for the other three fields. Because of this, findPageInfo,
            // getActivityPageInfo and getFragmentPageInfo never return null, and callers need no
            // null check. The fallback is built fresh on every miss and is not added to
            // PAGE_INFO_SET, so an unlisted class produces a different object on each call, and
            // the catalogue returned by getMapperSet stays the same size no matter how many
            // unknown classes are looked up.
            PageInfo(clazz, "", "", "")
        }
    }

    /**
     * 获取activity页面信息
     */
    fun getActivityPageInfo(activity:Activity):PageInfo = findPageInfo(activity::class.java)


    /**
     * 获取fragment页面信息
     */
    fun getFragmentPageInfo(fragment:Fragment):PageInfo = findPageInfo(fragment::class.java)


}
