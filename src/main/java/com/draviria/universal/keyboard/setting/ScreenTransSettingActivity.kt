/*
 * Two switches on the floating-ball settings screen, each tied to one boolean preference. The
 * screen loads each stored value into its switch, and every change is written back before its
 * follow-up runs. Switching the ball also sets the ball's window and the notification to the new
 * value. Switching the notification re-evaluates the notification from the ball's stored state,
 * not from its own switch.
 */
package com.draviria.universal.keyboard.setting

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.draviria.universal.inputmethod.input.suspension.ScreenTransWindow
import com.draviria.universal.inputmethod.input.utils.NotificationUtils
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmInputActivity
import common.support.widget.AppToggleButton
import ime.keyboard.model.KeyboardSettings

/**
 * Floating-ball settings as the preferences hold them: the ball itself ("keyboard_screen_trans",
 * which the ball's window and the notification follow) and whether its notification shows
 * ("keyboard_screen_trans_notify", on unless switched off; NotificationUtils reads it).
 */
@Route(path = "/setting/screensetting")
class ScreenTransSettingActivity : BaseVmInputActivity<BaseViewModel>() {
    override var isNeedTitleBar = true

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_screentrans_setting

    override fun initView() {
        setTitleResId(R.string.setting_floating_ball)
        // The ball's switch shows off when the key was never stored.
        bind(findViewById(R.id.toggle_one), "keyboard_screen_trans") {
            ScreenTransWindow.getInstance().setTransEnabled(it)
            NotificationUtils.getInstance().showNotification(it)
        }
        // This passes the ball's stored state, not this switch's value, so with the ball off the
        // call gets false whichever way this switch is set. bind has already saved the notify key
        // before this runs.
        bind(findViewById(R.id.toggle_two), "keyboard_screen_trans_notify", true) {
            NotificationUtils.getInstance().showNotification(KeyboardSettings.getBooleanWithDefault("keyboard_screen_trans", false))
        }
    }

    /**
     * The switch is filled from the stored value before the listener is attached, so that first
     * assignment cannot run then() or rewrite the key. On each change the key is stored first and
     * then() runs second, so a follow-up can read the new value back.
     */
    private fun bind(toggle: AppToggleButton, key: String, byDefault: Boolean = false, then: (Boolean) -> Unit) {
        toggle.isChecked = KeyboardSettings.getBooleanWithDefault(key, byDefault)
        toggle.setOnCheckedChangeListener(object : AppToggleButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: AppToggleButton, isChecked: Boolean) {
                KeyboardSettings.putBoolean(key, isChecked)
                then(isChecked)
            }
        })
    }

    /**
     * Because the companion is named, Java callers reach start through launcher.
     */
    companion object launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScreenTransSettingActivity::class.java))
        }
    }
}
