/*
 * Builds page report data and resolves page ids through PageRegistry for activities and fragments,
 * and adds a check for whether a package is installed. Fragment id lookup falls back first through
 * ancestor fragments and then to the hosting activity.
 */
package app.keyboard.report

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import common.support.report.model.PageReportData

/**
 * The default map is a new empty map on each call.
 */
fun AppCompatActivity.createActivityPageData(extMapData: MutableMap<String, String?> = mutableMapOf()): PageReportData {
    return PageReportData(PageRegistry.getActivityPageInfo(this), extMapData)
}

fun Fragment.createFragmentPageData(extMapData: MutableMap<String, String?> = mutableMapOf()): PageReportData {
    return PageReportData(PageRegistry.getFragmentPageInfo(this), extMapData)
}

fun AppCompatActivity.getActivityPageId() =
    PageRegistry.getActivityPageInfo(this).pageId

/**
 * Example: the child's id is empty, its parent's id is empty and its grandparent's id is "home",
 * so the result is "home". If every id is empty and the activity is an AppCompatActivity, the
 * activity id is returned; otherwise the result is the empty string.
 */
fun Fragment.getFragmentPageId(): String {
    var result = PageRegistry.getFragmentPageInfo(this).pageId
    if (result.isEmpty()) {
        var parentFragment: Fragment? = this.parentFragment
        while (parentFragment != null) {
            result = PageRegistry.getFragmentPageInfo(parentFragment).pageId
            if (result.isNotEmpty()) {
                break
            }
            parentFragment = parentFragment.parentFragment
        }
    }
    return if (result.isEmpty() && this.activity is AppCompatActivity)
        (this.activity as AppCompatActivity).getActivityPageId()
    else result
}

/**
 * Scans the installed-package list linearly for an exact package name match and returns false if
 * nothing matches.
 */
fun isAppInstalled(context: Context, appPackageName: String): Boolean {
    val pm: PackageManager = context.getPackageManager()
    val packages = pm.getInstalledPackages(0)
    val packageSize = packages.size
    for (i in 0 until packageSize) {
        if (appPackageName == packages[i].packageName) {
            return true
        }
    }
    return false
}
