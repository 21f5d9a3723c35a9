/*
 * Holds the string and int constants that other code can use by field name instead of by literal.
 * Nearly all are public static final String values, set apart by blank lines into related sets:
 * caches, skin and sound settings, translation languages, request-time values, tag strings, guide
 * flags and page jump parameters. The class has only the implicit constructor and holds no state
 * except one non-final Boolean field. Where a value keys stored data, the string itself matters,
 * not the field name, so each value must stay stable and distinct from the others.
 */
package config;

/**
 * SharedPreferences key 存放类
 */

public class PreferenceKeys {

    /**
     * Each value is matched as an exact, case-sensitive string, so APP_CONFIG and app_config would
     * be two different entries. Where a value keys saved data, editing it here leaves anything
     * saved under the old value unreachable through this constant.
     */
    public static final String appConfig = "APP_CONFIG";
    public static final String appAck = "APP_ACK";
    public static final String appShareConfig = "APP_SHARE_CONFIG";
    public static final String screenTransServiceClose = "SCREEN_TRANS_SERVICE_CLOSE";
    public static final String screenTransServiceStartClose = "SCREEN_TRANS_SERVICE_START_CLOSE";
    /**
     * The value runs words together as CHECKSCREENCLOSE_NEVERREMIND, unlike the field name, so a
     * search built by splitting the field name into words will not find it.
     */
    public static final String checkScreenCloseNeverRemind = "CHECKSCREENCLOSE_NEVERREMIND";

    /**
     * These four cache values share the _CACEH ending and must keep it exactly as written, since
     * any other spelling of the ending is a separate key.
     */
    public static final String screenPointCache = "BARMAK_SCREENPOINT_CACEH"; // 截屏配置信息项缓存
    public static final String barmakStartUpCache = "BARMAKSTARTUP_CACEH"; // 启动信息缓存
    public static final String barmakNoticeBoardCache = "BARMAKNOTICEBOARD_CACEH"; // 公告信息缓存
    public static final String ocrHostUrl = "OCR_HOST_URL"; // OCR Host信息缓存

    public static final String isNoticeShowed = "IS_NOTICE_SHOWED"; // 公告是否已展示
    public static final String isAdShowed = "IS_AD_SHOWED"; // 广告是否已展示
    public static final String translateRecordDatas = "TRANSLATE_RECORD_DATAS"; // 历史翻译记录
    public static final String isAddedClipStrings = "ISADDED_CLIP_STRINGS"; // 默认预存文案是否已添加过
    public static final String mainLoginIsClose = "MAIN_LOGIN_IS_CLOSE"; // 首页登录菜单是否关闭
    /**
     * Unlike its upper-case neighbours, this value is lower case; case is part of the key and must
     * not be normalised.
     */
    public static final String chipboardCache = "chipboard_cache"; // chipboard缓存
    public static final String locationStickerList = "LOCATION_STICKER_LIST"; // 位置贴图缓存
    public static final String newcomerAwardNum = "NEWCOMER_AWARD_NUM"; // 新人奖励标记 key

