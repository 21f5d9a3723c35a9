package app.event.actions

/**
 * 登录状态改变
 */
const val LOGIN_CHANGE = "LOGIN_CHANGE"

/**
 * 登录完成
 */
const val LOGIN_FINISH = "LOGIN_FINISH"

/**
 * 刷新登录提示消息
 */
const val REFULSH_LOGIN_MESSAGE = "REFULSH_LOGIN_MESSAGE"

/**
 * 登录成功或绑定成功
 */
const val LOGIN_OR_BIND_SUCCESS = "LOGIN_OR_BIND_SUCCESS"

/**
 * 尝试收藏斗图
 */
const val DOUTU_ATTEMPT_COLLECT = "DOUTU_ATTEMPT_COLLECT"

/**
 * 添加一个表情
 */
const val EXPRESSION_ADD = "EXPRESSION_ADD"

/**
 *  语言更改
 */
const val LANGUAGE_CHANGE = "LANGUAGE_CHANGE"

/**
 *  跳转表情包页面
 */
const val JUMP_EMOTICON = "JUMP_EMOTICON"

/**
 *  修改我的表情包数据
 */
const val MINE_EMOTICON_EDIT = "MINEEMOTICON_EDIT"

/**
 * 皮肤编辑,更换皮肤
 */
const val MINE_SKIN_EDIT = "MINE_SKIN_EDIT"

/**
 * 通知主界面当前出的page
 */
const val MAIN_CURRENT_PAGE_ID = "MAIN_CURRENT_PAGE_ID"

/**
 * 裁剪图片去翻译
 */
const val CROP_IMAGE_TO_TRANSLATE = "CROP_IMAGE_TO_TRANSLATE"

/**
 * 键盘添加到我的收藏中
 */
const val KEYBOARD_ADD_DOUTU = "KEYBOARD_ADD_DOUTU"

/**
 * 新增常用语成功
 */
const val COMMONWORDS_ADDWORD_SUCCESS = "COMMONWORDS_ADDWORD_SUCCESS"

/** 微信登录提示信息 */
const val WECHAT_LOGIN_MESSAGE = "WECHAT_LOGIN_MESSAGE"

/** QQ登录提示信息 */
const val QQ_LOGIN_MESSAGE = "QQ_LOGIN_MESSAGE"

/** 通知教学界面打开我的界面*/
const val STUDY_MINE_MODE_CHANGE = "STUDY_MINE_MODE_CHANGE"

/** 通知教学界面进入我的界面*/
const val STUDY_MINE_MODE_EDIT = "STUDY_MINE_MODE_EDIT"

/** 通知教学界面取消收藏常用语*/
const val STUDY_CANCLE_COLLECT_COMMON = "STUDY_CANCLE_COLLECT_COMMON"

/** 模拟测试结束 */
const val STUDY_TEST_RESULT_FINISH = "STUDY_TEST_RESULT_FINISH"
