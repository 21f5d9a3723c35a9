/*
 * Binds one category tab of a bottom bar: each row shows a localized label and a highlight
 * background image that is visible only for the selected item. Every bind resets the highlight's
 * visibility and alpha and the label and highlight colors from the current skin and night mode, so
 * a recycled row cannot keep values from the item it showed before. The highlight opacity is set
 * in steps: it starts at 0.5 and is lowered for night mode or a custom skin.
 */
package com.draviria.universal.inputmethod.expression.adapter

import skin.support.utils.SkinColorHelper
import skin.support.content.res.SkinCompatResources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.data.TypeData
import androidx.core.content.ContextCompat
import app.common.utils.LanguageUtils
import common.support.ext.isNightMode
import common.view.KiwiTextView
import skin.support.SkinCompatManager

class keyboardDoutuBottomListAdapter(data : MutableList<TypeData> = mutableListOf()) :
    BaseQuickAdapter<TypeData,BaseViewHolder>(R.layout.item_keyboard_doutu_buttom,data){

    override fun convert(helper: BaseViewHolder, item: TypeData) {
        helper.itemView.findViewById<KiwiTextView>(R.id.item_keyboard_doutu_buttom_tv).apply {
            visibility = View.VISIBLE
            // A Chinese UI shows name; every other language shows ruName.
            text = if (LanguageUtils.isChinese())item.name else item.ruName
        }
        helper.itemView.findViewById<ImageView>(R.id.iv_bg).apply {
            visibility = if (!item.isSelected) View.INVISIBLE  else View.VISIBLE
            alpha = 0.5f
        }

        // The background is tinted only when it is a GradientDrawable; for any other drawable
        // type, drawable is null and the setColor calls below do nothing.
        val bg = helper.itemView.findViewById<ImageView>(R.id.iv_bg)?.background
        val drawable = bg as? GradientDrawable
        if (SkinCompatManager.getInstance().isDefaultSkin()){
            // With the default skin, day mode keeps the 0.5 alpha from above and night mode drops
            // it to 0.1. For example, a selected tab at night shows white at 10% opacity.
            if (isNightMode(helper.itemView.context)){
                helper.itemView.findViewById<ImageView>(R.id.iv_bg).alpha=0.1f
                helper.itemView.findViewById<KiwiTextView>(R.id.item_keyboard_doutu_buttom_tv).setTextColor(
                    SkinColorHelper.createColorStateList(helper.itemView.context,R.color.night_white,R.color.base_color_accent))
            }else{
                helper.itemView.findViewById<KiwiTextView>(R.id.item_keyboard_doutu_buttom_tv).setTextColor(
                    SkinColorHelper.createColorStateList(helper.itemView.context,R.color.c_181818,R.color.base_color_accent))
            }
            drawable?.setColor(ContextCompat.getColor(helper.itemView.context, R.color.white))
        }else{
            helper.itemView.findViewById<KiwiTextView>(R.id.item_keyboard_doutu_buttom_tv).setTextColor(SkinCompatResources.getColor(helper.itemView.context,R.color.setting0font_rgb))
            helper.itemView.findViewById<ImageView>(R.id.iv_bg).alpha=0.2f
            drawable?.setColor( SkinCompatResources.getColor(helper.itemView.context,R.color.setting0font_rgb))
        }
        // The selected flag is set on the row layout on every bind, so a recycled row never keeps
        // the previous item's selection.
        helper.itemView.findViewById<ConstraintLayout>(R.id.item_keyboard_doutu_buttom_layout).apply {
            isSelected = item.isSelected
        }
    }
}
