/*
 * Binds each LocalSoundData to a row: its name, a selection mark shown only when isSelected, and a
 * divider on every row but the last.
 */
package com.draviria.universal.keyboard.skin.skinCustom

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import common.support.model.LocalSoundData
import common.view.KiwiTextView

class SoundCustomAdapter : BaseQuickAdapter<LocalSoundData, BaseViewHolder>(R.layout.item_key_sound_custom_layout) {
    override fun convert(helper: BaseViewHolder, item: LocalSoundData) {
        val tvSoundName = helper.getView<KiwiTextView>(R.id.tv_sound_name)
        val ivSelectSound = helper.getView<ImageView>(R.id.iv_select_sound)
        val dividelineView = helper.getView<View>(R.id.v_divide_line)

        tvSoundName.text = item.name

        ivSelectSound.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        // The last item hides its divider line
        val position = helper.layoutPosition - headerLayoutCount
        dividelineView.visibility = if (position == data.size - 1) View.INVISIBLE else View.VISIBLE
    }
}
