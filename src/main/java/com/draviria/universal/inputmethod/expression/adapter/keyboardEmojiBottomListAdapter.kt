/*
 * Binds one emoji category icon in a bottom bar: the icon image, a highlight background shown only
 * for the selected item, and a tint that matches the current skin and night mode. Each bind first
 * clears earlier tinting and then applies one color filter, so recycled rows cannot carry another
 * item's colors. The highlight alpha starts at 0.5 and stays there only in default-skin day mode;
 * night mode lowers it to 0.1 and any custom skin to 0.2.
 */
package com.draviria.universal.inputmethod.expression.adapter

import skin.support.content.res.SkinCompatResources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import androidx.core.content.ContextCompat
import common.support.ext.isNightMode
import emoji.keyboard.panel.bottom.data.model.EmojiBottomItem
import skin.support.SkinCompatManager

class keyboardEmojiBottomListAdapter(data: MutableList<EmojiBottomItem> = mutableListOf()):
    BaseQuickAdapter<EmojiBottomItem, BaseViewHolder>(R.layout.item_keyboard_emoji_buttom, data){
    override fun convert(helper: BaseViewHolder, item: EmojiBottomItem) {
        helper.itemView.findViewById<ImageView>(R.id.item_keyboard_emoji_bottom_iv).apply {
            setImageResource(item.imageRes)
        }
        helper.itemView.findViewById<ImageView>(R.id.iv_bg).apply {
            visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            alpha = 0.5f
        }

        // Only a GradientDrawable background can be recolored; for other types drawable is null
        // and the setColor steps below are skipped.
        val bg = helper.itemView.findViewById<ImageView>(R.id.iv_bg)?.background
        val drawable = bg as? GradientDrawable
        // Clearing the tint list removes any tint left by a previous bind or by the layout. Every
        // branch below then sets its own color filter, which replaces the transparent one.
        helper.itemView.findViewById<ImageView>(R.id.item_keyboard_emoji_bottom_iv).imageTintList = null
        helper.itemView.findViewById<ImageView>(R.id.item_keyboard_emoji_bottom_iv).setColorFilter(Color.TRANSPARENT)

        if (SkinCompatManager.getInstance().isDefaultSkin()){
            if (isNightMode(helper.itemView.context)){
                helper.itemView.findViewById<ImageView>(R.id.iv_bg).alpha=0.1f
                helper.itemView.findViewById<ImageView>(R.id.item_keyboard_emoji_bottom_iv)
                    .setColorFilter(ContextCompat.getColor(helper.itemView.context, R.color.night_white))
            }else{
                helper.itemView.findViewById<ImageView>(R.id.item_keyboard_emoji_bottom_iv)
                    .setColorFilter(ContextCompat.getColor(helper.itemView.context, R.color.c_181818))
            }
            // The default skin always paints the highlight white, in both day and night mode.
            drawable?.setColor(ContextCompat.getColor(helper.itemView.context, R.color.white))
        }else{
            helper.itemView.findViewById<ImageView>(R.id.item_keyboard_emoji_bottom_iv).setColorFilter(
                SkinCompatResources.getColor(helper.itemView.context,R.color.setting0font_rgb))
            helper.itemView.findViewById<ImageView>(R.id.iv_bg).alpha=0.2f
            drawable?.setColor( SkinCompatResources.getColor(helper.itemView.context,R.color.setting0font_rgb))
        }

        // Here the selected flag is set on the icon itself rather than on a row container.
        helper.itemView.findViewById<ImageView>(R.id.item_keyboard_emoji_bottom_iv).apply {
            isSelected = item.isSelected
        }
    }
}
