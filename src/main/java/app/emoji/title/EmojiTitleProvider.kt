/*
 * Binds a section-title row in an emoji list. It shows the TitleEntity text, hides the top spacer
 * on the first row, and colours the title to match the active skin. The base adapter uses layout()
 * for the row view, viewType() to tell this row kind apart, and bindData() for each position.
 */
package app.emoji.title

import android.view.View
import androidx.core.content.ContextCompat
import app.ime.core.module.state.bean.TitleEntity
import app.setting.base.BasePicAdapter as AbstractItemProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import common.view.KiwiTextView
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources

class EmojiTitleProvider :
    AbstractItemProvider<TitleEntity>() {
    override fun layout(): Int {
        return R.layout.item_keybroad_emoji_title
    }

    override fun bindData(
        helper: BaseViewHolder,
        data: TitleEntity,
        position: Int
    ) {
        val root = helper.itemView
        val title = root.findViewById<KiwiTextView>(R.id.tv_title_tv)
        title.text = data.text
        // Only position 0 drops the spacer, so the first title sits flush at the top while every
        // later title keeps its gap above.
        root.findViewById<View>(R.id.v_top_empty).visibility =
            if (position == 0) View.GONE else View.VISIBLE
        // The default skin uses the fixed app colour. Any other skin reads setting0font_rgb
        // through the skin library, so the text follows the loaded skin.
        root.findViewById<KiwiTextView>(R.id.tv_title_tv).setTextColor(
            if (SkinCompatManager.getInstance().isDefaultSkin()) {
                ContextCompat.getColor(root.context, R.color.d_8b_to_n_ff)
            } else {
                SkinCompatResources.getColor(root.context, R.color.setting0font_rgb)
            }
        )
    }

    override fun viewType(): Int {
        return 100001
    }
}
