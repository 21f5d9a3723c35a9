package com.draviria.universal.keyboard.setting

import android.content.Context
import app.common.SharedPrefs
import app.setting.item.*
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.provider.entity.SettingCheckEntity
import com.draviria.universal.keyboard.provider.entity.SettingEnterEntity

/**
 * The settings tab's rows by group (app/setting/item/SettingTypeIds.kt): switches show the state
 * stored under the preference key that the tab's click handler flips (on when nothing is stored).
 */
class SettingViewModel : BaseViewModel() {

    fun getSettingItems(context: Context, group: Int): List<MultiItemEntity> {
        fun check(type: Int, name: Int, key: String) =
            SettingCheckEntity(type, context.getString(name), SharedPrefs.getBooleanOr(key, true))
        fun enter(type: Int, name: Int) = SettingEnterEntity(type, context.getString(name))
        return when (group) {
            SETTING_TYPE_LANGUAGE -> listOf(
                check(SETTING_LANGUAGE_RUSSIA, R.string.setting_item_russian, "setting_switch_language_russia"),
                check(SETTING_LANGUAGE_LATIN, R.string.setting_item_latin, "setting_switch_language_latin"))
            SETTING_TYPE_INPUT -> listOf(
                check(SETTING_FIRST_CHAR_UPPER, R.string.setting_item_first_upper, "keyboard_first_upper_case_model"),
                check(SETTING_DOUBLE_CLICK_END, R.string.setting_item_double_space, "SETTING_SWITCH_DBCLICK_END"),
                check(SETTING_CANDIDATE_AREA_SHOW_CONTENT_TYPE, R.string.setting_item_clipboard, "KEY_SETTING_SWITCH_CLIPBOARD"),
                check(SETTING_SHOW_NUM, R.string.setting_item_number_row, "SETTING_SWITCH_SHOW_NUM"))
            SETTING_TYPE_KEYBOARD -> listOf(
                enter(SETTING_SOUND_EFFECT_TYPE, R.string.setting_item_sound),
                enter(SETTING_FONT_SIZE_TYPE, R.string.setting_item_font_size),
                enter(SETTING_FONT_TYPE, R.string.setting_item_font_type))
            SETTING_TYPE_OTHER -> listOf(
                enter(SETTING_QUESTION_FEEDBACK, R.string.feedback_title),
                enter(SETTING_ABOUT_US, R.string.setting_item_about),
                enter(SETTING_SHARE_FRIENDS, R.string.setting_item_share),
                enter(SETTING_CLEAR_CACHE, R.string.setting_item_clear_cache),
                enter(SETTING_EVALUATION_US, R.string.go_to_play_evaluation),
                enter(SETTING_JUMP_WHATSAPP, R.string.setting_item_whatsapp),
                enter(SETTING_JUMP_TELEGRAM, R.string.setting_item_telegram))
            SETTING_TYPE_TRANSLATE -> listOf(enter(SETTING_FLOATING_BALL_TRANS, R.string.setting_item_floating_ball))
            else -> emptyList()
        }
    }

    /** Stores a setting on the server (setconfig); no member is signed in here. */
    fun saveSetting(key: String, value: String) {
        launch(block = { API_SERVICE.setConfig("", key, value) }, showErrorToast = false)
    }
}
