/*
 * Keeps a listener on the system clipboard. On each change it takes the first clip item as text;
 * if that text is non-empty and auto-save is on, the text is moved to the front of the saved list,
 * and it is then passed to each registered listener in ascending key order. watch attaches that
 * listener to the clipboard service of the current application context, and moves it when the
 * service object differs. Each addOnChipboardChangeListener call checks the binding again.
 */
package com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import app.AppContext
import app.common.SharedPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ime.keyboard.model.KeyboardSettings

/**
 * The saved clipboard ("chipboard_cache", a JSON string array, newest first). Text copied anywhere
 * is saved while "keyboard_clipboard_auto_save" is on, then handed to every registered listener.
 */
object ClipboardCacheManager {

    interface OnClipboardChangeListener {
        fun onChipboardDataListener(data: String): Boolean
    }

    /**
     * Sorted by key, so listeners are called in ascending key order; adding under an existing key
     * replaces the listener stored there.
     */
    private val listeners = sortedMapOf<Int, OnClipboardChangeListener>()
    private var clipboard: ClipboardManager? = null

    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener {
        val clip = clipboard?.primaryClip
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(AppContext.getContext())?.toString() else null
        if (!TextUtils.isEmpty(text)) {
            if (KeyboardSettings.getBooleanWithDefault("keyboard_clipboard_auto_save", true)) {
                val list = readCache()
                // Removing before inserting keeps each text only once: copying "b" while "a","b"
                // are saved gives "b","a".
                list.remove(text)
                list.add(0, text!!)
                updateCache(list)
            }
            // The loop runs over a copy, so a listener may add or remove listeners while it is
            // being called; return values are ignored.
            listeners.values.toList().forEach { it.onChipboardDataListener(text!!) }
        }
    }

    init {
        // Runs on first use of the object, so the clipboard is watched from then on.
        watch()
    }

    /** Listens to the application's system clipboard (again, when the application is a new one). */
    fun watch() {
        val current = AppContext.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (current !== clipboard) {
            clipboard?.removePrimaryClipChangedListener(clipListener)
            clipboard = current
            clipboard?.addPrimaryClipChangedListener(clipListener)
        }
    }

    fun addOnChipboardChangeListener(key: Int, listener: OnClipboardChangeListener) {
        watch()
        listeners[key] = listener
    }

    fun removeOnChipboardChangeListener(key: Int) {
        listeners.remove(key)
    }

    fun updateCache(list: List<String>) {
        SharedPrefs.putValue("chipboard_cache", Gson().toJson(list))
    }

    private fun readCache(): MutableList<String> {
        val data = SharedPrefs.getValue("chipboard_cache", "").toString()
        // A missing, empty or unparseable value all give an empty list, which the next save then
        // overwrites.
        if (TextUtils.isEmpty(data)) return ArrayList()
        return try {
            Gson().fromJson<ArrayList<String>>(data, object : TypeToken<ArrayList<String>>() {}.type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }
}
