/*
 * Binds each Sticker into the item_fragment_doutu_grid layout. The round image is loaded with a
 * placeholder and a circle crop, the heart icon follows the collect flag, and a Lottie collection
 * view is shown only for uncollected stickers. The image, heart and animation register child
 * clicks, so the adapter's owner reacts to taps on them through the base adapter's child-click
 * callback.
 */
package com.draviria.universal.keyboard.emoticon.adapter

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.Sticker
import app.common.StringUtils
import app.image.transform.ImageOptions
import common.support.img.glide.loadBitmapImage
import common.support.img.glide.loadImage
import common.support.widget.RoundImageView

class DoutuExtraAdapter(data: MutableList<Sticker> = arrayListOf()) :
    BaseQuickAdapter<Sticker, BaseViewHolder>(R.layout.item_fragment_doutu_grid, data) {
    override fun convert(helper: BaseViewHolder, item: Sticker) {
        // A non-empty img goes through loadBitmapImage, and any other img value goes to loadImage.
        // Both calls use ic_placeholder as the placeholder and the error image.
        if (StringUtils.isNotEmpty(item.img)) {
            helper.itemView.findViewById<RoundImageView>(R.id.item_fragment_doutu_grid_iv)
                .loadBitmapImage(item.img, ImageOptions().apply {
                    placeholderRes = R.drawable.ic_placeholder
                    errorRes = R.drawable.ic_placeholder
                    isCircle = true
                })
        } else {
            helper.itemView.findViewById<RoundImageView>(R.id.item_fragment_doutu_grid_iv)
                .loadImage(item.img, ImageOptions().apply {
                    placeholderRes = R.drawable.ic_placeholder
                    errorRes = R.drawable.ic_placeholder
                    isCircle = true
                })
        }
        helper.itemView.findViewById<ImageView>(R.id.item_fragment_doutu_grid_add)
            .setImageResource(if (item.collect == 1) R.drawable.ic_added_heart else R.drawable.ic_heart)
        // Only collect == 1 counts as collected, so any other value, such as 0, shows the
        // animation.
        helper.itemView.findViewById<LottieAnimationView>(R.id.item_fragment_doutu_grid_collection)
            .setVisibility(if (item.collect != 1) View.VISIBLE else View.GONE)
        // Only the collected case makes the heart visible here. For other items, its visibility is
        // left as the layout or a previous bind set it.
        if (item.collect == 1) {
            helper.itemView.findViewById<ImageView>(R.id.item_fragment_doutu_grid_add).visibility =
                View.VISIBLE
        }
        helper.addOnClickListener(R.id.item_fragment_doutu_grid_iv)
        helper.addOnClickListener(R.id.item_fragment_doutu_grid_add)
        helper.addOnClickListener(R.id.item_fragment_doutu_grid_collection)
    }
}
