/*
 * Extension helpers for clipboard copy and paste, opening the app store and settings screens,
 * filling placeholders in string resources, showing toasts through NotificationHelper, and
 * checking and requesting runtime permissions through XXPermissions. Toast helpers with no Context
 * parameter read systemContext on every call, so they can run without a caller Context. The main
 * flow is showPermissionTip: it skips when already granted, otherwise shows a custom dialog, and
 * on confirm requests through requestPermissionsUseXXPermission. A SharedPrefs boolean keyed by
 * the permission-type constant records a first permanent denial, so the next permanent denial
 * opens the app settings page.
 */
@file:JvmName("ContextExtKt")

package common.support.ext

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import common.support.R
import common.support.base.BaseApp

import language.support.util.MultiLanguageUtil

import app.common.NotificationHelper
import app.common.SharedPrefs
import app.common.TraceLog

/**
 * These values also serve as SharedPrefs keys in showPermissionTip, so renaming one loses the
 * stored denial flag for that type.
 */
const val STORAGE_PERMISSION = "storage_permission"//内外存储读写权限
const val RECORD_AUDIO_PERMISSION = "record_audio_permission"//录音权限
const val CAMERA_PERMISSION = "camera_permission"//相机权限
const val SCREEN_VOICE_RECORD = "screen_voice_record"//录屏权限

/**
 * 复制文本
 */
fun Context.copyText(text: String) {
    // The safe cast turns a missing clipboard service into a silent no-op, and any exception from
    // setPrimaryClip is logged rather than propagated.
    try {
        (this.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager?).apply {
            this?.setPrimaryClip(ClipData.newPlainText("text", text))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        TraceLog.logError("剪贴板服务异常")
    }
}

/**
 * 获取多语言上下文，为空时使用应用上下文
 */
private val systemContext: Context
    get() {
        // The context is resolved on each read, so a language context set later is picked up;
        // BaseApp's context is used only while MultiLanguageUtil holds none.
        val languageUtils = MultiLanguageUtil.getInstance()
        val appContext = languageUtils.context
        return if (appContext != null) {
            appContext
        } else {
            BaseApp.getAppContext()
        }
    }

/**
 * 跳转应用商店
 */
fun Context.gotoMarket(packageName: String?) {
    try {
        // A null or empty package name returns before any Intent is built; NEW_TASK allows
        // starting from a non-Activity context, and if no app handles the market scheme the
        // exception is only printed.
        if (packageName.isNullOrEmpty()) return
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.hasPermissions(vararg permissions: String): Boolean {
    // showPermissionTip uses this to skip its dialog, passing the whole array to
    // XXPermissions.isGranted.
    return XXPermissions.isGranted(this, permissions)
}

/**
 * 检测夜间模式
 */
fun isNightMode(context: Context): Boolean {
    val configuration: Configuration = context.getResources().getConfiguration()
    val uiMode: Int = configuration.uiMode
    // Masking isolates the night bits from the rest of uiMode, so UI_MODE_NIGHT_NO and
    // UI_MODE_NIGHT_UNDEFINED both give false.
    return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * @param activity 用于条件判断的Activity
 * @param permission 要判断的权限
 * @return 是否拒绝使用权限
 */
private fun isPermissionDenied(activity: Activity, permission: String): Boolean {
    // Before Android M permissions are granted at install, so nothing counts as denied; special
    // permissions go through settings screens, not the runtime dialog, so they are excluded too.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return false
    } else if (isSpecialPermission(permission)) {
        return false
    }
    // Not granted plus no rationale matches the "don't ask again" state, but it also matches a
    // permission that has never been requested.
    return activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}

/**
 * 检查权限是不是 绝对拒绝状态
 * @param activity 用于条件判断的Activity
 * @param permissions 要判断的权限
 * @return 是否有权限被拒绝
 */
fun anyPermissionDenied(activity: Activity, permissions: Array<String>): Boolean {
    // Returns true on the first matching permission; an empty array gives false.
    return permissions.any { isPermissionDenied(activity, it) }
}

fun isSpecialPermission(permission: String): Boolean {
    return "android.permission.MANAGE_EXTERNAL_STORAGE" == permission
            || "android.permission.REQUEST_INSTALL_PACKAGES" == permission
            || "android.permission.ACCESS_NOTIFICATION_POLICY" == permission
            || "android.permission.WRITE_SETTINGS" == permission
}

/**
 * 调起应用权限设置界面
 */
fun Context.openPermissionSetting() {
    try {
        // Opens this app's details page; on any exception it falls back to the general settings
        // screen, whose own failure is not caught.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    } catch (e: Exception) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}

fun Context.pasteText(): CharSequence? {
    // Returns null when there is no clipboard service or no primary clip; only the first item's
    // text is read, which is null for non-text items.
    return (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager).let { cm ->
        if (cm == null) null else {
            val cc = cm?.primaryClip
            cc?.getItemAt(0)?.text
        }
    }
}

/**
 * 替换带有格式的占位字符串
 *
 * 例如 strings.xml 中定义的
 *  <string name="temp_format_strings">%function_name% 出现异常，请重试</string>
 *
 *  使用方式
 *   val temp = tempTip.replaceResourcesString(R.string.temp_format_strings, "%function_name%", "看电视")
 *
 * 最终输出：temp  = "看电视 出现异常，请重试"
 */
fun Context.replaceResourcesString(@StringRes message: Int, oldValue: String, targetValue: Any): String {
    // Single-placeholder form that wraps the pair in a map for the overload below.
    val replacedMap = mapOf(oldValue to targetValue)
    return replaceResourcesString(message, replacedMap)
}

fun Context.replaceResourcesString(@StringRes message: Int, replaceMap: Map<String, Any>): String {
    var originStr = this.resources.getString(message)
    // Each entry replaces every occurrence in the result of the previous entry, in map order; with
    // "%a% and %b%" and {"%a%" to "x", "%b%" to 3} the result is "x and 3".
    replaceMap.forEach {
        originStr = originStr.replace(it.key, it.value.toString())
    }
    return originStr
}

fun Context.requestPermissionsUseXXPermission(
    vararg permissions: String,
    onGranted: ((grantPermissionList: MutableList<String>, allRequestPermissionGranted: Boolean) -> Unit)? = null,
    onDenied: ((deniedPermissionList: MutableList<String>) -> Unit)? = null,
    onDeniedAndAlwaysNotRequest: ((deniedPermissionList: MutableList<String>) -> Unit)? = null,
) {
    // Each denial report fires exactly one of the two denial callbacks, depending on
    // doNotAskAgain; null callbacks are skipped.
    XXPermissions.with(this).permission(permissions)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                onGranted?.invoke(permissions, allGranted)
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) onDeniedAndAlwaysNotRequest?.invoke(permissions) else onDenied?.invoke(
                    permissions
                )
            }
        })
}

fun Context.requestPermissionsUseXXPermissionIncludeDialog(
    vararg permissions: String,
    onGranted: ((grantPermissionList: MutableList<String>, allRequestPermissionGranted: Boolean) -> Unit)? = null,
    onDenied: ((deniedPermissionList: MutableList<String>) -> Unit)? = null,
    onDeniedAndAlwaysNotRequest: ((deniedPermissionList: MutableList<String>) -> Unit)? = null,
) {
    // Routes callbacks exactly as requestPermissionsUseXXPermission does.
    XXPermissions.with(this).permission(permissions)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                onGranted?.invoke(permissions, allGranted)
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) onDeniedAndAlwaysNotRequest?.invoke(permissions) else onDenied?.invoke(
                    permissions
                )
            }
        })
}