    /**
     * In this group every value is its field name in lower snake case, for example
     * skinCurrentButtonCustom gives skin_current_button_custom.
     */
    public static final String skinCurrentButtonCustom = "skin_current_button_custom";
    public static final String skinCurrentSoundCustom = "skin_current_sound_custom";
    public static final String skinCurrentCustomList = "skin_current_custom_list";
    public static final String skinCustomDefaultSound = "skin_custom_default_sound";
    public static final String skinCustomName = "skin_custom_name";
    public static final String skinName = "skin_name";
    public static final String fontId = "font_id";
    public static final String keySoundNormal = "key_sound_normal";
    public static final String keySoundSkin = "key_sound_skin";
    /**
     * The three share-unlock keys are distinct values, so each keeps its own entry; giving two of
     * them the same value would merge what is stored under them.
     */
    public static final String skinShareUnlockIds = "skin_share_unlock_ids";
    public static final String wowSkinShareUnlockIds = "wow_skin_share_unlock_ids";
    public static final String expressShareUnlockIds = "express_share_unlock_ids";
    public static final String skinDayNight = "skin_day_night";
    public static final String skinIsDiv = "skin_is_div";
    public static final String skinDivModel = "skin_div_model";
    public static final String curSkinHasSound = "cur_skin_has_sound"; // 皮肤音效开关
    public static final String curSettingSoundName = "cur_setting_sound_name"; // 当前设置的音效名
    public static final String keySoundSetting = "key_sound_setting";
    public static final String curUseThemeId = "cur_use_theme_id"; // 当前使用的皮肤id
    public static final String allUseThemeIds = "all_use_theme_ids"; // 所有使用过的皮肤id
    public static final String curSoundIsFromSkin = "cur_sound_is_from_skin"; // 当前音效是否来自皮肤
    public static final String curSoundSettingData = "cur_sound_setting_data"; // 当前音效设置数据
    public static final String skinWowChangeType = "skin_wow_change_type"; //wow皮肤更改类型

    public static final String skinDetailAdFinish = "SKIN_DETAIL_AD_FINISH";
    /**
     * Each of the four translation groups here, screen, keyboard, app and quick, has its own
     * target and origin pair, so one group's language choice can differ from another's. The values
     * carry a CUR_ prefix that the field names leave out.
     */
    public static final String screenTransTargetLang = "CUR_SCREENTRANS_TARGETLANG";
    public static final String screenTransOriginLang = "CUR_SCREENTRANS_ORIGINLANG";
    public static final String keyboardTransTargetLang = "CUR_KEYBOARD_TRANS_TARGETLANG";
    public static final String keyboardTransOriginLang = "CUR_KEYBOARD_TRANS_ORIGINLANG";

    public static final String appTransTargetLang = "CUR_APP_TRANS_TARGETLANG";
    public static final String appTransOriginLang = "CUR_APP_TRANS_ORIGINLANG";

    public static final String quickTransTargetLang = "CUR_QUICKTRANS_TARGETLANG";
    public static final String quickTransOriginLang = "CUR_QUICKTRANS_ORIGINLANG";

    public static final String browserWebTransReport = "BROWSERWEB_TRANS_REPORT";
    public static final String screenTransLang = "SCREEN_TRANS_LANG";
    public static final String screenTargetInnerVoice = "SCREEN_TARGET_INNER_VOICE";
    public static final String screenTransNotifySwitch = "SCREEN_TRAN_NOTIFY_SWITCH";

    public static final String lastSuspensionX = "LAST_SUSPENSION_X"; // 划词球最后位置
    public static final String lastSuspensionPostionYRadio = "LAST_SUSPENSION_POSTION_Y_RADIO";

    /**
     * The four send-history keys keep the send history of each content kind apart, and their
     * values match their field names in lower snake case.
     */
    public static final String emojiSendHistoryList = "emoji_send_history_list"; // emoji发送历史
    public static final String expressionSendHistoryList = "expression_send_history_list";
    public static final String doutuSendHistoryList = "doutu_send_history_list";
    public static final String bubbleSendHistoryList = "bubble_send_history_list";
    public static final String expressionCurrentDownloadList = "expression_current_download_list";
    /**
     * This value switches to upper case inside an otherwise lower-case group; it must be used
     * exactly as written.
     */
    public static final String expressionCurrentRequestTime = "EXPRESSION_CURRENT_REQUEST_TIME";

