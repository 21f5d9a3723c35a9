/*
 * Binds one custom-skin entry into a grid cell and handles taps on it. bindData first hides the
 * overlays and resets the images. It marks the cell as current when its id equals the stored
 * "skin_custom_name" preference, then picks a look by id. Three fixed ids get a bundled image with
 * no progress, while any other id loads its remote icon and may show a hot or new tag. onClick
 * works like the sound cell: it passes the position to the listener, then copies downloading into
 * the progress views.
 */
package app.skin.custom.provider

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild

import app.setting.base.BasePicAdapter
import app.common.ClickUtils
import language.support.util.MultiLanguageUtil as LanguageUtils
import app.common.SharedPrefs
import common.support.img.glide.loadImage
import kotlinx.android.synthetic.main.item_skin_custom_normal.view.*

class SkinCustomItemProvider(private val onCustomDownloadListener: ((position: Int) -> Unit)? = null) :
    BasePicAdapter<SkinCustomDataChild>() {
    override fun bindData(helper: BaseViewHolder, item: SkinCustomDataChild, position: Int) {
        helper.itemView.apply {
            // These views are reset before the id branches, and the tag progress view is set
            // inside every branch instead. Each view therefore ends in a known state, even when
            // the cell is recycled from another item.
            item_skin_custom_normal_bg.setImageResource(skin.support.R.color.bg_F4FCF8)
            item_skin_custom_normal_icon.setImageResource(skin.support.R.drawable.ic_placeholder)
            item_skin_custom_normal_iv.visibility = View.GONE
            item_skin_custom_normal_tag_iv.visibility = View.GONE
            item_skin_custom_loading_bg.visibility = View.GONE
            item_skin_custom_normal_current.visibility =
                if (item.id == SharedPrefs.getString2("skin_custom_name", "")) View.VISIBLE else View.GONE
            when (item.id) {
                "\u9ed8\u8ba4" -> {
                    item_skin_custom_normal_tag_progress.visibility = View.GONE
                    item_skin_custom_normal_iv.visibility = View.VISIBLE
                    item_skin_custom_normal_iv.setImageResource(R.drawable.bg_custom)
                }
                "\u76f8\u673a" -> {
                    item_skin_custom_normal_tag_progress.visibility = View.GONE
                    item_skin_custom_normal_icon.setImageResource(R.drawable.ic_fastskin_camera)
                }
                "\u76f8\u518c" -> {
                    item_skin_custom_normal_tag_progress.visibility = View.GONE
                    item_skin_custom_normal_icon.setImageResource(R.drawable.ic_fastskin_photo)
                }
                else -> {
                    // Downloadable items get the bg_f9f9f9 background in place of bg_F4FCF8, and
                    // they show the progress and loading overlays only while downloading is true.
                    item_skin_custom_normal_iv.visibility = View.VISIBLE
                    item_skin_custom_normal_iv.loadImage(item.icon)
                    item_skin_custom_normal_bg.setImageResource(skin.support.R.color.bg_f9f9f9)
                    item_skin_custom_normal_tag_progress.visibility =
                        if (item.downloading) View.VISIBLE else View.GONE
                    item_skin_custom_loading_bg.visibility =
                        if (item.downloading) View.VISIBLE else View.GONE
                    // Tag "1" picks a hot badge and "2" a new badge. Each comes in one variant
                    // when the current language is Kazakh and a _uygur variant otherwise. Any
                    // other tag, for example "3", hides the badge and leaves its image unchanged.
                    item_skin_custom_normal_tag_iv.visibility =
                        if ("1" == item.tag || "2" == item.tag) View.VISIBLE else View.GONE
                    when (item.tag) {
                        "1" -> item_skin_custom_normal_tag_iv.setImageResource(
                            if (LanguageUtils.getInstance().isKazakh()) {
                                R.drawable.ic_skin_tag_hot
                            } else {
                                R.drawable.ic_skin_tag_hot_uygur
                            }
                        )
                        "2" -> item_skin_custom_normal_tag_iv.setImageResource(
                            if (LanguageUtils.getInstance().isKazakh()) {
                                R.drawable.ic_skin_tag_new
                            } else {
                                R.drawable.ic_skin_tag_new_uygur
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, data: SkinCustomDataChild, position: Int) {
        // Clicks are ignored while the item is downloading or within 500 ms of the previous click.
        if (!data.downloading && !ClickUtils.isFastClick(R.id.item_skin_custom_normal_layout, 500L)) {
            // The listener may change data.downloading, so the two overlays below read it after
            // the call rather than before.
            onCustomDownloadListener?.invoke(position)
            helper.itemView.item_skin_custom_normal_tag_progress.visibility =
                if (data.downloading) View.VISIBLE else View.GONE
            helper.itemView.item_skin_custom_loading_bg.visibility =
                if (data.downloading) View.VISIBLE else View.GONE
        }
        // This runs even when the tap was ignored above, so the base adapter still sees every tap.
        super.onClick(helper, data, position)
    }

    override fun layout(): Int = R.layout.item_skin_custom_normal

    override fun viewType(): Int = 100005
}
