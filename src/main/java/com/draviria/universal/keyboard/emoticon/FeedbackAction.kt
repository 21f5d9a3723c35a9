/*
 * Callback bound to a FeedBackDialog: invoking it opens FeedbackActivity with an empty Intent from
 * the dialog's context, then overwrites the shared USE_COUNT preference.
 */
package com.draviria.universal.keyboard.emoticon

import android.content.Intent
import app.common.SharedPrefs
import com.draviria.universal.keyboard.feedback.FeedbackActivity
import com.draviria.universal.keyboard.setting.dialog.FeedBackDialog

internal class FeedbackAction(private val dialog: FeedBackDialog) : () -> Unit {

    override fun invoke() {
        FeedbackActivity.start(dialog.context, Intent())
        // 将使用次数设为4
        SharedPrefs.putInt("USE_COUNT", 4)
    }
}
