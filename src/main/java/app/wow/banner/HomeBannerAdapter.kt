/*
 * Binds Banner items into an ad banner carousel and loads each banner's img after AdBannerAdapter
 * has done its own binding.
 */
package app.wow.banner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.banner.AdBannerAdapter
import app.common.StringUtils
import app.image.transform.ImageOptions
import com.draviria.universal.keyboard.api.domain.Banner
import common.support.img.glide.loadBitmapImage
import common.support.img.glide.loadImage
import skin.support.R

class HomeBannerAdapter(context: Context, mDatas: MutableList<Banner>) : AdBannerAdapter<Banner>(context, mDatas) {

    override fun onBindView(holder: RecyclerView.ViewHolder, data: Banner, position: Int, size: Int) {
        // The base binding runs first, so the image load below is applied after it.
        super.onBindView(holder, data, position, size)
        // Only BaseViewHolder2 holders get an image here; any other holder keeps what the
        // superclass bound.
        if (holder is BaseViewHolder2) {
            // A non-empty img loads as a cropped bitmap, and an empty one goes to loadImage, both
            // with the same default placeholder.
            if (StringUtils.isNotEmpty(data.img)) {
                holder.imageView.loadBitmapImage(data.img, ImageOptions().apply {
                    placeholder = R.drawable.default_placeholder_img
                    errorImage = R.drawable.default_placeholder_img
                    isCrop = true
                })
            } else {
                holder.imageView.loadImage(data.img, ImageOptions().apply {
                    placeholder = R.drawable.default_placeholder_img
                    errorImage = R.drawable.default_placeholder_img
                    isCrop = true
                })
            }

        }
    }


}
