/*
 * Binds each SkinCustomDataChild to an item_category_bg cell in a background grid. The entry with
 * id "-1" shows only an animation view. Every other entry loads its cover without caching and
 * reflects two kinds of state: whether its id equals the stored "skin_custom_name" preference, and
 * whether it is downloading. Taps on the current-skin area and the edit button are passed on as
 * child clicks to whoever listens on the adapter.
 */
package com.draviria.universal.keyboard.skin.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import common.support.img.glide.loadBitmapImage
import common.support.img.glide.loadGif
import kotlinx.android.synthetic.main.item_category_bg.view.*
import app.common.SharedPrefs
import app.common.StringUtils
import app.image.transform.ImageOptions

class BgListAdapter(data: MutableList<SkinCustomDataChild> = ArrayList()) :
    BaseQuickAdapter<SkinCustomDataChild, BaseViewHolder>(R.layout.item_category_bg, data) {

    override fun convert(helper: BaseViewHolder, item: SkinCustomDataChild) {
        with(helper.itemView) {
            // Both registrations reach the adapter's item child click listener, which tells the
            // two apart by view id.
            helper.addOnClickListener(R.id.item_activity_bg_current)
            helper.addOnClickListener(R.id.iv_bottom_edit)
            // Clears the cover left on a recycled holder before a new image is loaded.
            iv_cover.setImageResource(0)
            // The item with id "-1" shows the custom entry animation instead of a skin
            if (item.id == "-1") {
                // Both branches set every visibility explicitly because holders are reused, so a
                // view left visible by an earlier item would otherwise stay on screen.
                lav_custom.isVisible = true
                iv_loading_bg.isGone = true
                download_bg_progress.isGone = true
                ic_current_bg.isGone = true
                iv_bottom_edit.isGone = true
            } else {
                lav_custom.isGone = true
                if (StringUtils.isNotEmpty(item.cover)) {
                    iv_cover.loadBitmapImage(item.cover, ImageOptions().apply {
                        placeholderResId = R.drawable.default_placeholder_img_30
                        errorResId = R.drawable.default_placeholder_img_30
                        isNoCache = true
                    })
                } else {
                    iv_cover.loadGif(item.cover, ImageOptions().apply {
                        placeholderResId = R.drawable.default_placeholder_img_30
                        errorResId = R.drawable.default_placeholder_img_30
                        isNoCache = true
                    })
                }

                // Only the item whose id equals the stored preference shows the current badge and
                // the edit button, and all other items hide both.
                val isCurrentSkin = SharedPrefs.getString2(
                    "skin_custom_name",
                    ""
                ) == item.id
                ic_current_bg.isVisible = isCurrentSkin
                iv_bottom_edit.isVisible = isCurrentSkin
                // The loading overlay and the progress bar follow the downloading flag together
                // and are reset on every bind.
                iv_loading_bg.isVisible = item.downloading
                download_bg_progress.isVisible = item.downloading
            }
        }
    }
}
