/*
 * Sets up the Umeng and Firebase Cloud Messaging SDKs at startup and turns push payloads into
 * navigation. pushRouteExecute reads the payload's string type and either opens a web page, fires
 * an external VIEW intent, or hands numeric ids to pushActivityRoute. pushActivityRoute maps the
 * page-type constants below onto AppRouter calls. The constants are the shared values between push
 * content and the router, so a payload's content must hold one of them.
 */
package common.support.helper

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.TraceLog
import app.route.AppRouter
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import common.support.base.BaseApp

object PushHelper {
    const val THEME_PAGE_TYPE = 1
    const val BG_PAGE_TYPE = 2
    const val STICKER_PAGE_TYPE = 3
    const val STICKER_PAGE_DETAIL = 4
    const val TRANS_PAGE_TYPE = 5
    const val SETTING_PAGE_TYPE = 6
    const val OUTWEB_PAGE_TYPE = 7
    const val SETTING_SIZE_PAGE_TYPE = 8


    /**
     * Takes the Application because both SDK inits need an application context; log output is
     * switched off before init so init itself runs quietly.
     */
    @JvmStatic
    fun preInit(context: Application) {
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            context,
            "YOUR_UMENG_APP_KEY",
            BaseApp.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        FirebaseApp.initializeApp(context)
        //google fcm init
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                TraceLog.logDebug(task.result)
                TraceLog.logDebug("FirebaseMessaging Init Success")
            } else {
                TraceLog.logError("FirebaseMessaging Init Fail")
            }
        }
    }


    /**
     * Delegates to Umeng so callers can skip process-wide setup in secondary processes.
     */
    fun isMainProcess(context: Context?): Boolean {
        return UMUtils.isMainProgress(context)
    }

    /**
     * targetId defaults to 10000 when the caller gives none; any Type not listed in the branches
     * below does nothing.
     */
    fun pushActivityRoute(context: Context?, Type: Int, targetId: Int = 10000) {
        when (Type) {
            THEME_PAGE_TYPE -> AppRouter.openPage(context, THEME_PAGE_TYPE, targetId)
            BG_PAGE_TYPE -> AppRouter.openPage(context, BG_PAGE_TYPE, targetId)
            STICKER_PAGE_TYPE -> AppRouter.openPage(context, STICKER_PAGE_TYPE, targetId)
            STICKER_PAGE_DETAIL -> AppRouter.openPage(context, STICKER_PAGE_DETAIL, targetId)
            TRANS_PAGE_TYPE -> AppRouter.openPage(context, TRANS_PAGE_TYPE, targetId)
            SETTING_PAGE_TYPE -> AppRouter.openPage(context, SETTING_PAGE_TYPE, targetId)
            // The size settings page goes through its own router method rather than openPage.
            SETTING_SIZE_PAGE_TYPE -> AppRouter.openSettingSizePage(context, SETTING_SIZE_PAGE_TYPE, targetId)
        }
    }


    fun pushRouteExecute(type: String, content: String, jumpId: String) {
        when (type) {
            "1" -> {
                AppRouter.openWebPage(BaseApp.getInstance(), content)
            }
            "2" -> {
                // Catches the error when content is not a usable URI or no installed app handles
                // it, so a bad payload only logs.
                try {
                    val intent = Intent()
                    intent
                        .setAction("android.intent.action.VIEW")
                    intent
                        .setData(Uri.parse(content))
                    intent
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent)
                } catch (e: Exception) {
                    TraceLog.logError("广告外链数据配置错误")
                    e.printStackTrace()
                }
            }
            "3" -> {
                // Non-numeric content or jumpId throws NumberFormatException here, which is not
                // caught; e.g. content "3" with jumpId "42" opens the sticker page for 42.
                pushActivityRoute(
                    BaseApp.getInstance(),
                    content.toInt(),
                    jumpId.toInt()
                )
            }
        }
    }
}
