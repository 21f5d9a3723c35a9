/*
 * String constants shared by the app, each holding a fixed key string. Most values repeat the
 * constant's own name in upper case, but two do not. Any code comparing against a literal must use
 * the value rather than the name.
 */
package app.prefs

/**
 * The value is lower case, unlike the other constants, so a literal "SETTING_CHINESE_FUZZY_CHANGE"
 * will not match it.
 */
const val SETTING_CHINESE_FUZZY_CHANGE="setting_chinese_fuzzy_change"   //设置模糊音更改

const val LOGIN_CHANGE = "LOGIN_CHANGE"  //登陆

const val LOGIN_FINISH = "LOGIN_FINISH" //登陆完成

const val REFULSH_LOGIN_MESSAGE = "REFULSH_LOGIN_MESSAGE" //登陆消息刷新

const val DOUTU_ATTEMPT_COLLECT = "DOUTU_ATTEMPT_COLLECT" //收集


const val EXPRESSION_ADD = "EXPRESSION_ADD" //添加表情

const val LANGUAGE_CHANGE = "LANGUAGE_CHANGE" //切换语言



const val JUMP_EMOTICON = "JUMP_EMOTICON"

/**
 * The value has no underscore between MINE and EMOTICON, so it reads "MINEEMOTICON_EDIT".
 */
const val MINE_EMOTICON_EDIT = "MINEEMOTICON_EDIT" //我的表情编辑


const val MINE_SKIN_EDIT = "MINE_SKIN_EDIT" // 我的皮肤编辑

const val MAIN_CURRENT_PAGE_ID = "MAIN_CURRENT_PAGE_ID" //当前页的ID

const val CROP_IMAGE_TO_TRANSLATE = "CROP_IMAGE_TO_TRANSLATE" //截图去翻译

const val KEYBOARD_ADD_DOUTU = "KEYBOARD_ADD_DOUTU" //键盘添加斗图

const val COMMONWORDS_ADDWORD_SUCCESS="COMMONWORDS_ADDWORD_SUCCESS" //添加常用词成功


const val WECHAT_LOGIN_MESSAGE = "WECHAT_LOGIN_MESSAGE" //微信登陆消息

const val QQ_LOGIN_MESSAGE = "QQ_LOGIN_MESSAGE"  //qq登陆消息

const val KBTRANSLATE_FINISH="KBTRANSLATE_FINISH"

const val PERMISSION_FINISH="PERMISSION_FINISH"

const val ASSIST_GUIDE_FINISH="ASSIST_GUIDE_FINISH"

const val CHECK_SCREEN_GUIDE_FINISH="CHECK_SCREEN_GUIDE_FINISH"

const val CHECK_BACKGROUND_CATEGORY="CHECK_BACKGROUND_CATEGORY"

const val CHECK_THEME_CATEGORY="CHECK_THEME_CATEGORY"
