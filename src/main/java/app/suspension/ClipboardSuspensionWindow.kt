/*
 * Listens to clipboard changes for a floating window and builds the overlay window parameters and
 * helpers that the window needs. The clipboard listener filters out copies in several cases: when
 * the copy-translate setting is off, in simple mode, under three named activities, or while the
 * screen-translate window blocks copies. When a copy passes all these checks, the listener stores
 * the text in currentStringData and then calls the caller's callback. The two layout-param
 * builders give the same overlay setup, and the second also tries to turn off the window's move
 * animation. removeViewSafely and invokeSafely wrap window and arbitrary calls so that failures
 * are printed rather than thrown.
 */
package app.suspension

import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.draviria.universal.inputmethod.input.suspension.ScreenTransWindow
import com.draviria.universal.inputmethod.input.suspension.SuspensionUtils
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardCacheManager
import ime.keyboard.model.KeyboardSettings
import base.common.simple.SimpleModeHelper
import app.core.common.ActivityTracker
import app.common.TraceLog

/**
 * 剪切悬浮球
 */
class ClipboardSuspensionWindow {

    /**
     * Holds the last accepted copied text. It is set just before copyListener runs, so the
     * callback can read it.
     */
    var currentStringData: String = ""
    var targetXY: Int = 0

    fun registerClipboardListener(copyListener: (() -> Unit)? = null) {
        ClipboardCacheManager.addOnChipboardChangeListener(
            4,
            object : ClipboardCacheManager.OnClipboardChangeListener {
                // Returns true on every skip path and false only after the text is stored and the
                // callback has run.
                override fun onChipboardDataListener(data: String): Boolean {
                    TraceLog.logDebug("悬浮窗监听复制事件文字长度------>" + data.length)
                    if (!KeyboardSettings.getBooleanWithDefault("keyboard_screen_copy_trans", true)) {
                        TraceLog.logError("如果客户端未开启复制功能则不响应复制事件")
                        return true
                    }
                    if (SimpleModeHelper.isSimpleMode()) {
                        //简单模式
                        TraceLog.logError("当前是简易模式")
                        return true
                    }
                    // Any throwable while looking up the current activity is only printed, and
                    // handling of the copy goes on.
                    try {
                        val activity = ActivityTracker.getInstance().getCurrentActivity()
                        if (activity.javaClass.simpleName == "TextScannerActivity") {
                            return true
                        }
                        if (activity.javaClass.simpleName == "AssistGuideHintActivity") {
                            return true
                        }
                        if (activity.javaClass.simpleName == "PermissionActivity") {
                            return true
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                    val screenTransWindow = ScreenTransWindow
                    // isCreated is checked first, so getInstance is only reached once the
                    // translate window exists.
                    if (screenTransWindow.isCreated()) {
                        if (screenTransWindow.getInstance().isBlockingCopy()) {
                            //截屏翻译窗口处于该状态时不响应复制事件
                            return true
                        }
                    }
                    currentStringData = data
                    copyListener?.invoke()
                    return false
                }
            })
    }

    fun createWindowLayoutParams(
        width: Int,
        height: Int,
        gravity: Int
    ): WindowManager.LayoutParams {
        val windowLayoutParams = WindowManager.LayoutParams()
        // Android O and later use the application overlay type for floating windows, and older
        // versions use the system alert type.
        windowLayoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // Not focusable keeps key input with the app underneath. Not touch modal lets touches
        // outside this window pass to the windows behind it.
        windowLayoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        windowLayoutParams.format = PixelFormat.RGBA_8888
        windowLayoutParams.width = width
        windowLayoutParams.height = height
        windowLayoutParams.gravity = gravity
        return windowLayoutParams
    }

    fun createNoMoveAnimationLayoutParams(
        width: Int,
        height: Int,
        gravity: Int
    ): WindowManager.LayoutParams {
        val windowLayoutParams = WindowManager.LayoutParams()
        // privateFlags and PRIVATE_FLAG_NO_MOVE_ANIMATION are reached by reflection and OR-ed into
        // the params. If either lookup fails, the error is printed and the params are built
        // without that flag.
        try {
            val clazz = Class.forName("android.view.WindowManager\$LayoutParams")
            val fieldPrivateFlags = clazz.getField("privateFlags")
            val fieldPrivateFlagNoMoveAnimation =
                clazz.getField("PRIVATE_FLAG_NO_MOVE_ANIMATION")
            val anInt =
                fieldPrivateFlags.getInt(windowLayoutParams)
            fieldPrivateFlags.setInt(
                windowLayoutParams,
                anInt or fieldPrivateFlagNoMoveAnimation.getInt(windowLayoutParams)
            )
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        windowLayoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        windowLayoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        windowLayoutParams.format = PixelFormat.RGBA_8888
        windowLayoutParams.width = width
        windowLayoutParams.height = height
        windowLayoutParams.gravity = gravity
        return windowLayoutParams
    }

    fun removeViewSafely(windowManager: WindowManager?, view: View, callBack: (() -> Unit)? = null) {
        // A non-null windowToken means the view is attached. The removal and the callback happen
        // only when the view, its token and the manager are all present.
        if (!SuspensionUtils.isNull(view) && !SuspensionUtils.isNull(view.windowToken) && !SuspensionUtils.isNull(windowManager)) {
            try {
                windowManager?.removeViewImmediate(view)
            } catch (e: Throwable) {
                e.printStackTrace()
                TraceLog.logError("立即移除View失败,调用普通移除方法")
                // Falls back to the ordinary removeView when the immediate removal throws.
                windowManager?.removeView(view)
            }
            callBack?.invoke()
        }
    }

    /**
     * Returns null when the block throws, so a block that itself returns null looks the same as a
     * failure.
     */
    fun <T> invokeSafely(block: () -> T): T? = try {
        block()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        null
    }

}
