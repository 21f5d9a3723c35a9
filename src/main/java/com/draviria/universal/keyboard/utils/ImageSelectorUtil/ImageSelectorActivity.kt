/*
 * Shows the first album ImageQuery returns in a four-column grid and gathers picks in selected,
 * which starts from the config's preselected paths. Each tap goes through onPicked, which either
 * ends at once with that one path or toggles the path in selected; the tapped cell is then rebound
 * so its frame follows the choice. Both ways out go through finishWith, which puts the paths under
 * SELECT_RESULT.
 */
package com.draviria.universal.keyboard.utils.ImageSelectorUtil

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.ImageQuery
import app.picker.ImageSelector
import com.bumptech.glide.Glide
import com.donkingliang.imageselector.entry.Image
import com.draviria.universal.keyboard.R

/**
 * The photo picker: the pictures of the device, newest first; one tap picks a single picture,
 * otherwise taps select up to the maximum and confirm returns them (extra select_result).
 */
class ImageSelectorActivity : AppCompatActivity() {
    private lateinit var config: RequestConfig
    private val images = ArrayList<Image>()
    /**
     * Paths of the chosen pictures in tap order; each bound cell checks it to decide on its frame.
     */
    private val selected = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_select)
        config = intent.getSerializableExtra(ImageSelector.KEY_CONFIG) as? RequestConfig ?: RequestConfig()
        config.selectedImages?.let { selected.addAll(it) }
        val list = findViewById<RecyclerView>(R.id.rv_image)!!
        list.layoutManager = GridLayoutManager(this, 4)
        list.adapter = Adapter()
        findViewById<View>(R.id.btn_back)!!.setOnClickListener { finish() }
        // Confirm with nothing chosen is ignored.
        findViewById<View>(R.id.btn_confirm)!!.setOnClickListener { if (selected.isNotEmpty()) finishWith(selected) }
        ImageQuery.loadAlbums(this, { albums ->
            runOnUiThread {
                images.clear()
                albums.firstOrNull()?.let { images.addAll(it.images) }
                list.adapter?.notifyDataSetChanged()
            }
        }, config.isCompressed)
    }

    private fun onPicked(path: String) {
        // The single-pick way is taken when isSingle is set, or when multi-select is off and the
        // maximum is one or less, so a default config ends on the first tap. Otherwise remove acts
        // as a toggle: a chosen path is dropped, and a new one is added only while under the
        // maximum, where zero or less means no limit. Example: with a maximum of 3 and 3 chosen,
        // tapping a fourth picture changes nothing.
        if (config.isSingle || !config.isMultiSelect && config.maxSelectCount <= 1) {
            finishWith(arrayListOf(path))
        } else if (!selected.remove(path) && (config.maxSelectCount <= 0 || selected.size < config.maxSelectCount)) {
            selected.add(path)
        }
    }

    private fun finishWith(paths: ArrayList<String>) {
        setResult(RESULT_OK, Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths))
        finish()
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The height is a quarter of the grid's width, matching the four columns so cells
                // come out square.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 4)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = images[position]
            Glide.with(holder.itemView).load(image.uri ?: image.path).into(holder.itemView as ImageView)
            // A selected picture is framed.
            val frame = if (image.path in selected) (4 * resources.displayMetrics.density).toInt() else 0
            holder.itemView.setPadding(frame, frame, frame, frame)
            holder.itemView.setBackgroundResource(if (frame > 0) R.color.base_3478F5 else 0)
            holder.itemView.setOnClickListener {
                onPicked(image.path)
                notifyItemChanged(holder.adapterPosition)
            }
        }

        override fun getItemCount() = images.size
    }

    companion object {
        private fun intent(activity: Activity, config: RequestConfig) =
            Intent(activity, ImageSelectorActivity::class.java).putExtra(ImageSelector.KEY_CONFIG, config)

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
