/*
 * Lays out custom-button entries in a grid, where each entry's itemType picks both its item
 * provider and its column span. It registers one button provider and one add provider, and the
 * click callback is handed to the button provider at registration.
 */
package com.draviria.universal.keyboard.skin.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.skin.custom.provider.CustomAddItemProvider
import app.skin.custom.provider.CustomButtonItemProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class SkinButtonCustomAdapter<T : MultiItemEntity, VH : BaseViewHolder>(data: MutableList<T> = ArrayList()) :
    MultipleItemRvAdapter<T, VH>(data) {

    /**
     * Its current value is passed to CustomButtonItemProvider when registerItemProvider runs, so
     * it must be assigned before then, because a later reassignment does not reach the provider.
     */
    var onCustomButtonListener: ((Int) -> Unit)? = null

    init {
        setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(manager: GridLayoutManager?, i: Int): Int {
                // A position with no item yields null and falls through to the else span.
                val type: Int? = this@SkinButtonCustomAdapter.getItem(i)?.run {
                    this@SkinButtonCustomAdapter.getViewType(this)
                }
                // Type 100005 takes a single column, every other type spans 6
                return when (type) {
                    100005 -> 1
                    100006 -> 6
                    else -> 6
                }
            }
        })
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CustomButtonItemProvider(onCustomButtonListener))
        mProviderDelegate.registerProvider(CustomAddItemProvider())
    }

    override fun getViewType(t: T): Int {
        return t.itemType
    }
}