/**
 * 显示Toast
 */
fun showToastByResId(@StringRes message: Int) {
    // A call with only a resource id resolves to this overload, not the one with a default
    // isRotation.
    NotificationHelper.showMessageRes(systemContext, message)
}


/**
 * 显示Toast，文案为空时不显示
 */
fun showToastByText(message: String) {
    // Empty text returns early; a one-argument call resolves here rather than to the isRotation
    // overload.
    if (TextUtils.isEmpty(message)) {
        return
    }
    NotificationHelper.showKeyboardMessage(systemContext, message)
}

/**
 * 权限申请提示
 * @param permissions 需要申请的权限
 * @param permissionType 权限类型
 * @param keyboardCallback 取消或拒绝权限后的回调
 * @param permissionGranted 授权后回调
 */
fun Activity.showPermissionTip(
    permissions: Array<String>,
    permissionType: String,
    keyboardCallback: (() -> Unit)? = null,
    permissionGranted: (() -> Unit)? = null
){
    // When already granted, the callback runs at once with no dialog and no SharedPrefs change.
    if (hasPermissions(*permissions)) {
        permissionGranted?.invoke()
        return
    }
    val builder = androidx.appcompat.app.AlertDialog.Builder(this)
    val inflate = LayoutInflater.from(this).inflate(R.layout.layout_permission_dialog, null)
    val tvTitle: TextView = inflate.findViewById(R.id.tvHint)
    tvTitle.visibility = View.GONE
    val tvContent: TextView = inflate.findViewById(R.id.tvHintDesc)
    val btnYellow: TextView = inflate.findViewById(R.id.btnYellow)
    val btnCanCel: TextView = inflate.findViewById(R.id.btnCanCel)
    // Unmatched types, including CAMERA_PERMISSION, get empty text.
    val tip = when (permissionType) {
        RECORD_AUDIO_PERMISSION -> getString(R.string.permission_record_audio_request_tip)
        STORAGE_PERMISSION -> getString(R.string.write_read_external_storage_reject_info_first)
        SCREEN_VOICE_RECORD -> getString(R.string.permission_record_audio_request_tip)
        else -> ""
    }
    tvContent.text = tip
    builder.setCancelable(true)
    val dialog: AlertDialog = builder.create()
    // The transparent window background lets the inflated layout's own shape show, and zero view
    // spacing removes the dialog's default padding.
    dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
    dialog.setView(inflate, 0, 0, 0, 0)
    dialog.show()
    // Fires on back press or an outside touch because the dialog is cancelable; dismiss() from the
    // buttons does not trigger it.
    dialog.setOnCancelListener {
        keyboardCallback?.invoke()
    }
    btnYellow.setOnClickListener {
        dialog.dismiss()
        // The per-type flag drives escalation. Example: the first permanent denial finds false,
        // stores true and shows a toast; the next permanent denial finds true and opens settings.
        // A full grant or an ordinary denial resets it to false, while a partial grant changes
        // nothing.
        requestPermissionsUseXXPermission(*permissions,
            onGranted = { _, allGranted ->
                if (allGranted) {
                    SharedPrefs.putBoolean(permissionType, false)
                    permissionGranted?.invoke()
                }
            },
            onDenied = {
                SharedPrefs.putBoolean(permissionType, false)
                if (keyboardCallback != null) {
                    // With a callback, an ordinary denial shows a plain toast and then hands
                    // control back; without one, it shows a centered toast.
                    showToastByText(this.getString(R.string.permission_request_fail_toast))
                    keyboardCallback.invoke()
                } else {
                    showCenterToastByText(this.getString(R.string.permission_request_fail_toast))
                }
            },
            onDeniedAndAlwaysNotRequest = {
                if (SharedPrefs.getBooleanOr(permissionType, false)) {
                    // The settings path does not invoke keyboardCallback.
                    this.openPermissionSetting()
                } else {
                    SharedPrefs.putBoolean(permissionType, true)
                    if (keyboardCallback != null) {
                        showCenterToastByText(this.getString(R.string.permission_request_fail_toast))
                        keyboardCallback.invoke()
                    } else {
                        showCenterToastByText(this.getString(R.string.permission_request_fail_toast))
                    }
                }
            }
        )
    }
    // dismiss() does not fire the cancel listener, so the callback is invoked here directly.
    btnCanCel.setOnClickListener {
        dialog.dismiss()
        keyboardCallback?.invoke()
    }
}

