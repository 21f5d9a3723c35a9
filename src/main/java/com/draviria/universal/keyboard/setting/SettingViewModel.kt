/*
 * Builds the rows of one settings group for the adapter and sends single settings to the server.
 * getSettingItems maps a group id to a fresh list. Switch rows read their checked state from
 * SharedPrefs, entry rows carry only a type and a label, and any group outside the five constants
 * gives an empty list. saveSetting runs its request through the base view model's launch with
 * error toasts turned off.
 */
package com.draviria.universal.keyboard.setting

import android.content.Context
import app.common.SharedPrefs
import app.common.DeviceUtils
import common.support.base.BaseApp
import app.setting.item.*
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.provider.entity.SettingCheckEntity
import com.draviria.universal.keyboard.provider.entity.SettingEnterEntity

/**
 * The settings tab's rows by group (SettingTypeIds: 1 language, 2 input, 3 keyboard, 4 other,
 * 5 translation); switches show the preference the keyboard reads. saveSetting sends one setting
 * to the server's member config (api/v1/setconfig), keyed by the device id.
 */
class SettingViewModel : BaseViewModel() {

    /**
     * Each call returns a new list, so the caller may change it. The switch state is read when the
     * list is built, so rows built before a preference changes keep the old state.
     */
    fun getSettingItems(context: Context, group: Int): MutableList<MultiItemEntity> {
        // The default is true, so a key that was never written shows as on, for example
        // SETTING_SWITCH_SHOW_NUM before the user first touches it.
        fun check(type: Int, name: Int, key: String) = SettingCheckEntity(type, context.getString(name), SharedPrefs.getBooleanOr(key, true))
        fun enter(type: Int, name: Int) = SettingEnterEntity(type, context.getString(name))
        return when (group) {
            // The Cyrillic row is built directly with true and a fourth argument of false instead
            // of reading a preference, so its state follows no stored key.
            SETTING_TYPE_LANGUAGE -> mutableListOf(
                SettingCheckEntity(SETTING_LANGUAGE_CYRILLIC, context.getString(R.string.setting_language_cyrillic), true, false),
                check(SETTING_LANGUAGE_RUSSIA, R.string.setting_language_russia, "setting_switch_language_russia"),
                check(SETTING_LANGUAGE_LATIN, R.string.setting_language_latin, "setting_switch_language_latin"))
            SETTING_TYPE_INPUT -> mutableListOf(
                check(SETTING_FIRST_CHAR_UPPER, R.string.setting_first_upper, "keyboard_first_upper_case_model"),
                check(SETTING_DOUBLE_CLICK_END, R.string.setting_double_space_end, "SETTING_SWITCH_DBCLICK_END"),
                check(SETTING_CANDIDATE_AREA_SHOW_CONTENT_TYPE, R.string.setting_clipboard, "KEY_SETTING_SWITCH_CLIPBOARD"),
                check(SETTING_SHOW_NUM, R.string.setting_show_number, "SETTING_SWITCH_SHOW_NUM"))
            SETTING_TYPE_KEYBOARD -> mutableListOf(
                enter(SETTING_SOUND_EFFECT_TYPE, R.string.setting_sound_effect),
                enter(SETTING_FONT_SIZE_TYPE, R.string.setting_font_size),
                enter(SETTING_FONT_TYPE, R.string.setting_font_type))
            SETTING_TYPE_TRANSLATE -> mutableListOf(enter(SETTING_FLOATING_BALL_TRANS, R.string.setting_floating_ball))
            SETTING_TYPE_OTHER -> mutableListOf(
                enter(SETTING_QUESTION_FEEDBACK, R.string.feedback_title),
                enter(SETTING_ABOUT_US, R.string.setting_about_us),
                enter(SETTING_SHARE_FRIENDS, R.string.setting_share),
                enter(SETTING_CLEAR_CACHE, R.string.setting_clear_cache),
                enter(SETTING_EVALUATION_US, R.string.go_to_play_evaluation),
                enter(SETTING_JUMP_WHATSAPP, R.string.setting_whatsapp),
                enter(SETTING_JUMP_TELEGRAM, R.string.setting_telegram))
            else -> mutableListOf()
        }
    }

    /**
     * Nothing is returned and failures raise no toast, so the caller gets no sign of whether the
     * server stored the value. The device id, taken from the application context, is the member
     * key.
     */
    fun saveSetting(key: String, value: String) {
        launch(block = {
            API_SERVICE.setConfig(DeviceUtils.getDeviceId(BaseApp.getAppContext()), key, value)
        }, showErrorToast = false)
    }
}
