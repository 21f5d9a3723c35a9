/*
 * Typed get, put and remove helpers over one private SharedPreferences file opened from the app
 * context; each helper picks the typed accessor that matches the runtime type of the value or
 * default passed in.
 */
package app.common

import android.content.Context
import app.AppContext

/**
 * sp存储文件名称（唯一）
 */
private const val PREFS_NAME = "ime_share_data"

/**
 * The default's runtime type chooses the getter, e.g. getSharedValue("k", 0) calls getInt; a null
 * default or an unsupported type such as Double throws IllegalArgumentException.
 */
fun <T> getSharedValue(key: String, defaultVal: T): T = AppContext.getContext()
    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    .let { preferences ->
        @Suppress("UNCHECKED_CAST")
        when (defaultVal) {
            is Boolean -> preferences.getBoolean(key, defaultVal)
            is String -> preferences.getString(key, defaultVal)
            is Int -> preferences.getInt(key, defaultVal)
            is Long -> preferences.getLong(key, defaultVal)
            is Float -> preferences.getFloat(key, defaultVal)
            is Set<*> -> preferences.getStringSet(key, defaultVal as Set<String>)
            else -> throw IllegalArgumentException("Unrecognized default value $defaultVal")
        }
    } as T


fun <T> putSharedValue(key: String, value: T) {
    AppContext.getContext()
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .edit()
        .also {
            // Any Set is written as a String set; apply() then saves asynchronously, so readers
            // see the value at once but it reaches disk later.
            @Suppress("UNCHECKED_CAST")
            when (value) {
                is Boolean -> it.putBoolean(key, value)
                is String -> it.putString(key, value)
                is Int -> it.putInt(key, value)
                is Long -> it.putLong(key, value)
                is Float -> it.putFloat(key, value)
                is Set<*> -> it.putStringSet(key, value as Set<String>)
                else -> throw UnsupportedOperationException("Unrecognized value $value")
            }
        }.apply()
}

fun removeSharedValue(key: String) {
    AppContext.getContext()
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .edit()
        .also {
            it.remove(key)
        }.apply()
}
