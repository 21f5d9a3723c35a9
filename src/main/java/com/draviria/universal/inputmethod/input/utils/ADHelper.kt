package com.draviria.universal.inputmethod.input.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.SharedPrefs
import common.support.model.AdListData

/**
 * Ad positions and ad clicks. A position shows ads only when the ad settings (preferences of
 * SharedPrefs' ad file) switch it on under its code; nothing is on by default.
 */
object ADHelper {

    /**
     * A missing key reads as false, so a position shows no ads until the settings turn it on.
     */
    @JvmStatic
    fun isAdEnabled(adPosCode: String): Boolean = SharedPrefs.getAdBoolean(adPosCode, false)

    /** Opens the ad's creative link in the browser. */
    @JvmStatic
    fun onAdClick(context: Context, adData: AdListData?) {
        val url = adData?.creativeUrl
        // Without a creative link the click does nothing.
        if (url.isNullOrEmpty()) return
        // NEW_TASK lets a context that is not an activity start the browser.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
