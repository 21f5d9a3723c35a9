/*
 * Binds each TransLanguageData row of a language choice list. The row whose languageType equals
 * curType shows the select icon in highlight colour, and the row matching otherType is greyed;
 * both of these rows are disabled, while every other row stays enabled. The row background depends
 * on whether the row is first, last or in between in data.
 */
package com.draviria.universal.keyboard.translation.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import common.support.model.TransLanguageData
import common.view.KiwiTextView

class LanguageAppChooseAdapter(data: MutableList<TransLanguageData> = mutableListOf()) :
    BaseQuickAdapter<TransLanguageData, BaseViewHolder>(
        R.layout.item_translate_languae_choose,
        data
    ) {

    /**
     * The selected language type, compared with item.languageType on every bind, so a change shows
     * only after rows are rebound.
     */
    var curType = "kk"

    /**
     * Greyed, disabled language type; if it equals curType, the curType branch wins because when
     * tests it first.
     */
    var otherType = "ru"

    override fun convert(helper: BaseViewHolder, item: TransLanguageData) {
        // Subtracting header rows makes position an index into data; with one header, layout
        // position 3 is data index 2.
        val position = helper.layoutPosition - headerLayoutCount
        val itemView = helper.itemView
        val tvName = itemView.findViewById<KiwiTextView>(R.id.tv_language)

        when (item.languageType) {
            curType -> {
                itemView.isEnabled = false
                itemView.findViewById<ImageView>(R.id.iv_select).visibility = View.VISIBLE
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.base_3478F5))
            }
            otherType -> {
                itemView.isEnabled = false
                itemView.findViewById<ImageView>(R.id.iv_select).visibility = View.INVISIBLE
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.base_8b8b8b))
            }
            else -> {
                itemView.isEnabled = true
                itemView.findViewById<ImageView>(R.id.iv_select).visibility = View.INVISIBLE
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.base_3d3d3d))
            }
        }
        itemView.findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(
            when (position) {
                0 -> {
                    R.drawable.bg_item_trans_language_choose_first
                }
                data.size - 1 -> {
                    R.drawable.bg_item_trans_language_choose_last
                }
                else -> {
                    R.drawable.bg_item_trans_language_choose
                }
            }
        )


        tvName.text = item.languageName

    }


}
