package net.obrinex.bigdatasdk.util

import android.content.Context
import app.util3.LaunchHelper
import net.obrinex.bigdatasdk.manager.CustomDataManager

/**
 * Sends the start of the app as the custom event "launch", with the launch data and the launch count.
 */
class LaunchEventHelper private constructor() {
    fun report(context: Context, launchData: Map<String, String>) {
        // launchCount is added last, so it replaces any launchCount key already in launchData.
        CustomDataManager.recordCustomData(
            "launch", launchData + ("launchCount" to LaunchHelper.launchCount(context).toString())
        )
    }

    companion object {
        val instance = LaunchEventHelper()
    }
}
