/*
 * Supplies the pages of a banner carousel for a list of Yan items. Each page holds two
 * RoundImageViews, both loaded from the same preview URL, and each shows a placeholder while
 * loading and on error. GIF URLs go through the GIF loader into riv_gif, and any other URL is
 * loaded as a bitmap into both views. getRealPosition turns a carousel position into an item
 * index, using the loop-padded mode.
 */
package app.wow.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.StringUtils
import app.image.transform.ImageOptions
import com.draviria.universal.keyboard.api.domain.Yan
import com.youth.banner.adapter.BannerAdapter
import common.support.img.glide.loadBitmapPreview
import common.support.img.glide.loadGifPreview
import common.support.widget.RoundImageView
import com.youth.banner.util.BannerUtils
import skin.support.R

class BannerImageAdapter(mDatas: List<Yan>) :
    BannerAdapter<Yan, BannerImageAdapter.ImageHolder>(mDatas) {
    var curPosition: Int = 0

    override fun onBindView(holder: ImageHolder, data: Yan, position: Int, size: Int) {
        // Only gifImage depends on the URL type; bitmapImage gets a bitmap load in both branches.
        if(StringUtils.isGifUrl(data.preview))
        {
            holder.gifImage.loadGifPreview(data.preview, ImageOptions().apply {
                placeholder(R.drawable.ic_placeholder)
                error(R.drawable.ic_placeholder)
                centerCrop(true)
            })

            holder.bitmapImage.loadBitmapPreview(data.preview , ImageOptions().apply {
                placeholder(R.drawable.ic_placeholder)
                error(R.drawable.ic_placeholder)
                centerCrop(true)
            })
        }
        else
        {
            holder.gifImage.loadBitmapPreview(data.preview , ImageOptions().apply {
                placeholder(R.drawable.ic_placeholder)
                error(R.drawable.ic_placeholder)
                centerCrop(true)
            })

            holder.bitmapImage.loadBitmapPreview(data.preview , ImageOptions().apply {
                placeholder(R.drawable.ic_placeholder)
                error(R.drawable.ic_placeholder)
                centerCrop(true)
            })
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // Inflating with a null parent drops the root's XML layout params, so they are set here to
        // make the page fill the banner.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_wow_banner, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ImageHolder(view)
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gifImage = itemView.findViewById<RoundImageView>(R.id.riv_gif)
        var bitmapImage = itemView.findViewById<RoundImageView>(R.id.riv_bitmap)
    }

    override fun getRealPosition(position: Int): Int {
        // With true, one extra page sits at each end for looping. With 3 items, position 0 maps to
        // 2, positions 1 to 3 map to 0 to 2, and 4 maps to 0.
        return BannerUtils.getRealPosition(true, position, realCount)
    }
}
