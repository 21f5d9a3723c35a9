/*
 * Stand-in for com.miui.referrer.api.GetAppsReferrerStateListener of Xiaomi's GetApps install-referrer
 * library, which no registry reachable here serves. AppsFlyer implements it, and the JVM needs the type
 * to load AppsFlyer's start; without the library's client class AppsFlyer never uses it.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
