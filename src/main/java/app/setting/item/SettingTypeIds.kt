package app.setting.item

/*
 * 设置项的类型id
 * */

/**设置的语言类型*/
const val SETTING_TYPE_LANGUAGE = 1

/**设置的输入类型*/
const val SETTING_TYPE_INPUT = 2

/**设置的键盘*/
const val SETTING_TYPE_KEYBOARD = 3

/**设置的其他*/
const val SETTING_TYPE_OTHER = 4

/**设置的翻译*/
const val SETTING_TYPE_TRANSLATE = 5

/**西里尔文*/
const val SETTING_LANGUAGE_CYRILLIC = 200001

/**俄文*/
const val SETTING_LANGUAGE_RUSSIA = 200002

/**英文*/
const val SETTING_LANGUAGE_ENGLISH = 200003

/**拉丁*/
const val SETTING_LANGUAGE_LATIN = 200004

/***
 * 首字母大写*/
const val SETTING_FIRST_CHAR_UPPER = 200005

/**双击空格键显示句点*/
const val SETTING_DOUBLE_CLICK_END = 200006

/**候选区面显示内容类型*/
const val SETTING_CANDIDATE_AREA_SHOW_CONTENT_TYPE = 200007

/**音效*/
const val SETTING_SOUND_EFFECT_TYPE = 200008

/**字体大小*/
const val SETTING_FONT_SIZE_TYPE = 200009

/**问题反馈*/
const val SETTING_QUESTION_FEEDBACK = 200010

/**关于我们*/
const val SETTING_ABOUT_US = 200011

/**分享应用*/
const val SETTING_SHARE_FRIENDS = 200012

/**清理缓存*/
const val SETTING_CLEAR_CACHE = 200013

/**评估我们*/
const val SETTING_EVALUATION_US = 200014

/**设置悬浮窗透明度*/
const val SETTING_FLOATING_BALL_TRANS = 200015

/**设置功能跳转whatsapp*/
const val SETTING_JUMP_WHATSAPP = 200016

/**设置功能跳转telegram*/
const val SETTING_JUMP_TELEGRAM = 200017

/**显示数字按键*/
const val SETTING_SHOW_NUM = 200018

/**字体类型*/
const val SETTING_FONT_TYPE = 200019
