/*
 * Binds Sticker items into the same grid layout as DoutuExtraAdapter. It loads the round image and
 * sets the heart icon and the Lottie collection view from the collect flag. The isSingleType flag
 * is fixed at construction and decides whether those collect controls appear at all: when it is
 * false, both are hidden for every item. Child clicks on the image, heart and animation are
 * registered so the adapter's owner can respond to them.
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

class DoutuGirdAdapter(
    val isSingleType: Boolean,
    data: MutableList<Sticker> = arrayListOf(),
) : BaseQuickAdapter<Sticker, BaseViewHolder>(R.layout.item_fragment_doutu_grid, data) {
    override fun convert(helper: BaseViewHolder, item: Sticker) {
        // A non-empty img uses loadBitmapImage and any other value uses loadImage. Both use a
        // circle crop and ic_placeholder for the placeholder and the error image.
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

        helper.itemView.findViewById<LottieAnimationView>(R.id.item_fragment_doutu_grid_collection)
            .setVisibility(if (item.collect != 1) View.VISIBLE else View.GONE)
        // This check must stay after the collect-based visibility above, because it hides both
        // controls last. For example, with isSingleType false and collect 0, the animation first
        // becomes VISIBLE and then GONE.
        if (!isSingleType) {
            helper.itemView.findViewById<ImageView>(R.id.item_fragment_doutu_grid_add)
                .setVisibility(View.GONE)
            helper.itemView
                .findViewById<LottieAnimationView>(R.id.item_fragment_doutu_grid_collection)
                .setVisibility(View.GONE)
        }
        helper.addOnClickListener(R.id.item_fragment_doutu_grid_iv)
        helper.addOnClickListener(R.id.item_fragment_doutu_grid_add)
        helper.addOnClickListener(R.id.item_fragment_doutu_grid_collection)
    }
}
