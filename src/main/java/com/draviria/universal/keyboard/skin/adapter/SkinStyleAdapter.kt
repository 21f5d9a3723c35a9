/*
 * Binds each SkinStyleData to a single style image. convert reads only the cover URL and sets
 * nothing else on the cell.
 */
package com.draviria.universal.keyboard.skin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinStyleData

import app.image.transform.ImageOptions
import app.common.StringUtils
import common.support.img.glide.loadGifImage
import common.support.img.glide.loadStaticImage
import kotlinx.android.synthetic.main.item_skin_style.view.*

/**
 * @desc 皮肤风格适配器
 */
class SkinStyleAdapter @JvmOverloads constructor(
    data: MutableList<SkinStyleData> = arrayListOf()
) : BaseQuickAdapter<SkinStyleData, BaseViewHolder>(R.layout.item_skin_style, data) {

    override fun convert(helper: BaseViewHolder, item: SkinStyleData) {
        helper.itemView.apply {
            // isGifUrl on the cover chooses the GIF or static loader. Both loaders get the same
            // placeholder, error drawable and circle option, so a missing or failed cover shows
            // the default placeholder.
            if (StringUtils.isGifUrl(item.cover)) {
                iv_style.loadGifImage(
                    item.cover,
                    ImageOptions().apply {
                        placeholder = R.drawable.default_placeholder_img
                        error = R.drawable.default_placeholder_img
                        isCircle = true
                    }
                )
            } else {
                iv_style.loadStaticImage(
                    item.cover,
                    ImageOptions().apply {
                        placeholder = R.drawable.default_placeholder_img
                        error = R.drawable.default_placeholder_img
                        isCircle = true
                    }
                )
            }
        }
    }

}