    /**
     * The field names here drop the NEXT_REQUEST_ prefix of their values, for example
     * emojiThinkAdTime maps to NEXT_REQUEST_EMOJITHINK_AD_TIME, so search by value when tracing
     * one of these keys.
     */
    public static final String emojiThinkAdTime = "NEXT_REQUEST_EMOJITHINK_AD_TIME";
    public static final String emojiThinkDataTime = "NEXT_REQUEST_EMOJITHINK_DATA_TIME";
    public static final String transWindowAdTime = "NEXT_REQUEST_TRANS_WINDOW_AD_TIME";
    public static final String kbSettingAdTime = "NEXT_REQUEST_KBSETTING_AD_TIME";
    public static final String kbBannerAdTime = "NEXT_REQUEST_KBBANNER_AD_TIME";
    public static final String voiceType = "VOICE_TYPE";
    public static final String voiceTransferType = "VOICE_TRANSFER_TYPE";
    /**
     * These text-size and keyboard-status keys go back to lower snake case, matching their field
     * names word for word.
     */
    public static final String waitInputTextSizeValue = "wait_input_text_size_value";
    public static final String waitKbTextSizeValue = "wait_kb_text_size_value";
    public static final String saveKeyboardStatus = "save_keyboard_status"; //保存键盘状态

    public static final String noticeAdTime = "NEXT_REQUEST_NOTICE_AD_TIME";
    public static final String internalPushTime = "NEXT_REQUEST_INTERNAL_PUSH_TIME";
    public static final String screenPointAdTime = "NEXT_REQUEST_SCREENPOINT_AD_TIME";
    /**
     * This value keeps the field name's words without the NEXT_REQUEST_ prefix used by the keys
     * beside it.
     */
    public static final String refreshTimeForPermissionStatus = "REFRESH_TIME_FOR_PERMISSION_STATUS";
    /**
     * Here the field names start with key while the values start with a shared upper-case prefix.
     * keyTransWindowCache ends in _CACHE rather than the _CACEH of its neighbours, and the two
     * endings are not interchangeable.
     */
    public static final String keyBannerCache = "BARMAKKEYBANNER_CACEH";
    public static final String keyExpCache = "BARMAKKEYEXP_CACEH";
    public static final String keyToolCache = "BARMAKKEYTOOL_CACEH";
    public static final String transCache = "BARMAK_TRANS_CACEH";
    public static final String keyTransWindowCache = "BARMAKKEY_TRANS_WINDOW_CACHE";

    public static final String keyboardOpenEmotionDetail = "KEYBOARD_OPEN_EMOTION_DETAIL";//emoji详情页
    public static final String keyboardGoAddEmotionDetail = "KEYBOARD_GO_ADD_EMOTION_DETAIL";
    public static final String keyboardCloseEmotionDetail = "KEYBOARD_CLOSE_EMOTION_DETAIL";
    public static final String keyboardClearGifSearch = "KEYBOARD_CLEAR_GIF_SEARCH";


    /**
     * Every tag in this group is a shared prefix followed by the field name without Tag, starting
     * with a capital. For example, homeIntTag ends in HomeInt. tranWindowTag and startUpTag
     * further down keep the same form, while pointTransTag and screenTransTag use upper snake
     * case.
     */
    public static final String suspballWindowTag = "BarmakSuspballWindow";
    public static final String homeIntTag = "BarmakHomeInt";
    public static final String expListTag = "BarmakExpList";
    public static final String noticeBoardTag = "BarmakNoticeBoard";
    public static final String skinTryTag = "BarmakSkinTry";
    public static final String skinClassifyTag = "BarmakSkinClassify";
    public static final String skinEncourageTag = "BarmakSkinEncourage";
    public static final String skinBannerTag = "BarmakSkinBanner";
    public static final String skinWidgetTag = "BarmakSkinWidget";
    public static final String emoBannerTag = "BarmakEmoBanner";
    public static final String emoWidgetTag = "BarmakEmoWidget";
    public static final String stuWidgetTag = "BarmakStuWidget";
    public static final String chartBannerTag = "BarmakChartBanner";
    public static final String centerBannerTag = "BarmakCenterBanner";
    public static final String studyBannerTag = "BarmakStudyBanner";
    public static final String keyToolTag = "BarmakKeyTool";
    public static final String keyBannerTag = "BarmakKeyBanner";
    public static final String keyExpTag = "BarmakKeyExp";
    public static final String tranPageTag = "BarmakTranPage";

