package com.draviria.universal.inputmethod.input.widiget.popwindows

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.data.ModeItem
import common.support.widget.AppToggleButton

/**
 * The settings grid: each item shows its icon and name; switch items also show their on/off state,
 * which follows the item (a tap on the switch acts as a tap on the item).
 */
class SettingModeAdapter : BaseQuickAdapter<ModeItem, BaseViewHolder>(R.layout.item_setting_mode) {

    override fun convert(helper: BaseViewHolder, item: ModeItem) {
        helper.getView<ImageView>(R.id.iconModeIv).setImageResource(item.iconRes)
        helper.getView<TextView>(R.id.modeName).text = item.modelName
        val status = helper.getView<AppToggleButton>(R.id.select_status)
        status.visibility = if (item.isSwitcher) View.VISIBLE else View.GONE
        // Cleared before isChecked is set, so a recycled view's old listener does not fire for
        // this item.
        status.setOnCheckedChangeListener(null)
        status.isChecked = item.isSelected
        // Not clickable, so the tap reaches the item, and the state changes only through
        // item.isSelected.
        status.isClickable = false
        status.isSelected = item.isSelected
    }
}
