/*
 * Binds one sound row: shows its name, checks it according to the stored sound preferences, and
 * hides the divider under the last data row.
 */
package com.draviria.universal.keyboard.setting.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import app.common.SharedPrefs
import common.support.model.LocalSoundData
import common.view.KiwiTextView

class KeySoundActivityAdapter : BaseQuickAdapter<LocalSoundData, BaseViewHolder>(R.layout.item_key_sound_activity_layout) {
    override fun convert(helper: BaseViewHolder, item: LocalSoundData) {
        val tvSoundName = helper.getView<KiwiTextView>(R.id.tv_sound_name)
        val ivSelect = helper.getView<View>(R.id.iv_select) as ImageView
        val vDivideLine = helper.getView<View>(R.id.v_divide_line)

        tvSoundName.text = item.name

        // When the current sound comes from a skin that has its own sound, only the
        // NAME_SOUND_SKIN row is checked, whatever name is stored.
        if (SharedPrefs.getBooleanOr("cur_sound_is_from_skin", false) && SharedPrefs.getBooleanOr("cur_skin_has_sound", false)){
            ivSelect.visibility = if (item.typeName == "NAME_SOUND_SKIN") View.VISIBLE else View.INVISIBLE
        } else {
            val curSelectName = SharedPrefs.getString2("cur_setting_sound_name","")
            // Checked if typeName equals the stored name, or if no name is stored and this is the
            // NAME_SOUND_DEFAULT row.
            ivSelect.visibility = if (curSelectName != item.typeName && (!TextUtils.isEmpty(curSelectName) || item.typeName!="NAME_SOUND_DEFAULT")) View.INVISIBLE else View.VISIBLE
        }

        // Subtracting headers gives the index in data; with one header and three items,
        // layoutPosition 3 gives 2, the last row.
        val itemCount = helper.layoutPosition - headerLayoutCount
        vDivideLine.visibility = if (itemCount == data.size - 1) View.INVISIBLE else View.VISIBLE
    }
}
