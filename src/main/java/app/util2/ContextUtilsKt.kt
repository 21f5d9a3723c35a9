/*
 * Context helpers that compress pictures with Luban, check and request runtime permissions through
 * XXPermissions, open a URL or the system settings, and fill placeholders in string resources. The
 * compression and permission helpers are asynchronous: each wraps the library callback in an
 * object that forwards to optional Kotlin lambdas, so callers pass only the reactions they need.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.StringRes
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import me.shaohui.advancedluban.Luban
import me.shaohui.advancedluban.OnMultiCompressListener

/**
 * compressGear defaults to 3 and is passed to putGear unchanged; results come back asynchronously
 * through the callbacks.
 */
fun Context.compressPicWithLuBan(compressGear: Int = 3, picPathList: MutableList<String>, onStart: (() -> Unit)? = null, onError: ((e: Throwable?) -> Unit)? = null, onFinished: (List<File>) -> Unit) {
    // Each path becomes a File without checking that it exists, and the order of picPathList is
    // kept.
    val picFiles = mutableListOf<File>().apply {
        picPathList.forEach { this.add(File(it)) }
    }
    Luban.compress(this, picFiles).putGear(compressGear).launch(object : OnMultiCompressListener {
        override fun onSuccess(fileList: MutableList<File>?) {
            fileList?.let {
                // A null or empty result list calls neither onFinished nor onError, so the caller
                // gets no completion signal in that case.
                if (it.isNullOrEmpty()) {
                    return
                }
                onFinished.invoke(it)
            }
        }

        override fun onError(e: Throwable?) {
            onError?.invoke(e)
        }

        override fun onStart() {
            onStart?.invoke()
        }
    })
}

fun Context.compressPicWithLuBanOnTargetFile(compressGear: Int = 3, picPathList: MutableList<String>, targetFile: File, onStart: (() -> Unit)? = null, onError: ((e: Throwable?) -> Unit)? = null, onFinished: (List<File>) -> Unit) {
    val picFiles = mutableListOf<File>().apply {
        picPathList.forEach { this.add(File(it)) }
    }
    // Same flow as compressPicWithLuBan, but the list and targetFile go to Luban.compress instead of the
    // Context.
    Luban.compress(picFiles, targetFile).putGear(compressGear).launch(object : OnMultiCompressListener {
        override fun onSuccess(fileList: MutableList<File>?) {
            fileList?.let {
                if (it.isNullOrEmpty()) {
                    return
                }
                onFinished.invoke(it)
            }
        }

        override fun onError(e: Throwable?) {
            onError?.invoke(e)
        }

        override fun onStart() {
            onStart?.invoke()
        }
    })
}

fun Context.hasPermissions(permissions: Array<String>): Boolean {
    return XXPermissions.isGranted(this, *permissions)
}

fun Context.openBrowserWithUrl(url: String) {
    // An empty url does nothing, and any other string is parsed as it is. An
    // ActivityNotFoundException from startActivity reaches the caller.
    if (TextUtils.isEmpty(url)) {
        return
    }
    val uri = Uri.parse(url);
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        // NEW_TASK lets the intent start from a non-Activity Context, such as an application or
        // service Context.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    };
    startActivity(intent)
}

fun Context.openPermissionSetting() {
    try {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).let {
            if (it !is Activity) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.data = Uri.parse(StringBuilder("package:").append(packageName).toString())
            startActivity(it)
        }
    } catch (e: Exception) {
        Intent(Settings.ACTION_SETTINGS).let {
            if (it !is Activity) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(it)
        }
    }
}

fun Context.replaceResourcesString(@StringRes message: Int, oldValue: String, targetValue: Any) = replaceResourcesString(message, mapOf(Pair(oldValue, targetValue)))

fun Context.replaceResourcesString(@StringRes message: Int, replaceMap: Map<String, Any>): String {
    var newString = resources.getString(message)
    replaceMap.forEach {
        val oldValue = it.key
        val targetValue = it.value
        // Keys are replaced in the map's iteration order, each on the result of the previous one.
        // For "Hi {n}" and {n} to 5, the result is "Hi 5". An empty map returns the resource text
        // unchanged.
        newString = newString.replace(oldValue, targetValue.toString())
    }
    return newString
}

fun Context.requestPermissionsUseXXPermission(permissions: Array<String>, onGranted: ((grantPermissionList: List<String>, allRequestPermissionGranted: Boolean) -> Unit)? = null, onDenied: ((deniedPermissionList: List<String>) -> Unit)? = null, onDeniedAndAlwaysNotRequest: ((deniedPermissionList: List<String>) -> Unit)? = null) {
    XXPermissions.with(this).permission(*permissions).request(object : OnPermissionCallback {
        override fun onDenied(denied: List<String>, alwaysRequest: Boolean) {
            // A true flag from the library goes to onDeniedAndAlwaysNotRequest and a false one to
            // onDenied. Each receives the denied permission list and is skipped if null.
            if (alwaysRequest) {
                onDeniedAndAlwaysNotRequest?.apply {
                    invoke(denied)
                }
            } else {
                onDenied?.apply {
                    invoke(denied)
                }
            }
        }

        override fun onGranted(granted: List<String>, all: Boolean) {
            onGranted?.apply {
                // Passes on the granted list and the library's all flag, which is true only when
                // every requested permission was granted.
                invoke(granted, all)
            }
        }
    })
}
