package com.draviria.universal.keyboard.mine.adapter

import android.view.View
import android.widget.ImageView
import app.common.SharedPrefs
import app.common.StringUtils
import app.image.transform.ImageOptions
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import common.support.img.glide.loadLocalImage
import common.support.img.glide.loadNetworkImage
import common.support.widget.RoundImageView
import common.view.KiwiTextView

/**
 * Grid adapter for custom keyboard backgrounds; isEdit is read on each bind, so changing it only
 * takes effect after the items are rebound.
 */
class MineBgAdapter(var isEdit: Boolean = false, data: MutableList<SkinCustomDataChild> = mutableListOf()) : BaseQuickAdapter<SkinCustomDataChild, BaseViewHolder>(R.layout.item_mine_bg, data) {

    var onEditCurBgListener: ((item: SkinCustomDataChild) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: SkinCustomDataChild) {
        val itemView = holder.itemView
        holder.addOnClickListener(R.id.lav_custom, R.id.fl_cover, R.id.item_fragment_mine_skin_delete_iv)
        // The current background is the item whose id equals the stored "skin_custom_name"; when
        // nothing is stored, the empty default makes the match depend only on an empty id.
        val selected = SharedPrefs.getString2("skin_custom_name", "") == item.id

        // In edit mode the delete icon shows on every item except the current one, so the
        // background in use cannot be removed from here.
        itemView.findViewById<ImageView>(R.id.item_fragment_mine_skin_delete_iv).visibility = if (!selected && isEdit) View.VISIBLE else View.GONE

        // The item with id "-1" shows the animation instead of a cover image
        if (item.id == "-1") {
            // Overrides the delete visibility set above, so the "-1" item never shows a delete
            // icon, even in edit mode.
            itemView.findViewById<ImageView>(R.id.item_fragment_mine_skin_delete_iv).visibility = View.GONE
            // Clears any cover left from a previously bound item, since holders are recycled.
            itemView.findViewById<RoundImageView>(R.id.iv_cover).setImageResource(0)
            itemView.findViewById<LottieAnimationView>(R.id.lav_custom).visibility = View.VISIBLE
            itemView.findViewById<KiwiTextView>(R.id.ic_current_bg).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_bottom_edit).visibility = View.GONE
        } else {
            itemView.findViewById<LottieAnimationView>(R.id.lav_custom).visibility = View.GONE
            // Remote paths go through the network loader and anything else through the local
            // loader; both fall back to the same placeholder on error.
            if (StringUtils.isUrl(item.imgFilePath)) {
                itemView.findViewById<RoundImageView>(R.id.iv_cover).loadNetworkImage(item.imgFilePath, ImageOptions().apply {
                    placeholder(R.drawable.default_placeholder_img_30)
                    error(R.drawable.default_placeholder_img_30)
                    circleCrop(true)
                })
            } else {
                itemView.findViewById<RoundImageView>(R.id.iv_cover).loadLocalImage(item.imgFilePath, ImageOptions().apply {
                    placeholder(R.drawable.default_placeholder_img_30)
                    error(R.drawable.default_placeholder_img_30)
                    circleCrop(true)
                })
            }
            val selectIndex = item.id == SharedPrefs.getString2("skin_custom_name", "")
            itemView.findViewById<KiwiTextView>(R.id.ic_current_bg).visibility = if (selectIndex) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.iv_bottom_edit).visibility = if (selectIndex) View.VISIBLE else View.GONE

        }
    }
}
