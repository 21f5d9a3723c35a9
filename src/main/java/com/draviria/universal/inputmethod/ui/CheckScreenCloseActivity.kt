/*
 * Shows a confirmation dialog over a transparent activity for turning off screen translation.
 * Confirming disables the translation window, stores the setting as off, broadcasts the change
 * after 500 ms, updates the notification and closes the activity. Cancel, the back key or any
 * "CHECK_SCREEN_GUIDE_FINISH" event only close it. Enter and exit animations are set in onCreate
 * and finish, so every way out plays the same exit animation.
 */
package com.draviria.universal.inputmethod.ui

import android.os.Bundle
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.prefs.LiveBus
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.activity.BaseTransparentActivity
import com.draviria.universal.inputmethod.input.suspension.CheckScreenCloseDialog
import com.draviria.universal.inputmethod.input.suspension.ScreenTransWindow
import com.draviria.universal.inputmethod.input.utils.NotificationUtils
import ime.keyboard.model.KeyboardSettings

@Route(path = "/keyborad/check/screenclose")
class CheckScreenCloseActivity : BaseTransparentActivity() {

    override fun initData() {
        // Any Boolean posted on this event closes the activity, whatever its value.
        LiveBus.observeTyped("CHECK_SCREEN_GUIDE_FINISH", this, Boolean::class.java) {
            finish()
        }
    }

    override fun initListener() {
        // The dialog is opened during setup, so it appears without any user action.
        showGuideTip()
    }

    private fun showGuideTip() {
        val dialog = CheckScreenCloseDialog(this)
        dialog.setOnConfirmClick {
            ScreenTransWindow.getInstance().setTransEnabled(false)
            // Storing false keeps the off state after this activity is gone, not just in the
            // running window.
            KeyboardSettings.putBoolean("keyboard_screen_trans", false)
            val bgView = findViewById<ConstraintLayout>(R.id.root)
            // Tell observers the screen translation switch is now off
            bgView?.postDelayed({
                // The post goes through the root view, so if R.id.root is not found, bgView is
                // null and nothing is broadcast.
                LiveBus.postTyped("SCREEN_TRAN_NOTIFY_SWITCH", false, Boolean::class.java)
            }, 500)
            NotificationUtils.getInstance().updateNotification(false)
            // Confirm dismisses the dialog and closes the activity.
            dialog.dismiss()
            finish()
        }
        dialog.setOnCancelClick {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun hasLeftIcon(): Boolean {
        return false
    }

    override fun hasRightText(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_translate
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish so it replaces the default close
        // transition.
        overridePendingTransition(0, R.anim.dialog_top_out_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter animation is set before super.onCreate so it applies to this opening
        // transition.
        overridePendingTransition(R.anim.dialog_top_enter_anim, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back goes through finish so the exit animation plays, and returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
