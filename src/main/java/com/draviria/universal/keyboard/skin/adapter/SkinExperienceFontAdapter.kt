/*
 * Binds FontType entries to item_recommend_font_type cells in a font list. Each cell loads the
 * font preview image without caching and marks the font whose id matches the stored "font_id"
 * preference as current. It also shows an overlay with a progress bar while that font is
 * downloading.
 */
package com.draviria.universal.keyboard.skin.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.FontType
import common.support.img.glide.loadBitmapImage
import common.support.img.glide.loadGif
import kotlinx.android.synthetic.main.item_recommend_font_type.view.*
import app.common.SharedPrefs
import app.common.StringUtils
import app.image.transform.ImageOptions

class SkinExperienceFontAdapter(
    data: MutableList<FontType> = ArrayList()
) :
    BaseQuickAdapter<FontType, BaseViewHolder>(R.layout.item_recommend_font_type, data) {

    override fun convert(helper: BaseViewHolder, item: FontType) {
        with(helper.itemView) {
            // A non-empty img goes through the bitmap loader, and both paths use the same
            // placeholder and error drawable.
            if (StringUtils.isNotEmpty(item.img)) {
                iv_font_type.loadBitmapImage(item.img, ImageOptions().apply {
                    placeholderResId = R.drawable.default_placeholder_img
                    errorResId = R.drawable.default_placeholder_img
                    isNoCache = true
                })
            } else {
                iv_font_type.loadGif(item.img, ImageOptions().apply {
                    placeholderResId = R.drawable.default_placeholder_img
                    errorResId = R.drawable.default_placeholder_img
                    isNoCache = true
                })
            }
            // When no "font_id" is stored, the default "10" makes the font with id "10" show as
            // current.
            item_activity_font_type_current.isVisible =
                SharedPrefs.getString2("font_id", "10") == item.id
            // The overlay and the progress bar follow the downloading flag together, and both are
            // reset on every bind so recycled cells show the right state.
            iv_font_bg.isVisible = item.downloading
            progressBar.isVisible = item.downloading
        }
    }
}
