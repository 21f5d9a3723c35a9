/*
 * Adapts a key-sound list with several item types. Each entity's itemType picks both its item
 * provider and how many grid spans it takes. Two providers are registered: the key-sound provider,
 * which gets this adapter's download listener, and a custom add-item provider.
 */
package com.draviria.universal.keyboard.skin.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.skin.custom.provider.CustomAddItemProvider
import app.skin.custom.provider.KeySoundItemProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 按键音adapter
 */
class SkinKeySoundAdapter<T : MultiItemEntity, VH : BaseViewHolder>(data: MutableList<T> = mutableListOf()) : MultipleItemRvAdapter<T, VH>(data) {


    /**
     * Passed by value to KeySoundItemProvider when the providers register, so it must be set
     * before registration. Replacing it later does not reach that provider.
     */
    var onCustomDownloadListener : ((position:Int)->Unit)? = null

    init {
        spanSizeLookup = object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
                // A position with no item falls to the else branch and spans five.
                return when (getItem(position)?.run { getViewType(this) }) {
                    //类型 100005 占一列，其余占五列
                    100005 -> 1
                    100006 -> 5
                    else -> 5
                }
            }
        }
    }


    override fun getViewType(t: T): Int {
        return t.itemType
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(KeySoundItemProvider(onCustomDownloadListener))
        mProviderDelegate.registerProvider(CustomAddItemProvider())
    }

}
