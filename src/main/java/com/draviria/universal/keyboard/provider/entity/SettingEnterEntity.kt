package com.draviria.universal.keyboard.provider.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A settings row that opens a screen or runs an action: [type] is its id in app/setting/item/SettingTypeIds.kt. */
data class SettingEnterEntity(val type: Int, val name: String) : MultiItemEntity {
    /**
     * View type for rows that open something; differs from switch rows' 100001.
     */
    override fun getItemType(): Int = 100002
}
