/*
 * Binds one key-press-sound entry into a grid cell and handles taps on it. bindData resets the
 * background and tone image. It then derives an id and compares it with the stored
 * "skin_current_sound_custom" preference to decide whether to show the check mark, and it shows
 * the progress overlay while the item downloads. onClick passes the position to the optional
 * listener, then reads downloading again so the overlay follows any change the listener made.
 */
package app.skin.custom.provider

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

import app.setting.base.BasePicAdapter
import app.common.ClickUtils
import app.common.SharedPrefs
import common.support.img.glide.loadImage
import common.support.model.KeyPressSoundData
import common.support.utils.DownloadHelper
import kotlinx.android.synthetic.main.item_skin_custom_sound_layout.view.*

import skin.support.R

class KeySoundItemProvider(private val onCustomDownloadListener: ((position: Int) -> Unit)? = null) :
    BasePicAdapter<KeyPressSoundData>() {
    override fun bindData(helper: BaseViewHolder, item: KeyPressSoundData, position: Int) {
        helper.itemView.apply {
            // Resetting to the placeholder first means a recycled cell starts clean before the
            // icon for this item is chosen below.
            iv_bg.setImageResource(R.color.bg_F4FCF8)
            iv_tone.setImageResource(com.draviria.universal.keyboard.R.drawable.ic_sound_placeholder)
            // Ordinary items are matched by the file base name of their tone, and the check mark
            // shows only when that name equals the stored current sound.
            val currentSkinSoundId: String = when (item.id) {
                "-1" -> "skin_custom_default_sound"

                "-2" -> ""
                else -> DownloadHelper.getFileBaseName(item.tone.orEmpty()) ?: ""
            }
            iv_select_icon.visibility =
                if (currentSkinSoundId == SharedPrefs.getString2("skin_current_sound_custom", "")) View.VISIBLE else View.GONE

            progressBar.visibility =
                if (item.downloading) View.VISIBLE else View.GONE
            iv_sound_bg.visibility =
                if (item.downloading) View.VISIBLE else View.GONE
            when (item.id) {
                "-1" -> iv_tone.setImageResource(R.drawable.ic_sound_default)
                "-2" -> iv_tone.setImageResource(R.drawable.ic_custom_sound_none)
                else -> iv_tone.loadImage(item.icon)
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, data: KeyPressSoundData, position: Int) {
        // Taps are dropped while downloading or within 500 ms of the previous tap, but
        // super.onClick below still runs either way.
        if (!data.downloading &&
            !ClickUtils.isFastClick(2131296979, 500L)
        ) {
            onCustomDownloadListener?.invoke(position)
            helper.itemView.progressBar.visibility =
                if (data.downloading) View.VISIBLE else View.GONE
            helper.itemView.iv_sound_bg.visibility =
                if (data.downloading) View.VISIBLE else View.GONE
        }
        super.onClick(helper, data, position)
    }

    override fun layout(): Int = com.draviria.universal.keyboard.R.layout.item_skin_custom_sound_layout

    override fun viewType(): Int = 100005
}
