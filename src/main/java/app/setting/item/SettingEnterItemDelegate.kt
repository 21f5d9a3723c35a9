/*
 * Binds a settings row that shows a name, with a left icon only for the WhatsApp and Telegram
 * types, and passes the tapped entity to an optional callback; bindData draws the row and onClick
 * forwards it.
 */
package app.setting.item

import app.common.TextIconHelper
import app.setting.base.BasePicAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.provider.entity.SettingEnterEntity
import kotlinx.android.synthetic.main.item_setting_enter.view.*

/**
 * 设置页中点击进入的item
 * */
class SettingEnterItemDelegate(private val onSettingEnterClickListener: ((settingEnterEntity: SettingEnterEntity) -> Unit)?) :
    BasePicAdapter<SettingEnterEntity>() {
    override fun layout() = R.layout.item_setting_enter
    // Differs from the switch row's 100001, which keeps the two row kinds apart.
    override fun viewType() = 100002

    override fun bindData(helper: BaseViewHolder, data: SettingEnterEntity, position: Int) {
        helper.itemView.apply {
            tvName.text = data.name
            // The else branch clears the icon, so a recycled row that showed a WhatsApp or
            // Telegram icon loses it.
            when(data.type){
                SETTING_JUMP_WHATSAPP -> TextIconHelper.setLeftIcon(mContext, tvName, R.drawable.icon_whatsapp)
                SETTING_JUMP_TELEGRAM -> TextIconHelper.setLeftIcon(mContext, tvName, R.drawable.icon_telegram)
                else -> TextIconHelper.clearIcon(tvName)
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, data: SettingEnterEntity, position: Int) {
        // With a null callback, a tap does nothing.
        onSettingEnterClickListener?.invoke(data)
    }
}
