/*
 * Feeds a looping banner with items of type T: each banner position is mapped to a real data
 * index, ad items get an inflated ad layout and the rest a rounded image view. For ad holders,
 * binding loads the ad's creative image and sends taps to ADHelper with that item's ad data. Items
 * can be added after creation, and each addition redraws the whole banner.
 */
package app.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.draviria.universal.inputmethod.input.utils.ADHelper
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.BaseAdBannerData
import com.youth.banner.adapter.BannerAdapter
import common.support.img.glide.loadImage
import common.support.model.AdListData
import common.support.widget.RoundImageView

open class AdBannerAdapter<T : BaseAdBannerData>(
    val mContext: Context,
    mDatas: List<T>
) : BannerAdapter<T, RecyclerView.ViewHolder>(mDatas) {
    /**
     * Inserts into the shared mDatas list and refreshes every item, so the positions shifted by
     * the insert are bound again too.
     */
    fun insertItem(position: Int, data: T) {
        mDatas.add(position, data)
        notifyDataSetChanged()
    }

    fun appendItem(data: T) {
        mDatas.add(data)
        notifyDataSetChanged()
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        data: T,
        position: Int,
        size: Int
    ) {
        // Only holders built from the ad layout are bound, and only when the item returns ad data;
        // otherwise nothing is loaded and no click listener is set.
        if (holder !is BaseViewHolder2) return
        val adData: AdListData? = data.getAdData()
        if (adData != null) {
            holder.imageView.loadImage(
                url = adData.creativeUrl
            )
            holder.imageView.setOnClickListener {
                ADHelper.onAdClick(
                    mContext, adData
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Banner positions cover a looping range, so each one is converted to an index into mDatas
        // before the lookup; 1 marks ad items and must match the branch in onCreateHolder.
        val itemPosition: Int = getRealPosition(position)

        return if (mDatas[itemPosition]
                .isAd()
        ) 1 else 0
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // Inflated without a parent, so the root gets no layout params from XML and they are
            // set below to fill the banner.
            val view = View.inflate(
                parent.context,
                R.layout.ad_banner_view,
                null
            )
            view.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            BaseViewHolder2(view)
        } else {
            val imageView = RoundImageView(parent.context)
            imageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            imageView.setBackgroundResource(skin.support.R.drawable.base_all_radius10_f9f9f9_bg)
            ImageViewHolder(imageView)
        }
    }

    class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_ad_cover)

        fun imageView() = imageView
    }

    inner class ImageViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(
        imageView
    )
}
