package app.util

import android.content.Context
import android.os.Build

/**
 * Device and app facts for the SDK's common info.
 */
object BuildInfo {
    /**
     * Each value falls back to "", so callers never get null.
     */
    fun deviceModel(): String = Build.MODEL ?: ""

    fun systemVersion(): String = Build.VERSION.RELEASE ?: ""

    fun phoneBrand(): String = Build.BRAND ?: ""

    /**
     * getPackageInfo declares NameNotFoundException. A null versionName becomes "".
     */
    fun defaultAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
