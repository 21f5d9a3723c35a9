package com.draviria.universal.keyboard.skin.skinCustom

import android.content.Context
import android.content.Intent
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import com.draviria.universal.keyboard.skin.BackgroundDetailActivity

/** Edits the current custom background: the same picture screen, opened on a saved background. */
class BgCustomActivity : BackgroundDetailActivity() {
    companion object {
        /**
         * Fills the same extras the parent screen reads.
         */
        fun putData(intent: Intent, data: SkinCustomDataChild) = BackgroundDetailActivity.putData(intent, data)

        fun start(context: Context, intent: Intent) {
            // setClass points the caller's intent here and keeps its extras.
            intent.setClass(context, BgCustomActivity::class.java)
            context.startActivity(intent)
        }
    }
}
