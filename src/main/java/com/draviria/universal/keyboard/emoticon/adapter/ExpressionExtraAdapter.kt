/*
 * Binds a row of the expression market list: a title, an add button and up to four preview images.
 * The add button's state depends on whether the sticker pack is in localEmoji. Each bind
 * recomputes isAdded from localEmoji and stores it on the StickerItem, and the add button's click
 * handler reads that flag. Replacing localEmoji and rebinding is therefore what changes a row's
 * state. Taps on an unadded item go to onAddStickerItemClickListener, and nothing happens when it
 * is null.
 */
package com.draviria.universal.keyboard.emoticon.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.input.data.Emoji
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.StickerItem
import common.support.img.glide.loadPlaceholderImage
import kotlinx.android.synthetic.main.item_fragment_expression_linear.view.*

/**
 * 表情市场：表情列表Item适配器
 *
 */
class ExpressionExtraAdapter(
    // key = Emoji.id; value = Emoji
    var localEmoji: HashMap<Int, Emoji> = hashMapOf(),
    data: MutableList<StickerItem> = arrayListOf(),
) : BaseQuickAdapter<StickerItem, BaseViewHolder>(
    R.layout.item_fragment_expression_linear, data
) {
    // click item callback
    var onAddStickerItemClickListener: ((StickerItem) -> Unit)? = null

    /**
     * 修改item内容
     */
    override fun convert(holder: BaseViewHolder, item: StickerItem) {
        holder.itemView.apply {
            tv_title.text = item.name
            // The map is keyed by Int, so item.id is converted before the lookup; a hit means the
            // pack is installed locally.
            val ret: Emoji? = localEmoji[item.id.toInt()]
            item.isAdded = ret != null
            // Both branches set the enabled state, text, background and success mark, so a reused
            // row never keeps the other row's state.
            if (item.isAdded) {
                // do emoji installed action
                tv_add.isEnabled = false
                tv_add.text = ""
                tv_add.setBackgroundResource(R.drawable.shape_3478f5_alpha30_5)
                iv_add_success.visibility = View.VISIBLE
            } else {
                // do emoji add action
                tv_add.isEnabled = true
                tv_add.text = context.getString(R.string.module_emoticon_doutu_add)
                tv_add.setBackgroundResource(R.drawable.shape_3478f5_5)
                iv_add_success.visibility = View.INVISIBLE
            }
            // Every slot starts at the placeholder; slots without an image keep it.
            listOf(iv_img1, iv_img2, iv_img3, iv_img4).forEach {
                it?.loadPlaceholderImage("", R.drawable.default_placeholder_img_15)
            }
            // Previews are taken by position. Indices past 3 match no branch, so a list of six
            // images shows only the first four. A null entry is loaded as an empty string, the
            // same as an unused slot.
            if (!item.img.isNullOrEmpty()) {
                for (index in item.img.indices) {
                    when (index) {
                        0 -> {
                            iv_img1?.loadPlaceholderImage(
                                item.img[index] ?: "", R.drawable.default_placeholder_img_15
                            )
                        }
                        1 -> {
                            iv_img2?.loadPlaceholderImage(
                                item.img[index] ?: "", R.drawable.default_placeholder_img_15
                            )
                        }
                        2 -> {
                            iv_img3?.loadPlaceholderImage(
                                item.img[index] ?: "", R.drawable.default_placeholder_img_15
                            )
                        }
                        3 -> {
                            iv_img4?.loadPlaceholderImage(
                                item.img[index] ?: "", R.drawable.default_placeholder_img_15
                            )
                        }
                    }
                }
            }

            // The listener is set again on each bind so it captures this row's item. The isAdded
            // check stops taps on an installed pack from calling back.
            tv_add.setOnClickListener {
                if (!item.isAdded) {
                    // emoji not added, do add
                    onAddStickerItemClickListener?.invoke(item)
                }
            }
        }
    }
}
