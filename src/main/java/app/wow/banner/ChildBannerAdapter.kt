/*
 * Feeds a list of Child items into a banner carousel and shows each item's preview as one rounded
 * image per page. The banner base class asks onCreateHolder for a full-size RoundImageView for
 * each page. It maps carousel positions to list indices through getRealPosition, then passes each
 * Child to onBindView, which picks a loader by whether preview is empty.
 */
package app.wow.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.StringUtils
import app.image.transform.ImageOptions
import com.draviria.universal.keyboard.api.domain.Child
import com.youth.banner.adapter.BannerAdapter
import common.support.img.glide.loadBitmapImage
import common.support.img.glide.loadGif
import common.support.widget.RoundImageView
import com.youth.banner.util.BannerUtils
import skin.support.R

class ChildBannerAdapter(mDatas: MutableList<Child>) : BannerAdapter<Child, ChildBannerAdapter.ChildViewHolder>(mDatas) {

    /**
     * The holder keeps the image view as a field, so binding reaches it directly.
     */
    inner class ChildViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val imageView = RoundImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * CENTER_INSIDE keeps the whole preview visible, and the rounded light background fills
         * any space left around it.
         */
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setBackgroundResource(R.drawable.base_all_radius10_f9f9f9_bg)
        return ChildViewHolder(imageView)
    }

    override fun getRealPosition(position: Int): Int {
        // The true flag has BannerUtils treat positions as shifted by the looping pages, so the
        // result is an index into the Child list.
        return BannerUtils.getRealPosition(true, position, realCount)
    }

    override fun onBindView(holder: ChildViewHolder, data: Child, position: Int, size: Int) {
        // A non-empty preview loads as a cropped bitmap, and both branches use the same
        // placeholder while loading and on failure.
        if (StringUtils.isNotEmpty(data.preview)) {
            holder.imageView.loadBitmapImage(data.preview, ImageOptions().apply {
                placeholder = R.drawable.ic_placeholder
                errorImage = R.drawable.ic_placeholder
                isCrop = true
            })
        } else {
            // Reached only when preview is empty; that empty value goes to loadGif with options
            // that match the bitmap branch.
            holder.imageView.loadGif(data.preview, ImageOptions().apply {
                //设置占位图
                placeholder = R.drawable.ic_placeholder
                //设置错误图
                errorImage = R.drawable.ic_placeholder
                isCrop = true
            })
        }
    }


}
