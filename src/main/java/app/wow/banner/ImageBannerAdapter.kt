/*
 * Shows a list of image strings as a banner carousel, with one full-size rounded image per page.
 * onCreateHolder builds each page's view, and onBindView loads the string into it, choosing the
 * bitmap or GIF loader by whether the string is empty.
 */
package app.wow.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.StringUtils
import app.image.transform.ImageOptions
import com.youth.banner.adapter.BannerAdapter
import common.support.img.glide.loadBitmapImage
import common.support.img.glide.loadGif
import common.support.widget.RoundImageView
import skin.support.R

class ImageBannerAdapter(mDatas: List<String>) : BannerAdapter<String, ImageBannerAdapter.ImageViewHolder>(mDatas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = RoundImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // CENTER_CROP fills the page and trims any overflow, unlike the child banner, which fits
        // the whole image inside.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageViewHolder(imageView)
    }

    override fun onBindView(holder: ImageViewHolder, data: String, position: Int, size: Int) {
        // Non-empty strings load as cropped bitmaps, and an empty string goes to loadGif with
        // matching placeholder and error drawables.
        if (StringUtils.isNotEmpty(data)) {
            holder.imageView.loadBitmapImage(data, ImageOptions().apply {
                placeholder = R.drawable.default_placeholder_img
                errorImage = R.drawable.default_placeholder_img
                isCrop = true
            })
        } else {
            holder.imageView.loadGif(data, ImageOptions().apply {
                //设置占位图
                placeholder = R.drawable.default_placeholder_img
                //设置错误图
                errorImage = R.drawable.default_placeholder_img
                isCrop = true
            })
        }
    }

    /**
     * The holder keeps the page's image view as a field, so onBindView can reach it directly.
     */
    inner class ImageViewHolder(imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        var imageView: ImageView = imageView
    }
}
