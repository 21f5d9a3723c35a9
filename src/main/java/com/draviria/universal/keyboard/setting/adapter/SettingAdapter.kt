/*
 * Sends each row to a delegate by its itemType and passes the delegates' clicks on to listeners
 * set by the screen. The delegates are registered with lambdas that read the listener fields when
 * a click happens. A listener set or replaced later therefore still gets the clicks, and a click
 * whose listener is null does nothing.
 */
package com.draviria.universal.keyboard.setting.adapter

import app.setting.item.SettingCheckItemDelegate
import app.setting.item.SettingEnterItemDelegate
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draviria.universal.keyboard.provider.entity.SettingCheckEntity
import com.draviria.universal.keyboard.provider.entity.SettingEnterEntity

/**
 * One group of the settings tab: switch rows (SettingCheckItemDelegate) and rows that open
 * something (SettingEnterItemDelegate). The listeners must be set before finishInitialize().
 */
class SettingAdapter : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {
    private var switchListener: ((SettingCheckEntity) -> Unit)? = null
    private var clickListener: ((SettingEnterEntity) -> Unit)? = null

    fun setOnSettingItemSwitchClickListener(listener: (SettingCheckEntity) -> Unit) {
        switchListener = listener
    }

    fun setOnSettingClickListener(listener: (SettingEnterEntity) -> Unit) {
        clickListener = listener
    }

    /**
     * The view type is the entity's itemType unchanged; the library matches it to a registered
     * provider.
     */
    override fun getViewType(t: MultiItemEntity): Int = t.itemType

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SettingCheckItemDelegate { switchListener?.invoke(it) })
        mProviderDelegate.registerProvider(SettingEnterItemDelegate { clickListener?.invoke(it) })
    }
}
