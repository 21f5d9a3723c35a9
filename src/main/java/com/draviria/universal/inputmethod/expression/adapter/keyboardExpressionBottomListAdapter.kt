/*
 * Binds one expression-pack tab: a circular logo and a highlight background that is visible only
 * for the selected pack. When the logo is a URL it is loaded as a still image; otherwise it goes
 * through the GIF loader. Both paths use the same placeholder for loading and for failure. Unlike
 * the other bottom-bar adapters, this one leaves the logo untinted and changes only the
 * highlight's color and alpha for skin and night mode.
 */
package com.draviria.universal.inputmethod.expression.adapter

import skin.support.content.res.SkinCompatResources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.data.ExpressionBottomDataItem
import androidx.core.content.ContextCompat
import app.common.StringUtils
import app.image.transform.ImageOptions
import common.support.ext.isNightMode
import common.support.img.glide.loadGif
import common.support.img.glide.loadImage
import common.support.widget.RoundImageView
import skin.support.SkinCompatManager

class keyboardExpressionBottomListAdapter(data: MutableList<ExpressionBottomDataItem> = mutableListOf()):
    BaseQuickAdapter<ExpressionBottomDataItem, BaseViewHolder>(R.layout.item_keyboard_expression_buttom, data){
    override fun convert(helper: BaseViewHolder, item: ExpressionBottomDataItem) {
        helper.itemView.findViewById<RoundImageView>(R.id.item_keyboard_expression_buttom_iv).apply {
            // Forced visible on every bind so a recycled row cannot keep a hidden state.
            visibility = View.VISIBLE
            // The choice rests on StringUtils.isUrl alone: a URL goes to loadImage, and any other
            // logo value goes to loadGif.
            if (StringUtils.isUrl(item.logo)) {
                loadImage(
                    item.logo,
                    ImageOptions().apply {
                        placeholderResId = com.draviria.universal.inputmethod.R.drawable.ic_placeholder
                        errorResId = com.draviria.universal.inputmethod.R.drawable.ic_placeholder
                        isCircle = true
                    })
            } else {
                loadGif(
                    item.logo,
                    ImageOptions().apply {
                        placeholderResId = com.draviria.universal.inputmethod.R.drawable.ic_placeholder
                        errorResId = com.draviria.universal.inputmethod.R.drawable.ic_placeholder
                        isCircle = true
                    })
            }
        }


        // Shown only for the selected pack. INVISIBLE rather than GONE keeps the view's space, so
        // the row size does not change between states.
        helper.itemView.findViewById<ImageView>(R.id.iv_bg).apply {
            visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            alpha = 0.5f
        }

        // A non-gradient background yields null here, and the setColor calls below then do
        // nothing.
        val bg = helper.itemView.findViewById<ImageView>(R.id.iv_bg)?.background
        val drawable = bg as? GradientDrawable
        if (SkinCompatManager.getInstance().isDefaultSkin()){
            // Default day mode keeps the 0.5 alpha set above; night mode lowers it to 0.1, and the
            // color stays white in both.
            if (isNightMode(helper.itemView.context)){
                helper.itemView.findViewById<ImageView>(R.id.iv_bg).alpha=0.1f
            }
            drawable?.setColor(ContextCompat.getColor(helper.itemView.context, R.color.white))
        }else{
            // Any custom skin uses 0.2 alpha and the skin's setting0font_rgb color, whatever the
            // night mode.
            helper.itemView.findViewById<ImageView>(R.id.iv_bg).alpha=0.2f
            drawable?.setColor( SkinCompatResources.getColor(helper.itemView.context,R.color.setting0font_rgb))
        }

    }
}
