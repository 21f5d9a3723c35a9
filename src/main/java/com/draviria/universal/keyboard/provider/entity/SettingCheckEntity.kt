package com.draviria.universal.keyboard.provider.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A settings row with a switch: [type] is its id in app/setting/item/SettingTypeIds.kt. */
data class SettingCheckEntity(val type: Int, val name: String, val checkStatus: Boolean, val enable: Boolean = true) :
    MultiItemEntity {
    /**
     * SettingAdapter uses this as the view type, so it must differ from SettingEnterEntity's
     * 100002.
     */
    override fun getItemType(): Int = 100001
}
