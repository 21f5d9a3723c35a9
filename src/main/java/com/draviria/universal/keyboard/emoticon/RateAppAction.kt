/*
 * Callback bound to a FeedBackDialog: invoking it opens the market page for the app's own package
 * name, then overwrites USE_COUNT.
 */
package com.draviria.universal.keyboard.emoticon

import app.common.SharedPrefs
import com.draviria.universal.keyboard.setting.dialog.FeedBackDialog
import common.support.ext.gotoMarket

internal class RateAppAction(private val dialog: FeedBackDialog) : () -> Unit {

    override fun invoke() {
        dialog.context.gotoMarket(dialog.context.packageName)
        // 将使用次数设为4
        SharedPrefs.putInt("USE_COUNT", 4)
    }
}
