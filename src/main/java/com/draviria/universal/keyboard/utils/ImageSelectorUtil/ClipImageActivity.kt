/*
 * Runs a two-step crop: on first creation it opens the picker for one picture, and the picker's
 * result arrives in onActivityResult, which decodes the file, cuts it with clip and shows the cut.
 * The confirm button then writes the kept bitmap as JPEG into the cache directory and returns that
 * path. The incoming RequestConfig supplies the ratio and the compression flag, and clipped holds
 * the cut between showing it and confirming.
 */
package com.draviria.universal.keyboard.utils.ImageSelectorUtil

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.picker.ImageSelector
import com.donkingliang.imageselector.view.ClipImageView
import com.draviria.universal.keyboard.R
import java.io.File

/**
 * Picks one picture through the picker, shows it cut to the asked ratio (width / height, centred)
 * and on confirm saves the cut into the cache and returns its path (extra select_result).
 */
class ClipImageActivity : AppCompatActivity() {
    private lateinit var config: RequestConfig
    private var clipped: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_image)
        config = intent.getSerializableExtra(ImageSelector.KEY_CONFIG) as? RequestConfig ?: RequestConfig()
        findViewById<View>(R.id.btn_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.btn_confirm)!!.setOnClickListener { confirm() }
        // Only on a fresh start; after recreation the picker is not opened again.
        if (savedInstanceState == null) {
            val pick = RequestConfig().apply { isSingle = true; isCompressed = config.isCompressed }
            ImageSelectorActivity.openActivity(this, PICK, pick)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = data?.getStringArrayListExtra(ImageSelector.SELECT_RESULT)?.firstOrNull()
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        // A cancelled pick, an empty result or a file that cannot be decoded ends the screen
        // without setting a result.
        if (requestCode != PICK || bitmap == null) {
            finish()
            return
        }
        // A ratio of zero or below falls back to a square cut.
        clipped = clip(bitmap, if (config.cropRatio > 0) config.cropRatio else 1f)
        findViewById<ClipImageView>(R.id.process_img)!!.setImageBitmap(clipped)
    }

    private fun confirm() {
        // Confirm before any cut is shown does nothing.
        val bitmap = clipped ?: return
        // The millisecond timestamp gives each saved cut its own file name.
        val file = File(cacheDir, "clip_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, arrayListOf(file.absolutePath)))
        finish()
    }

    companion object {
        private const val PICK = 1

        /** The largest centred part of the bitmap whose width / height is ratio. */
        fun clip(bitmap: Bitmap, ratio: Float): Bitmap {
            // Width is tried first; if the height it needs exceeds the picture, height is used
            // instead. Example: a 1000×600 picture with ratio 1 wants h=1000 > 600, so h=600,
            // w=600, cut from x=200, y=0; with ratio 2 it keeps w=1000, h=500, cut from x=0, y=50.
            var w = bitmap.width
            var h = (w / ratio).toInt()
            if (h > bitmap.height) {
                h = bitmap.height
                w = (h * ratio).toInt()
            }
            return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
        }

        private fun intent(activity: Activity, config: RequestConfig) =
            Intent(activity, ClipImageActivity::class.java).putExtra(ImageSelector.KEY_CONFIG, config)

        @JvmStatic
        fun openActivity(activity: Activity, requestCode: Int, config: RequestConfig) {
            activity.startActivityForResult(intent(activity, config), requestCode)
        }

        @JvmStatic
        fun openActivity(fragment: android.app.Fragment, requestCode: Int, config: RequestConfig) {
            fragment.startActivityForResult(intent(fragment.activity, config), requestCode)
        }

        @JvmStatic
        fun openActivity(fragment: Fragment, requestCode: Int, config: RequestConfig) {
            fragment.startActivityForResult(intent(fragment.requireActivity(), config), requestCode)
        }
    }
}