    public static final String sendPicPhotoUseShare = "SENDPIC_PHOTO_USE_SHARE";
    /**
     * The value spells out PHOTO_ALBUM where the field name says Album, so refer to it by the
     * constant.
     */
    public static final String sendPicFinishInAlbum = "SENDPIC_FINISH_IN_PHOTO_ALBUM";
    public static final String sendPicCancelInAlbum = "SENDPIC_CANCEL_IN_PHOTO_ALBUM";
    public static final String weixinAlbumSend = "WEIXIN_ALBUM_SEND";

    public static final String feedbackUnreadNum = "feedback_unread_num";// 新意见反馈消息数
    public static final String personalWordsSyncTime = "personal_words_sync_time";

    public static final String expressionHelpOnceSettingOpenHint = "expression_help_once_setting_open_hint";

    /**
     * Each of the two features here has a plain key and a separate _keyboard_ key, so the two can
     * be set or cleared independently.
     */
    public static final String doutuGuideIsShow = "doutu_guide_is_show";
    public static final String doutuGuideKeyboardIsShow = "doutu_guide_keyboard_is_show";
    public static final String expressionGuideIsShow = "expression_guide_is_show";
    public static final String expressionGuideKeyboardIsShow = "expression_guide_keyboard_is_show";

    public static final String serverBaseUrl = "SERVER_BASE_URL";

    public static final String allAdInfo = "BARMAK_ALL_AD_INFO";// 所有广告缓存
    public static final String expressionMoreFirstGuide = "expression_more_first_guide";// 更多表情一次性引导
    public static final String clearAccessibilityNickname = "CLEAR_ACCESSIBILITY_NICKNAME";// 清除无障碍接入nickname
    public static final String isDownloadEmoji = "IS_DOWNLOAD_EMOJI";// 表情是否下载过
    public static final String actMainSwich = "ACT_MAIN_SWICH";
    public static final String closeClipboardWindow = "CLOSE_CLIPBOARD_WINDOW";// 关闭剪贴板窗口
    public static final String isAccessibilityConnected = "ISACCESSIBILITY_CONNECTED";// 记录用户授权无障碍
    public static final String showWechatKeyboard = "SHOW_WECHAT_KEYBOARD";// 微信消息展示键盘图标
    public static final String pointTransTag = "POINT_TRANS_TAG";// 点词翻译
    public static final String screenTransTag = "SCREEN_TRANS_TAG";// 截图翻译
    public static final String tranWindowTag = "BarmakTranWindow";// 划词窗口
    /**
     * The one NULL_ and seven NAME_SOUND_ constants are eight distinct values; a new entry in this
     * set needs a value unlike all of them.
     */
    public static final String nullSound = "NULL_SOUND";// 空音效
    public static final String nameSoundSkin = "NAME_SOUND_SKIN";// 皮肤音效
    public static final String nameSoundDefault = "NAME_SOUND_DEFAULT";// 默认音效
    public static final String nameSoundMecha = "NAME_SOUND_MECHA";// 机械音效
    public static final String nameSoundClever = "NAME_SOUND_CLEVER";// 机巧音效
    public static final String nameSoundCrisp = "NAME_SOUND_CRISP";// 脆响音效
    public static final String nameSoundClassic = "NAME_SOUND_CLASSIC";// 经典音效
    public static final String nameSoundClick = "NAME_SOUND_CLICK";// 轻点音效
    /**
     * Vibrate_progress and Sound_progress use a third casing style, with a capitalised first word,
     * and must be matched exactly.
     */
    public static final String vibrateProgress = "Vibrate_progress";// 震动强度
    public static final String soundProgress = "Sound_progress";// 音量
    public static final String isStartFormInputGuide="is_start_form_input_guide";

    /**
     * These are two separate keys, so setting or clearing one does not touch the other.
     */
    public static final String spAgreeProtocolTag = "sp_agree_protocol_tag";// 同意协议标识
    public static final String spAgreeProtocolFirstTag = "sp_agree_protocol_first_tag";// 首次同意协议标识

