/*
 * Integer view-type identifiers, each distinct, that let list adapters tell settings,
 * feedback-picture and skin-customization rows apart.
 */
package app.constants

const val SETING_CHECK_VIEW_TYPE = 100001
const val SETING_ENTER_VIEW_TYPE = 100002
const val FEEDBACK_PIC_SELECT_VIEW_TYPE = 100003 //问题反馈 选择的图片
const val FEEDBACK_PIC_SHOW_VIEW_TYPE = 100004 //问题反馈 显示的图片


const val FRAGMENT_SKIN_CUSTOM_GRID_TYPE = 100005

const val FRAGMENT_SKIN_CUSTOM_TITLE_TYPE = 100006