/**
 * 显示Toast
 */
fun showCenterToastByResId(@StringRes message: Int) {
    // Rotation-aware variant that uses systemContext.
    NotificationHelper.showMessageResWithRotation(systemContext, message)
}

/**
 * 显示Toast，
 * 使用传入的 context
 */
fun showCenterToastByResIdInContext(context: Context, @StringRes message: Int) {
    // Uses the caller's context instead of systemContext.
    NotificationHelper.showMessageResWithRotation(context, message)
}

/**
 * 显示Toast，文案为空时不显示
 */
fun showCenterToastByText(message: String) {
    // Empty text is filtered before reaching NotificationHelper.
    if (TextUtils.isEmpty(message)) {
        return
    }
    NotificationHelper.showMessageWithRotation(systemContext, message)
}

/**
 * 显示Toast
 * @param isRotation 当前展示界面是否旋转
 */
fun showToastByResId(@StringRes message: Int,isRotation:Boolean=false) {
    // Only calls that pass isRotation explicitly reach this overload.
    NotificationHelper.showMessageResWithRotation(systemContext, message,isRotation)
}

/**
 * 显示Toast
 * @param isRotation 当前展示界面是否旋转
 */
fun showToastByText(message: String,isRotation: Boolean=false) {
    // Only calls that pass isRotation reach this overload; the one-argument form resolves to the
    // earlier showToastByText, which filters empty text.
    NotificationHelper.showMessageWithRotation(systemContext, message,isRotation)
}
