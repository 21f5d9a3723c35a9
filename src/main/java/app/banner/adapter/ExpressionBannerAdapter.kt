/*
 * Binds expression banner entries on top of AdBannerAdapter. The base binds first, then the entry
 * picture is loaded into whichever image view the holder type provides, and holders of any other
 * type return without further binding.
 */
package app.banner.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.banner.AdBannerAdapter
import app.banner.AdBannerAdapter.BaseViewHolder2
import app.common.StringUtils
import app.image.transform.ImageOptions
import com.draviria.universal.keyboard.api.domain.ExpressionBanner
import common.support.img.glide.loadNetworkImage
import common.support.img.glide.loadPlaceholderImage
import skin.support.R

class ExpressionBannerAdapter(context: Context, mDatas: MutableList<ExpressionBanner>) : AdBannerAdapter<ExpressionBanner>(context, mDatas) {
    override fun onBindView(holder: RecyclerView.ViewHolder, data: ExpressionBanner, position: Int, size: Int) {
        super.onBindView(holder, data, position, size)
        // Plain entries come in the base's ImageViewHolder, ads in BaseViewHolder2; both show the
        // entry's picture.
        val image = when (holder) {
            is BaseViewHolder2 -> holder.imageView()
            is AdBannerAdapter<*>.ImageViewHolder -> holder.imageView
            else -> return
        }
        // A non-empty img goes through loadNetworkImage. Both branches set default_placeholder_img
        // as placeholder and error and turn on isAutoSize, so only the loader call differs between
        // them.
        if (StringUtils.isNotEmpty(data.img)) {
            image.loadNetworkImage(data.img, ImageOptions().apply {
                placeholder(R.drawable.default_placeholder_img)
                error(R.drawable.default_placeholder_img)
                isAutoSize = true
            })
        } else {
            // An empty img falls here and is passed on to loadPlaceholderImage unchanged.
            image.loadPlaceholderImage(data.img, ImageOptions().apply {
                placeholder(R.drawable.default_placeholder_img)
                error(R.drawable.default_placeholder_img)
                isAutoSize = true
            })
        }
    }
}
