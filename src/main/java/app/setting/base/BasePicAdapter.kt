package app.setting.base

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The settings rows' item provider (BRVAH's BaseItemProvider): subclasses bind a row in [bindData]
 * and may take its click in onClick.
 */
abstract class BasePicAdapter<T> : BaseItemProvider<T, BaseViewHolder>() {

    abstract fun bindData(helper: BaseViewHolder, data: T, position: Int)

    /**
     * Only hands the row to bindData, so subclasses override bindData and leave convert alone.
     */
    override fun convert(helper: BaseViewHolder, data: T, position: Int) {
        bindData(helper, data, position)
    }
}
