/*
 * Renders Emoji items as keyboard grid cards, each showing a circular logo, a name and an add
 * control whose state depends on whether the emoji's id is a key in localEmoji. convert styles
 * each card for either the default skin or the active skin, recomputes isAdded and registers
 * tv_add for child clicks. onBindViewHolder first runs the base binding, which calls convert, then
 * replaces the card's layout params with margins and routes clicks on the card and on tv_add to
 * onExpressionExtraItemClickListener. Callers that change localEmoji must rebind the affected
 * items before the added state shows.
 */
package com.draviria.universal.inputmethod.expression.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.DisplayUtils
import app.common.StringUtils
import app.image.transform.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.data.Emoji
import common.support.img.glide.loadImageOnFailure
import common.support.img.glide.loadImageOnSuccess
import common.support.widget.RoundImageView
import common.view.KiwiTextView
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources

/**
 * Only the presence of a key in localEmoji is read, inside convert, so its values do not affect
 * rendering; it is a var, so the whole map can be swapped out before a rebind.
 */
class KeyboardExpressionAdapter constructor(
    var localEmoji: HashMap<Int, Emoji> = HashMap(),
    data: List<Emoji> = ArrayList()
) : BaseQuickAdapter<Emoji, BaseViewHolder>(R.layout.item_keyboard_expression_gird, data) {

    /**
     * Receives the item, the view that was tapped (either the card layout or tv_add) and the
     * adapter position; while it is null, taps do nothing.
     */
    var onExpressionExtraItemClickListener:((item: Emoji,view:View,position:Int)->Unit)? = null

    override fun convert(helper: BaseViewHolder, item: Emoji) {
        val itemView = helper.itemView
        item.let { model ->
            if (StringUtils.isNotEmpty(model.logo)) {
                itemView.findViewById<RoundImageView>(R.id.item_keyboard_expression_grid_iv).loadImageOnSuccess(
                    model.logo,
                    ImageOptions().apply { setCropCircle(true) },
                    onSuccess = {
                        itemView.findViewById<RoundImageView>(R.id.item_keyboard_expression_grid_bgiv).setImageResource(0)
                    }
                )
            } else {
                itemView.findViewById<RoundImageView>(R.id.item_keyboard_expression_grid_iv).loadImageOnFailure(
                    model.logo,
                    ImageOptions().apply { setCropCircle(true) },
                    onFailure = {
                        itemView.findViewById<RoundImageView>(R.id.item_keyboard_expression_grid_bgiv).setImageResource(0)
                    }
                )
            }
            val layout = itemView.findViewById<ConstraintLayout>(R.id.item_keyboard_expression_grid_layout)
            // The cast requires the layout's background to be a GradientDrawable, otherwise a
            // ClassCastException is thrown. Alpha is reset to 255 because holders are recycled,
            // and the non-default skin branch lowers it.
            val gradientDrawable = layout.background as GradientDrawable
            gradientDrawable.alpha = 255
            if (SkinCompatManager.getInstance().isDefaultSkin()) gradientDrawable.setColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.d_ff_to_n_5c5d61
                )
            ) else {
                // Worked value: 0.1f * 255 = 25.5, which toInt truncates to 25.
                gradientDrawable.alpha = (0.1f * 255).toInt()
                gradientDrawable.setColor(SkinCompatResources.getColor(itemView.context, R.color.setting0font_rgb))
            }
            val tvAdd = itemView.findViewById<KiwiTextView>(R.id.tv_add)
            val gradientDrawableAdd = tvAdd.background as GradientDrawable
            // The reset is needed for the same recycling reason, since the non-default branch
            // below sets a lower alpha.
            gradientDrawableAdd.alpha = 255
            if (SkinCompatManager.getInstance().isDefaultSkin()) {
                itemView.findViewById<ImageView>(R.id.iv_added).alpha = 0.7f
                itemView.findViewById<ImageView>(R.id.iv_added).colorFilter = null
                gradientDrawableAdd.setColor(ContextCompat.getColor(itemView.context, R.color.base_color_accent))

            } else {
                itemView.findViewById<ImageView>(R.id.iv_added).alpha = 0.4f
                itemView.findViewById<ImageView>(R.id.iv_added).setColorFilter(
                    SkinCompatResources.getColor(itemView.context, R.color.setting0font_rgb)
                )
                // An added item gets alpha 25 (0.1 * 255, truncated), and one not yet added gets
                // 51 (0.2 * 255).
                gradientDrawableAdd.alpha = ((if (model.isAdded) 0.1f else 0.2f) * 255).toInt()
                gradientDrawableAdd.setColor(SkinCompatResources.getColor(itemView.context, R.color.setting0font_rgb))
            }
            if (SkinCompatManager.getInstance().isDefaultSkin()) {
                itemView.findViewById<KiwiTextView>(R.id.item_keyboard_expression_grid_title)?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.d_33_to_n_eb
                    )
                )
                itemView.findViewById<RoundImageView>(R.id.item_keyboard_expression_grid_bgiv)
                    .setBackgroundResource(R.drawable.base_all_radius12_f9f9f9_bg_night)
                itemView.findViewById<KiwiTextView>(R.id.tv_add)
                    ?.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))

            } else {
                itemView.findViewById<KiwiTextView>(R.id.item_keyboard_expression_grid_title)?.setTextColor(
                    SkinCompatResources.getColor(itemView.context, R.color.setting0font_rgb)
                )
                itemView.findViewById<RoundImageView>(R.id.item_keyboard_expression_grid_bgiv)
                    .setBackgroundResource(R.drawable.base_all_radius12_f9f9f9_bg)
                itemView.findViewById<KiwiTextView>(R.id.tv_add)
                    ?.setTextColor(SkinCompatResources.getColor(itemView.context, R.color.setting0font_rgb))
            }
            itemView.findViewById<KiwiTextView>(R.id.item_keyboard_expression_grid_title).text = model.name
            // isAdded is rewritten on every bind from the current map, so the flag is never
            // carried over from an earlier state.
            model.isAdded = localEmoji[model.id] != null
            // An added item shows empty button text and the iv_added image in its place.
            itemView.findViewById<KiwiTextView>(R.id.tv_add).text =
                if (model.isAdded) "" else itemView.context.getString(R.string.module_emoticon_doutu_add)
            itemView.findViewById<ImageView>(R.id.iv_added).visibility =
                if (model.isAdded) View.VISIBLE else View.GONE
            // Under the default skin an added button is dimmed to 0.3; other skins keep it at 1.0
            // and rely on the background alpha set above instead.
            if (SkinCompatManager.getInstance().isDefaultSkin()) itemView.findViewById<KiwiTextView>(R.id.tv_add).alpha =
                if (model.isAdded) 0.3f else 1.0f
            else itemView.findViewById<KiwiTextView>(R.id.tv_add).alpha = 1.0f
            helper.addOnClickListener(R.id.tv_add)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemView = holder.itemView
        // Positions at or beyond data.size have no Emoji, so they get plain full-width params with
        // no margins and no click wiring.
        if (position >= data.size) {
            itemView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            val layoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only positions 0 and 1 get a 14dp top margin; every card gets 7dp left and right
            // margins and a 14dp bottom margin.
            if (position < 2) layoutParams.topMargin = DisplayUtils.dpToPxGlobal(14f)
            layoutParams.leftMargin = DisplayUtils.dpToPxGlobal(7f)
            layoutParams.rightMargin = DisplayUtils.dpToPxGlobal(7f)
            layoutParams.bottomMargin = DisplayUtils.dpToPxGlobal(14f)
            itemView.layoutParams = layoutParams
            itemView.findViewById<ConstraintLayout>(R.id.item_keyboard_expression_grid_layout)?.setOnClickListener {
                // The lambda captures position from this bind, so the item and index passed to the
                // listener are the ones from the last time this holder was bound.
                onExpressionExtraItemClickListener?.invoke(getItem(position) as Emoji,itemView.findViewById(R.id.item_keyboard_expression_grid_layout),position)
            }
            itemView.findViewById<KiwiTextView>(R.id.tv_add)?.setOnClickListener {
                onExpressionExtraItemClickListener?.invoke(getItem(position) as Emoji,itemView.findViewById(R.id.tv_add),position)
            }
        }
    }
}
