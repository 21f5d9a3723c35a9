/*
 * Binds no data, so each cell shows item_skin_custom_normal as inflated. BRVAH routes taps on rows
 * of FRAGMENT_SKIN_CUSTOM_GRID_TYPE to onClick, which passes the position on to the optional
 * callback.
 */
package app.skin.custom.provider

import app.constants.FRAGMENT_SKIN_CUSTOM_GRID_TYPE
import app.setting.base.BasePicAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draviria.universal.keyboard.R

/** A key-button cell of the custom-skin editor's grid; a click hands its position to the listener. */
class CustomButtonItemProvider(private val onCustomButtonListener: ((position: Int) -> Unit)? = null) :
    BasePicAdapter<MultiItemEntity>() {
    override fun bindData(helper: BaseViewHolder, data: MultiItemEntity, position: Int) {}

    override fun onClick(helper: BaseViewHolder, data: MultiItemEntity, position: Int) {
        // With no callback given, a tap does nothing.
        onCustomButtonListener?.invoke(position)
    }

    override fun layout(): Int = R.layout.item_skin_custom_normal

    override fun viewType(): Int = FRAGMENT_SKIN_CUSTOM_GRID_TYPE
}
