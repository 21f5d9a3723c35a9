package app.setting.item

import android.graphics.Color
import app.setting.base.BasePicAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.provider.entity.SettingCheckEntity
import common.support.widget.AppToggleButton
import kotlinx.android.synthetic.main.item_setting_check.view.*

/**
 * 设置页中带开关的item
 * */
class SettingCheckItemDelegate(private val onSettingCheckOnClickListener: ((settingCheckEntity: SettingCheckEntity) -> Unit)?) :
    BasePicAdapter<SettingCheckEntity>() {
    override fun layout() = R.layout.item_setting_check
    override fun viewType() = 100001

    override fun bindData(helper: BaseViewHolder, data: SettingCheckEntity, position: Int) {
        helper.itemView.apply {
            // Checked state is set while a no-op listener is attached, so a recycled view's old
            // listener cannot fire here with the previous item's data.
            toggleVibration.setOnCheckedChangeListener(object : AppToggleButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: AppToggleButton, isChecked: Boolean) {
                }
            })
            toggleVibration.isChecked = data.checkStatus
            // An enabled item gets its state and color back, as a recycled view may have shown a
            // disabled one.
            if (!data.enable) {
                toggleVibration.setCheckedColor(Color.parseColor("#C2D6FC"))
                isEnabled = false
                toggleVibration.isEnabled = false
            } else {
                toggleVibration.setCheckedColor(Color.parseColor("#3478F5"))
                isEnabled = true
                toggleVibration.isEnabled = true
            }

            tvName.text = data.name
            toggleVibration.setOnCheckedChangeListener(object : AppToggleButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: AppToggleButton, isChecked: Boolean) {
                    onSettingCheckOnClickListener?.invoke(data)
                }
            })
        }
    }

    // Clicking the row flips the toggle, which then reports through the toggle's listener rather
    // than calling the callback directly.
    override fun onClick(helper: BaseViewHolder, data: SettingCheckEntity, position: Int) {
        helper.itemView.toggleVibration.toggle(true)
    }
}
