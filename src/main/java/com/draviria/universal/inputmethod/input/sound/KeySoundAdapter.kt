/*
 * Binds each LocalSoundData row of the key-sound list to a name label, a selection mark and a
 * divider. Every bind reads shared preferences to pick the marked row: the skin-sound entry when
 * both skin flags are set, otherwise the row whose typeName equals the stored sound name. Colours
 * come from the active skin unless the default skin is in use.
 */
package com.draviria.universal.inputmethod.input.sound

import skin.support.utils.SkinColorHelper
import skin.support.content.res.SkinCompatResources
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.SharedPrefs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import common.support.model.LocalSoundData
import common.view.KiwiTextView
import skin.support.SkinCompatManager

class KeySoundAdapter : BaseQuickAdapter<LocalSoundData, BaseViewHolder>(R.layout.item_key_sound_layout) {

    public override fun convert(helper: BaseViewHolder, item: LocalSoundData) {
        val tvName: TextView = helper.getView<KiwiTextView>(R.id.tv_sound_name)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        val vDivide = helper.getView<View>(R.id.v_divide)
        tvName.text = item.name
        val curSoundIsFromSkin = SharedPrefs.getBooleanOr("cur_sound_is_from_skin", false)
        val isExistSoundEffects = SharedPrefs.getBooleanOr("cur_skin_has_sound", false)
        // The skin's own sound is only selected when the current skin actually ships one
        if (curSoundIsFromSkin && isExistSoundEffects) {
            ivSelect.isSelected = item.typeName == "NAME_SOUND_SKIN"
        } else {
            // An empty stored name marks the NAME_SOUND_DEFAULT row instead, so a fresh install
            // still shows one selection.
            val soundName = SharedPrefs.getString2("cur_setting_sound_name", "")
            ivSelect.isSelected =
                soundName == item.typeName || TextUtils.isEmpty(soundName) && item.typeName == "NAME_SOUND_DEFAULT"
        }
        // Subtracting headers turns the adapter position into a data index; with 5 items only
        // index 4 hides its divider, and INVISIBLE keeps the row height unchanged.
        vDivide.visibility =
            if (helper.layoutPosition - headerLayoutCount == data.size - 1) View.INVISIBLE else View.VISIBLE
        val view = helper.itemView
        val manager = SkinCompatManager.getInstance()
        if (!manager.isDefaultSkin()) {
            val color = SkinCompatResources.getColor(view.context, R.color.setting0font_rgb)
            // Selected and unselected states map to the same colour, so the tint stays constant
            // and selection shows only through the drawable's own state.
            val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_selected), intArrayOf(android.R.attr.state_selected)),
                intArrayOf(color, color)
            )
            // The divider reuses the text colour, passed to SkinColorHelper.alphaColor with 0.1f.
            vDivide.setBackgroundColor(SkinColorHelper.alphaColor(color, 0.1f))
            tvName.setTextColor(color)
            ivSelect.imageTintList = colorStateList
        } else {
            // The default skin uses fixed resource colours, and this branch does not set
            // imageTintList.
            tvName.setTextColor(ContextCompat.getColor(view.context, R.color.d_22_to_n_f1f8ff))
            vDivide.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.d_4dacb0b9_to_n_1af1f8ff
                )
            )
        }
    }
}
