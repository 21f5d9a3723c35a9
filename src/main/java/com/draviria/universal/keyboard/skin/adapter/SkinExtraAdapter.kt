/*
 * Binds one skin entry per list row: its name, a preview image, a badge when the row matches the
 * stored skin name, and a tag picked from the item's tag code. The preview loads through one of
 * two image helpers, chosen by whether the preview string is empty. Each bind reads the stored
 * "skin_name" preference again, so the badges only change when rows are rebound. The row's
 * exposure layout also gets the item id as its bind data.
 */
package com.draviria.universal.keyboard.skin.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinExtraItem
import com.wp.exposure.view.ExposureRelativeLayout
import common.support.img.glide.loadImageWithFallback
import common.support.img.glide.loadImageWithOptions
import common.support.utils.DownloadHelper
import common.support.widget.RoundImageView
import common.view.KiwiTextView
import app.image.transform.ImageOptions
import language.support.util.MultiLanguageUtil as LanguageUtils
import app.common.SharedPrefs
import app.common.StringUtils

class SkinExtraAdapter(data: MutableList<SkinExtraItem> = mutableListOf()) :
        BaseQuickAdapter<SkinExtraItem, BaseViewHolder>( R.layout.item_fragment_skin_extra, data) {

    /**
     * Runs each time the list binds or rebinds a row. It sets the image and the visibility of the
     * badge and both tag views in every case, so a recycled row keeps nothing from its last item.
     */
    override fun convert(helper: BaseViewHolder, item: SkinExtraItem) {
        helper.itemView.findViewById<KiwiTextView>(R.id.item_fragment_skin_extra_tv).text = item.name
        // Both branches use the same placeholder, error image and center crop. Only the loading
        // helper differs between a non-empty and an empty preview.
        if (StringUtils.isNotEmpty(item.preview)) {
            helper.itemView.findViewById<RoundImageView>(R.id.item_fragment_skin_extra_iv).loadImageWithOptions(item.preview, ImageOptions().apply {
                placeholder(R.drawable.default_placeholder_img)
                error(R.drawable.default_placeholder_img)
                isCenterCrop = true
            })
        } else {
            helper.itemView.findViewById<RoundImageView>(R.id.item_fragment_skin_extra_iv).loadImageWithFallback(item.preview, ImageOptions().apply {
                placeholder(R.drawable.default_placeholder_img)
                error(R.drawable.default_placeholder_img)
                isCenterCrop = true
            })
        }
        val skinName = SharedPrefs.getString2("skin_name", "")
        // Takes the base name from the item's download url. A missing url is passed on as an empty
        // string.
        val currentSkinName = DownloadHelper.getFileBaseName(item.url.orEmpty())
        // This is a substring match. For example, a stored name of "blue_theme" and a base name of
        // "blue" show the current-skin badge.
        helper.itemView.findViewById<ImageView>(R.id.ic_current_skin).visibility = if ( skinName.contains(currentSkinName ?: "")) View.VISIBLE else View.GONE
        // Code 1 shows the hot icon and code 2 the new icon. Code 3 shows a text tag from
        // tag_other, hidden when that text is empty. Any other code hides both tag views.
        when (item.tag) {
            1 -> {
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_extra_tag_iv).visibility = View.VISIBLE
                helper.itemView.findViewById<KiwiTextView>(R.id.tv_custom_tag).visibility = View.GONE
                // The Kazakh language gets the plain drawable, and any other language gets the
                // _uygur variant.
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_extra_tag_iv).setImageResource(if (LanguageUtils.getInstance().isKazakh()) R.drawable.ic_skin_tag_hot else R.drawable.ic_skin_tag_hot_uygur)
            }
            2 -> {
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_extra_tag_iv).visibility = View.VISIBLE
                helper.itemView.findViewById<KiwiTextView>(R.id.tv_custom_tag).visibility = View.GONE
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_extra_tag_iv).setImageResource(if (LanguageUtils.getInstance().isKazakh()) R.drawable.ic_skin_tag_new else R.drawable.ic_skin_tag_new_uygur)
            }
            3 -> {
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_extra_tag_iv).visibility = View.GONE
                helper.itemView.findViewById<KiwiTextView>(R.id.tv_custom_tag).visibility = if (TextUtils.isEmpty(item.tag_other)) View.GONE else View.VISIBLE
                helper.itemView.findViewById<KiwiTextView>(R.id.tv_custom_tag).text = item.tag_other
            }
            else -> {
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_extra_tag_iv).visibility = View.GONE
                helper.itemView.findViewById<KiwiTextView>(R.id.tv_custom_tag).visibility = View.GONE
            }
        }

        // Passes the item id as text, so an id of 42 becomes "42".
        helper.itemView.findViewById<ExposureRelativeLayout>(R.id.item_fragment_skin_extra_iv_layout).setExposureBindData(item.id.toString())
    }
}
