/*
 * Draws each pack's name and logo, and shows the delete mark only while isEditMode is true. It
 * registers clicks on the tile and on the delete mark, so the item-child click listener receives
 * both.
 */
package com.draviria.universal.keyboard.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.ExpressionDetail
import common.support.img.glide.loadImage

/** My emoticon packs: a tile per pack, with a delete mark in edit mode. */
class MineExpressionAdapter : BaseQuickAdapter<ExpressionDetail, BaseViewHolder>(R.layout.item_mine_sticker) {
    /**
     * Setting this redraws nothing by itself; rows change only after the adapter is notified.
     */
    var isEditMode = false

    fun isEmptyList(): Boolean = data.isEmpty()

    override fun convert(helper: BaseViewHolder, item: ExpressionDetail) {
        helper.getView<TextView>(R.id.tv_title).text = item.name
        helper.getView<ImageView>(R.id.stickerAvatar).loadImage(item.logo)
        helper.getView<View>(R.id.tv_delete).visibility = if (isEditMode) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.cl_mine_sticker)
        helper.addOnClickListener(R.id.tv_delete)
    }
}
