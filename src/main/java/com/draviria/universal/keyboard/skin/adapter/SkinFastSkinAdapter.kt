/*
 * Binds one quick-skin tile per row: its icon image and a corner tag icon picked from the item's
 * tag code. The tag drawable depends on whether the app language is Kazakh.
 */
package com.draviria.universal.keyboard.skin.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.Diy
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import common.support.img.glide.loadImageWithFallback
import language.support.util.MultiLanguageUtil as LanguageUtils

class SkinFastSkinAdapter(data: MutableList<Diy> = mutableListOf()) : BaseQuickAdapter<Diy, BaseViewHolder>(
        R.layout.item_fragment_skin_fast,data) {

    override fun convert(helper: BaseViewHolder, item: Diy) {
        helper.itemView.findViewById<QMUIRadiusImageView>(R.id.item_fragment_skin_fast_iv).loadImageWithFallback(item.icon)

        // Made visible before the switch, so a row recycled from a hidden-tag item shows its tag
        // again for codes 1 and 2.
        helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_fast_tag_iv).visibility = View.VISIBLE
        // Code 1 shows the hot icon and code 2 the new icon. Any other code hides the tag.
        when (item.tag) {
            1 -> {
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_fast_tag_iv).setImageResource(if (LanguageUtils.getInstance().isKazakh()) R.drawable.ic_skin_tag_hot else R.drawable.ic_skin_tag_hot_uygur)
            }
            2 -> {
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_fast_tag_iv).setImageResource(if (LanguageUtils.getInstance().isKazakh()) R.drawable.ic_skin_tag_new else R.drawable.ic_skin_tag_new_uygur)
            }
            else -> {
                helper.itemView.findViewById<ImageView>(R.id.item_fragment_skin_fast_tag_iv).visibility = View.GONE
            }
        }
    }
}
