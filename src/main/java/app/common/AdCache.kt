package app.common

import common.support.model.AdListData

/**
 * The own ad last fetched for each ad place, kept as JSON in the ad preferences (ad_data) under the
 * place's cache key (PreferenceKeys keyBannerCache, keyToolCache, screenPointCache); null clears it.
 */
object AdCache {
    @JvmStatic
    fun put(key: String, value: AdListData?) {
        // Null stores an empty text instead of removing the key, so the entry stays present.
        SharedPrefs.putStringIn(SharedPrefs.AD_PREFS, key, if (value == null) "" else JsonUtils.toJsonString(value))
    }
}
