package app.skin.custom.provider

import app.constants.FRAGMENT_SKIN_CUSTOM_TITLE_TYPE
import app.setting.base.BasePicAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draviria.universal.keyboard.R

/** The full-width row of the custom-skin grids (type FRAGMENT_SKIN_CUSTOM_TITLE_TYPE), shown as its layout stands. */
class CustomAddItemProvider : BasePicAdapter<MultiItemEntity>() {
    /**
     * Left empty: the title row's layout shows all it needs, so nothing is bound per item.
     */
    override fun bindData(helper: BaseViewHolder, data: MultiItemEntity, position: Int) {}

    override fun layout(): Int = R.layout.item_skin_custom_title

    /**
     * Must match the view type of the title entities, or the multi-type adapter will not pick this
     * provider.
     */
    override fun viewType(): Int = FRAGMENT_SKIN_CUSTOM_TITLE_TYPE
}
