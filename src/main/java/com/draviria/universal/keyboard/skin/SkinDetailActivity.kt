/*
 * Loads a theme's detail through the view model and shows its cover, and a tap on the progress bar
 * applies the theme. apply() downloads the package on a background thread to <id>.zip in the skin
 * directory and unpacks it into a folder named by the id. Back on the main thread, it asks the
 * skin manager to load that folder with the zip loader type. The applying flag ignores further
 * taps until success or failure clears it, and a failed detail load closes the screen.
 */
package com.draviria.universal.keyboard.skin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.CacheHelper
import app.common.SharedPrefs
import app.common.ZipUtils
import com.bumptech.glide.Glide
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.skin.SkinAttemptActivity.Companion.ThemeCoverUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import skin.support.SkinCompatManager
import skin.support.loader.ZipSkinLoader
import skin.support.utils.SkinFileUtils
import java.io.File

/**
 * One theme (theme/detail): its cover, and applying it. Applying downloads the theme's skin
 * package into the skin folder, unpacks it under the theme's id and loads it through the skin
 * manager; the id joins the themes used (all_use_theme_ids) and the try-out screen opens.
 */
class SkinDetailActivity : AppCompatActivity() {
    private lateinit var viewModel: SkinDetailViewModel
    private lateinit var progressBar: ProgressBar
    /**
     * Set on the first accepted tap and cleared only by onSuccess or failed().
     */
    private var applying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skin_detail)
        progressBar = findViewById(R.id.progress_bar)!!
        viewModel = ViewModelProvider(this).get(SkinDetailViewModel::class.java)
        val id = intent.getStringExtra(EXTRA_ID).orEmpty()
        viewModel.themeDetails.observe(this, Observer { detail ->
            Glide.with(this).load(detail?.cover).into(findViewById<ImageView>(R.id.round_image2)!!)
        })
        // The tap does nothing until a detail with a non-empty url has arrived.
        progressBar.setOnClickListener { apply(id) }
        viewModel.getSkinDetails(failFun = { finish() }, id = id)
    }

    private fun apply(id: String) {
        val url = viewModel.themeDetails.value?.url
        if (applying || url.isNullOrEmpty()) return
        applying = true
        // For example, id 12 gives 12.zip in the skin directory, and a later apply of the same id
        // writes over it.
        val zip = File(SkinFileUtils.getSkinDir(this), "$id.zip")
        Thread {
            val ok = try {
                // Each apply makes a new OkHttpClient, and execute() blocks, which is why this
                // runs on its own thread.
                val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                try {
                    // Any non-2xx reply becomes an exception, so the catch below treats it like a
                    // network error.
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    zip.outputStream().use { response.body!!.byteStream().copyTo(it) }
                } finally {
                    // Closing in finally releases the response even when writing the file fails.
                    response.close()
                }
                // The folder takes the id as its name, which is the name load() then passes to the
                // skin manager.
                ZipUtils.unzip(zip.absolutePath, File(SkinFileUtils.getSkinDir(this), id).absolutePath)
                true
            } catch (e: Exception) {
                false
            }
            // The skin manager, the toast and the flag are handled back on the main thread.
            runOnUiThread { if (ok) load(id) else failed() }
        }.start()
    }

    private fun load(id: String) {
        SkinCompatManager.getInstance().loadSkin(id, object : SkinCompatManager.SkinLoaderListener {
            // A theme is no custom skin: the keyboard drops the custom background.
            override fun onStart() = SharedPrefs.putBoolean("skin_is_div", false)

            override fun onSuccess() {
                applying = false
                progressBar.progress = 100
                SharedPrefs.putString("cur_use_theme_id", id)
                // Only unseen ids are put at the front, so a theme applied again keeps its old
                // place in the list.
                val ids = CacheHelper.getList(USED_THEME_IDS, String::class.java)
                if (!ids.contains(id)) {
                    ids.add(0, id)
                    CacheHelper.putList(USED_THEME_IDS, ids)
                }
                // The try-out screen opens with the cover, and this screen stays open behind it.
                SkinAttemptActivity.launch(this@SkinDetailActivity, Intent().apply {
                    ThemeCoverUrl = viewModel.themeDetails.value?.cover
                })
            }

            override fun onFailed(errMsg: String?) = failed()
        }, ZipSkinLoader().type)
    }

    private fun failed() {
        applying = false
        Toast.makeText(this, R.string.download_fail, Toast.LENGTH_SHORT).show()
    }

    companion object intentHelper {
        private const val EXTRA_ID = "id"
        const val USED_THEME_IDS = "all_use_theme_ids"

        fun putId(intent: Intent, id: String) {
            intent.putExtra(EXTRA_ID, id)
        }

        /**
         * block gets the companion as receiver, so it can call putId on the new intent before it
         * starts.
         */
        fun launch(activity: Activity, block: intentHelper.(Intent) -> Unit) {
            val intent = Intent(activity, SkinDetailActivity::class.java)
            block(intent)
            activity.startActivity(intent)
        }
    }
}
