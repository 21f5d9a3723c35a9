/*
 * Binds each image URL string in a skin detail list to an image view and a divider. Empty or null
 * strings are skipped entirely. For the others, isGifUrl picks the GIF or static loader, using a
 * shared placeholder and error drawable. The divider's visibility is worked out from the item's
 * position within the data after subtracting any headers.
 */
package com.draviria.universal.keyboard.skin.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R

import app.image.transform.ImageOptions
import app.common.StringUtils
import common.support.img.glide.loadGifImage
import common.support.img.glide.loadStaticImage
import kotlinx.android.synthetic.main.item_wow_skin_detail_image.view.*

/**
 * @desc 皮肤详情图片适配器
 */
class WowSkinDetailImgAdapter @JvmOverloads constructor(
    data: MutableList<String> = arrayListOf()
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wow_skin_detail_image, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.itemView.apply {
            // Nothing on the cell is set for an empty string: neither the image nor the divider
            // visibility is touched.
            if (!TextUtils.isEmpty(item)) {
                if (StringUtils.isGifUrl(item)) {
                    iv_detail.loadGifImage(
                        item,
                        ImageOptions().apply {
                            placeholder = R.drawable.wow_placeholder_bg
                            error = R.drawable.wow_placeholder_bg
                            isCircle = true
                        }
                    )
                } else {
                    iv_detail.loadStaticImage(
                        item,
                        ImageOptions().apply {
                            placeholder = R.drawable.wow_placeholder_bg
                            error = R.drawable.wow_placeholder_bg
                            isCircle = true
                        }
                    )
                }
                // The divider is only shown below the last image
                v_divide.visibility = if (helper.layoutPosition - headerLayoutCount == data.size - 1) {
                    // The data index is layoutPosition minus headerLayoutCount. With one header
                    // and three images, the last image sits at layout position 3, and 3 − 1 = 2
                    // equals data.size − 1 = 2, so only it gets VISIBLE.
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

}
