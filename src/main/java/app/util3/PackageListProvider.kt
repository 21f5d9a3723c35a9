package app.util3

import android.content.Context
import android.content.pm.PackageInfo
import org.json.JSONArray

/**
 * The installed packages, for the SDK's risk flags and the installed-app report.
 */
class PackageListProvider private constructor() {
    /**
     * Flags are 0, so only the basic package fields are filled. On newer Android, package
     * visibility rules can shorten the list.
     */
    fun getInstalledPackages(context: Context): List<PackageInfo> =
        context.packageManager.getInstalledPackages(0)

    /** The package names as a JSON array text. */
    fun getPackages(context: Context): String =
        JSONArray(getInstalledPackages(context).map { it.packageName }).toString()

    companion object {
        val instance = PackageListProvider()
    }
}
