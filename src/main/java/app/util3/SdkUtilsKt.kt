/*
 * Extension helpers for Base64 text, log tags, main-process detection by matching process names,
 * and protobuf JSON output.
 */
package app.util3

import android.app.ActivityManager
import android.content.Context
import android.util.Base64
import com.googlecode.protobuf.format.JsonFormat
import com.google.protobuf.Message

/**
 * Base64.DEFAULT wraps the output in lines, so the string can contain newlines; decodeFromBase64
 * accepts this form.
 */
internal fun ByteArray.encodeToBase64(): String {
    val charset = Charsets.UTF_8
    return String(
        Base64.encode(
            this,
            Base64.DEFAULT
        ), charset
    )
}

internal fun String.decodeFromBase64(): ByteArray {
    return Base64.decode(
        this,
        Base64.DEFAULT
    )
}

internal val Any.logTag: String
    get() {
        // Anonymous classes have no simple name, so they get BigDataSDK.
        return this::class.simpleName ?: "BigDataSDK"
    }

internal fun Context?.isMainProcess(): Boolean {
    return if (this == null) false else currentProcessName() == applicationContext.packageName
}

internal fun Context.currentProcessName(): String {
    return try {
        val processId = android.os.Process.myPid()
        val mActivityManager = applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Yields unknown when the service, the process list or a matching pid is missing, or when
        // any call throws.
        mActivityManager?.runningAppProcesses?.find {
            it.pid == processId
        }?.processName ?: "unknown"
    } catch (_: Exception) {
        "unknown"
    }
}

internal fun Message.toJsonString(): String {
    val printer = JsonFormat()
    return printer.printToString(this)
}
