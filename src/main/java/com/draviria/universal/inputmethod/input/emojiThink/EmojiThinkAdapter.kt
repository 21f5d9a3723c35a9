/*
 * Binds each string item to a row of item_extra_emoji_think, loading the string as a JPG or GIF
 * into the row's rounded image, while the adapter-wide info text becomes the same caption on every
 * row. Each bind sets the background from the current skin, clears the row's exposure data and
 * hides the ad tip, so a recycled row keeps none of those from a past item.
 */
package com.draviria.universal.inputmethod.input.emojiThink

import skin.support.SkinCompatManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.wp.exposure.view.ExposureRelativeLayout
import common.support.img.glide.loadJpgOrGif
import common.support.widget.RoundImageView
import common.view.KiwiTextView

class EmojiThinkAdapter(var info: String = ""):
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_extra_emoji_think) {

    public override fun convert(helper: BaseViewHolder, item: String) {
        val stub = helper.itemView
        val skinManager = SkinCompatManager.getInstance()
        if (skinManager.isDefaultSkin()){
            stub.findViewById<RoundImageView>(R.id.item_extra_emoji_think_iv).setBackgroundResource(R.drawable.base_all_radius12_f9f9f9_bg_night)
        }else{
            stub.findViewById<RoundImageView>(R.id.item_extra_emoji_think_iv).setBackgroundResource(R.drawable.base_all_radius12_f9f9f9_bg)
        }

        stub.findViewById<ExposureRelativeLayout>(R.id.item_exposure).setExposureBindData(null)

        stub.findViewById<KiwiTextView>(R.id.btv_ad_tip).visibility=View.GONE

        stub.findViewById<KiwiTextView>(R.id.item_extra_emoji_think_tv).visibility=View.VISIBLE
        // If loading fails, setting image resource 0 clears the placeholder, so only the
        // background shows.
        stub.findViewById<RoundImageView>(R.id.item_extra_emoji_think_iv).loadJpgOrGif(
            item,
            placeholderResId = R.drawable.ic_placeholder,
            isCenterCrop = true,
            errorAction = {
                stub.findViewById<RoundImageView>(R.id.item_extra_emoji_think_iv).setImageResource(0)
            }
        )
        // Blank or whitespace-only info hides the caption as INVISIBLE, which keeps its layout
        // space; the text set below is the untrimmed info.
        stub.findViewById<KiwiTextView>(R.id.item_extra_emoji_think_tv).visibility=if (
            info.trim().isEmpty()
        ) View.INVISIBLE else View.VISIBLE

        stub.findViewById<KiwiTextView>(R.id.item_extra_emoji_think_tv).setText(info)

    }

}
