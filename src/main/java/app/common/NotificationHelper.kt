/*
 * Shows short toast messages through ToastUtils, either centred or near the bottom of the screen,
 * and keeps the shared isRotation flag set to whether the latest message used the centred rotation
 * variant. The string-resource overloads resolve the text and then delegate to the String
 * variants. When notifications and overlay permission are both unavailable on Android Q or newer
 * and AppContext.enabled is true, the bottom variant passes the text to AppContext.messageListener
 * instead of showing a toast. A null context returns without doing anything, and display
 * exceptions are printed rather than thrown.
 */
package app.common

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import androidx.annotation.StringRes
import app.AppContext
import com.hjq.toast.ToastUtils
import java.lang.reflect.InvocationTargetException

/**
 * 提示消息工具类
 *
 */
object NotificationHelper {

    /**
     * 通知是否开启
     *
     * @param context
     * @return true 是开启，false 是关闭
     */
    private fun isNotificationEnabled(context: Context): Boolean {
        // On N and newer the platform answers directly; the !! throws if the service is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Between KitKat and N, reflection calls checkOpNoThrow(op, uid, package) and compares
            // the result with MODE_ALLOWED.
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            var appInfo = context.applicationInfo
            val pkg = context.packageName
            val uid = appInfo.uid
            try {
                val checkOpNoThrowMethod = appOps.javaClass.getMethod("checkOpNoThrow",
                    Integer.TYPE, Integer.TYPE, String::class.java)
                val opPostNotificationValue = appOps.javaClass.getDeclaredField("OP_POST_NOTIFICATION")
                val value = opPostNotificationValue.get(Int::class.java) as Int
                return checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

            // Any reflection failure counts as enabled, so callers fall back to a normal toast.
            return true
        } else {
            // Below KitKat nothing is checked and notifications are reported as enabled.
            return true
        }
    }

    /**
     * Any Exception from a display call is printed here, so a toast failure never reaches the
     * caller.
     */
    private inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 最近一次提示是否以旋转方式显示
     */
    var isRotation: Boolean = false

    /**
     * 在屏幕中央显示字符串资源消息
     * @param message
     */
    fun showMessageResWithRotation(context: Context?, @StringRes message: Int, isRotation: Boolean = false) {
        // A null context returns early, showing nothing and leaving isRotation unchanged.
        val context = context ?: return
        val messageTip = context.resources.getString(message)
        showMessageWithRotation(context, messageTip, isRotation)
    }


    /**
     * 在屏幕中央显示消息
     * @param message
     */
    @SuppressLint("InflateParams")
    fun showMessageWithRotation(context: Context?, message: String, isRotation: Boolean = false) {
        val context = context ?: return
        runSafely {
            // This is set before the toast is shown, so it keeps the new value even if ToastUtils
            // throws.
            this.isRotation = isRotation
            // Gravity is global ToastUtils state, so each variant has to set its own gravity
            // before showing.
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
            ToastUtils.show(message)
        }
    }

    /**
     * 在屏幕底部显示字符串资源消息
     *
     * @param message
     */
    fun showMessageRes(context: Context?, @StringRes message: Int) {
        val context = context ?: return
        val messageTip = context.resources.getString(message)
        // Routing through the bottom variant applies its rotation reset and permission fallback as
        // well.
        showKeyboardMessage(context, messageTip)
    }

    /**
     * 在屏幕底部显示消息；无通知及悬浮窗权限时交给消息监听处理
     *
     * @param message
     */
    @SuppressLint("InflateParams")
    fun showKeyboardMessage(context: Context?, message: String) {
        val context = context ?: return
        runSafely {
            // Bottom messages always clear the flag.
            isRotation = false
            // The fallback needs all four conditions. For example, on Q with notifications
            // enabled, the toast path is taken whatever the overlay permission is.
            if (AppContext.enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !isNotificationEnabled(context)
                && !Settings.canDrawOverlays(context)
            ) {
                Logger2.log("弹键盘上自定义的通知栏")
                // If no listener is registered, the message is dropped silently.
                AppContext.messageListener?.onMessage(message)
            } else {
                // The offset of 92dp is converted to pixels so it stays the same physical distance
                // above the bottom.
                ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtils.dpToPx(92f))
                ToastUtils.show(message)
            }
        }
    }

}