    public static final String stopAssessFind = "STOP_ASSESS_FIND";// 找一找停权

    public static final String mineScreenSetting = "MINE_SCREEN_SETTING";
    public static final String mineScreenSytle = "MINE_SCREEN_SYTLE";

    public static final String isFirstGuideDoutu = "is_first_guide_doutu";//第一次点击斗图表情包新手引导
    public static final String isFirstGuideExpression = "is_first_guide_expression";

    public static final String isFirstGuideHorizonFloat = "is_first_guide_horizon_float";//悬浮球首次引导
    public static final String isFirstGuideWechat = "is_first_guide_wechat";//微信首次引导

    public static final String startUpTag = "BarmakStartUp";
    /**
     * From here several values are short generic words such as url and title. Because a generic
     * value is easy to reuse by accident, check that a new key's value does not equal an existing
     * one.
     */
    public static final String nextPageClassName="next_page_class_name";

    public static final String guideOrder = "guide_order";//当前引导列表（引导顺序）
    public static final String isShowMineLexiconTip = "is_show_mine_lexicon_tip";
    public static final String url= "url";//跳转页面--参数url
    public static final String title= "title";
    public static final String isDoutu= "is_doutu";

    /**
     * The four outweb keys form one set of jump parameters, and their lower snake values match
     * their field names.
     */
    public static final String outwebUrl= "outweb_url";//外部跳转地址链接
    public static final String targetId= "target_id";//外部跳转指定信息id
    public static final String actionType= "action_type";//外部跳转，操作目标类型
    public static final String actionFrom= "action_from";//外部跳转，来源

    /**
     * This is the only non-final field: a shared, boxed Boolean that starts as false and that any
     * code can reassign, null included. Every reader sees the latest assignment.
     */
    public static Boolean defaultFalseFlag = false;
    /**
     * These three ints are the distinct values 0, 1 and 2. Compare against the names rather than
     * the numbers, so a renumbering needs one edit here.
     */
    public static final int modeNone = 0;
    public static final int modeFirst = 1;
    public static final int modeSecond = 2;
    /**
     * Every value in this study group is its field name in upper snake case. The five
     * studyLoginGuide keys are separate entries, so each can be set on its own.
     */
    public static final String firstStudyDetailGuide = "FIRST_STUDY_DETAIL_GUIDE";//学习详情页首次引导
    public static final String studyLoginGuideComm = "STUDY_LOGIN_GUIDE_COMM";//学习后出现登录提示1
    public static final String studyLoginGuideDailychar = "STUDY_LOGIN_GUIDE_DAILYCHAR";//学习后出现登录提示2
    public static final String studyLoginGuideDailyword = "STUDY_LOGIN_GUIDE_DAILYWORD";//学习后出现登录提示3
    public static final String studyLoginGuideDialogue = "STUDY_LOGIN_GUIDE_DIALOGUE";//学习后出现登录提示4
    public static final String studyLoginGuidePicword = "STUDY_LOGIN_GUIDE_PICWORD";//学习后出现登录提示5
    public static final String studyClassGuide = "STUDY_CLASS_GUIDE";//学习分类页引导
    public static final String studyDialogueLearnGuide = "STUDY_DIALOGUE_LEARN_GUIDE";//一句一译学习引导
    public static final String studyDailyWordsLearnGuide = "STUDY_DAILY_WORDS_LEARN_GUIDE";//日常用语学习引导
    public static final String studyCommWordsLearnGuide = "STUDY_COMM_WORDS_LEARN_GUIDE";//通用语学习引导
    public static final String studyFunLearnGuide = "STUDY_FUN_LEARN_GUIDE";//趣味单词学习引导
    public static final String studyFunWordId = "STUDY_FUN_WORD_ID";//趣味单词id
    public static final String studyDialogueComplete = "STUDY_DIALOGUE_COMPLETE";//一句一译是否当日全部完成

}
