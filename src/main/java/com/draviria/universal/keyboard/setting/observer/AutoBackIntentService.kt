package com.draviria.universal.keyboard.setting.observer

import android.app.IntentService
import android.content.Context
import android.content.Intent
import app.common.InputMethodUtils
import com.draviria.universal.keyboard.setting.InputGuideActivity

/**
 * Brings the input-method guide back once the keyboard is enabled in the system settings, for
 * systems (Xiaomi) where the guide cannot watch the enabled-methods setting. Polls for a minute.
 */
@Suppress("DEPRECATION")
class AutoBackIntentService : IntentService("AutoBackIntentService") {

    companion object {
        private const val POLL_MS = 500L
        /**
         * 120 polls of 500 ms give about 60 s before giving up.
         */
        private const val MAX_POLLS = 120

        fun start(context: Context) {
            context.startService(Intent(context, AutoBackIntentService::class.java))
        }
    }

    @Deprecated("IntentService")
    override fun onHandleIntent(intent: Intent?) {
        // Stops at the first poll that finds the keyboard enabled. Later polls never run.
        for (i in 0 until MAX_POLLS) {
            if (InputMethodUtils.isInputMethodEnabled(this)) {
                val back = Intent(this, InputGuideActivity::class.java)
                // A service needs NEW_TASK to start an activity. REORDER_TO_FRONT brings an
                // existing guide forward.
                back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(back)
                return
            }
            try {
                Thread.sleep(POLL_MS)
            } catch (e: InterruptedException) {
                return
            }
        }
    }
}
