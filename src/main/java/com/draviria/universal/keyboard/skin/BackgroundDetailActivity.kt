/*
 * Shows a chosen background behind a keyboard preview and applies it when the button is pressed.
 * apply() works out the picture's path and copies the file into the custom-skin folder unless it
 * is already there. It then puts the item at the head of the cached custom list under its id,
 * writes the preferences the keyboard reads, and loads that folder as the skin. On success the
 * try-out screen opens with the picture as cover and this screen closes; a failed copy only shows
 * a toast.
 */
package com.draviria.universal.keyboard.skin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.common.CacheHelper
import app.common.PreferenceKeys
import app.common.SharedPrefs
import app.util.FileUtils
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import com.draviria.universal.keyboard.skin.SkinAttemptActivity.Companion.ThemeCoverUrl
import com.draviria.universal.keyboard.skin.SkinAttemptActivity.Companion.isFromCustom
import com.google.gson.Gson
import common.support.utils.DownloadHelper
import java.io.File
import skin.support.SkinCompatManager
import skin.support.loader.CacheDirSkinLoader
import skin.support.utils.SkinFileUtils

/**
 * A background picture over the keyboard, and applying it: the picture is kept in the custom-skin
 * folder, joins the custom backgrounds (skin_current_custom_list, newest first) and becomes the
 * current one (skin_custom_name, with skin_is_div set for the keyboard), loaded as the skin.
 */
open class BackgroundDetailActivity : AppCompatActivity() {
    /**
     * Set from the intent's JSON in onCreate; open subclasses can read it after that.
     */
    protected lateinit var item: SkinCustomDataChild

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bg_detail)
        item = Gson().fromJson(intent.getStringExtra(EXTRA_DATA), SkinCustomDataChild::class.java)
        // Drawable.createFromPath returns null for a path it cannot decode, which leaves the
        // preview without a background.
        findViewById<View>(R.id.keyboardView)!!.background = Drawable.createFromPath(sourcePath())
        findViewById<View>(R.id.bg_button)!!.setOnClickListener {
            // apply(), including the file copy, runs on the main thread.
            if (apply()) {
                SkinAttemptActivity.launch(this, Intent().apply {
                    ThemeCoverUrl = sourcePath()
                    isFromCustom = true
                })
                finish()
            } else {
                Toast.makeText(this, R.string.download_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The picture: the downloaded file, or the photo picked (originUrl / imgId). */
    private fun sourcePath(): String = listOf(item.imgFilePath, item.originUrl, item.imgId).firstOrNull { it.isNotEmpty() }.orEmpty()

    fun apply(): Boolean {
        val source = sourcePath()
        // An item without an id gets "custom" plus the current millis. Because item itself is
        // never updated, each further apply of that item makes another id, file and list entry.
        val id = item.id.ifEmpty { "custom" + System.currentTimeMillis() }
        val dir = DownloadHelper.customSkinFileDir
        // A picture already inside the folder is used in place; any other is copied there as
        // bgName<id>.jpg, for example id abc gives bgNameabc.jpg.
        val target = if (source.startsWith(dir.absolutePath)) File(source) else File(dir, "bgName$id.jpg")
        // An existing target is reused without copying, so a file already stored under this id is
        // not overwritten.
        if (!target.exists() && !FileUtils.copyFile(source, target.absolutePath)) return false
        val applied = item.copy(id = id, imgFilePath = target.absolutePath)
        val list = CacheHelper.getList(CUSTOM_LIST, SkinCustomDataChild::class.java)
        // Removing the same id first keeps one entry per id and moves the applied one to the
        // front.
        list.removeAll { it.id == id }
        list.add(0, applied)
        CacheHelper.putList(CUSTOM_LIST, list)
        SharedPrefs.putString("skin_custom_name", id)
        SharedPrefs.putBoolean("skin_is_div", true)
        SharedPrefs.putString(PreferenceKeys.BG_IMAGE_PATH_KEY, target.absolutePath)
        // The custom-skin folder is the skin: no resources of its own, the picture behind the keys.
        val skin = File(SkinFileUtils.getSkinDir(this)).toPath().relativize(dir.toPath()).toString()
        // No listener is passed, so apply() returns true before the skin has finished loading and
        // without knowing whether it loaded.
        SkinCompatManager.getInstance().loadSkin(skin, null, CacheDirSkinLoader.MAX_PRIORITY)
        return true
    }

    companion object intentHelper {
        private const val EXTRA_DATA = "skin_custom_data"
        const val CUSTOM_LIST = "skin_current_custom_list"

        fun putData(intent: Intent, data: SkinCustomDataChild) {
            intent.putExtra(EXTRA_DATA, Gson().toJson(data))
        }

        fun start(context: Context, intent: Intent) {
            intent.setClass(context, BackgroundDetailActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * block runs with the companion as receiver, so it can call putData on the intent before
         * the activity starts.
         */
        fun launch(activity: Activity, intent: Intent, block: intentHelper.(Intent) -> Unit) {
            block(intent)
            start(activity, intent)
        }
    }
}
