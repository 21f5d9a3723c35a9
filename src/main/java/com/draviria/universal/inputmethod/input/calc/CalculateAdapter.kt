/*
 * Binds each CalculateSymbolData item into a calculator key cell of fixed size and switches its
 * background while it is touched. convert first resets the recycled cell's size, icon, padding and
 * tint. It then takes one of four branches: "=" text, "d" text, isCompute, or any other key. Each
 * branch picks either the bundled drawables or the skin-tinted GradientDrawables built in init. A
 * touch listener attached on every bind swaps pressed and normal backgrounds and forwards a click
 * on release.
 */
package com.draviria.universal.inputmethod.input.calc

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.data.CalculateSymbolData
import common.support.ext.isNightMode
import app.common.DisplayUtils
import app.common.TraceLog
import ime.keyboard.model.Environment2 as Environment
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources

/**
 * Lays out calculator keys at a fixed itemWidth by itemHeight. Each key takes one of two looks,
 * chosen by SkinCompatManager.getInstance().isDefaultSkin(): the bundled drawables, or rounded shapes tinted
 * from the skin's font color.
 */
class CalculateAdapter(val context: Context, data: MutableList<CalculateSymbolData>,private val itemWidth:Int,private val itemHeight:Int) : BaseQuickAdapter<CalculateSymbolData, BaseViewHolder>(R.layout.item_calc_btn, data){
    /**
     * These drawables are fetched once per adapter, and the same instances are set as the
     * background of every key that uses them.
     */
    private val bgGreen = ContextCompat.getDrawable(context, R.drawable.bg_calc_btn_green)
    private val bgWhite = ContextCompat.getDrawable(context, R.drawable.bg_calc_btn)
    private val bgWhitePress = ContextCompat.getDrawable(context, R.drawable.bg_calc_btn_press)
    private val bgGreenPress = ContextCompat.getDrawable(context, R.drawable.bg_calc_btn_green_press)
    private val grayColor = ContextCompat.getColor(context, R.color.d_22_to_n_f1f8ff)
    private val greenColor:Int = ContextCompat.getColor(context, R.color.base_222222)
    private val whiteColor:Int = ContextCompat.getColor(context, R.color.white)
    private var bgRgb = SkinCompatResources.getColor(context, R.color.setting0bg_rgb)
    /**
     * iconRgb and iconSelectRgb read the same skin color resource, and only once at construction.
     * A skin switched after the adapter is created does not reach these values.
     */
    private var iconRgb =  SkinCompatResources.getColor(context, R.color.setting0font_rgb)
    private var iconSelectRgb =  SkinCompatResources.getColor(context, R.color.setting0font_rgb)
    private var pressBackGroundDrawable: GradientDrawable = GradientDrawable()
    private var backGroundDrawable: GradientDrawable = GradientDrawable()
    private var equalBackGD: GradientDrawable =GradientDrawable()
    init {
        // All three shapes share a 9dp corner radius and differ only in alpha over iconRgb: 51
        // (about 20%) when pressed, 26 (about 10%) normally, and 127 (about 50%) for "=". For
        // example, iconRgb 0xFF333333 gives 0x33333333 when pressed.
        val radiusNormal =DisplayUtils.dpToPxGlobal(9f).toFloat()
        pressBackGroundDrawable.cornerRadius=radiusNormal
        pressBackGroundDrawable.setColor(ColorStateList.valueOf(iconRgb).withAlpha(51))
        backGroundDrawable.cornerRadius=radiusNormal
        backGroundDrawable.setColor(ColorStateList.valueOf(iconRgb).withAlpha(26))
        equalBackGD.cornerRadius=radiusNormal
        equalBackGD.setColor(ColorStateList.valueOf(iconRgb).withAlpha(127))
    }
    /**
     * Cells are recycled, so every property a branch may set has to be reset or set again here.
     * Otherwise a cell keeps state from the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: CalculateSymbolData) {
        val textView = helper.itemView.findViewById<TextView>(R.id.tv_symbol)
        // Phones get a fixed 20sp text size, while tablets keep the size from the layout.
        if(!Environment.getInstance().isTablet()){
            textView.textSize=20f
        }
        // The cast requires tv_symbol to sit inside a ConstraintLayout in item_calc_btn.
        val layoutParams= textView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width=itemWidth
        layoutParams.height=itemHeight
        textView.layoutParams=layoutParams
        // These three resets undo what the "d" branch sets. Without them, a digit cell reused from
        // the delete key would still show the icon, the shifted padding and the tint.
        textView.setCompoundDrawables(null,null,null,null)
        textView.setPadding(0,0,0,0)
        TextViewCompat.setCompoundDrawableTintList(textView, null)
        // The key kind is found by exact text comparison, so "=" and "d" must match the data's
        // text exactly.
        if (item.text == "=") {
            val imageView = helper.itemView.findViewById<TextView>(R.id.tv_symbol)
            imageView.text = item.text
            if (SkinCompatManager.getInstance().isDefaultSkin()) {
                imageView.setTextColor(whiteColor)
                imageView.background=bgGreen
            }else{
                imageView.background=equalBackGD
                imageView.setTextColor(iconSelectRgb)

            }

        } else if (item.text == "d") {
            // "d" is the delete key, shown as a centered icon instead of text
            var drawable = ContextCompat.getDrawable(helper.itemView.context, R.drawable.ic_calcu_delete)
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size here.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            val imageView = helper.itemView.findViewById<TextView>(R.id.tv_symbol)
            imageView.text = ""
            imageView.background=bgWhite
            // The left padding centers the icon. For example, with itemWidth 200 and an icon 48
            // wide, the padding is 100 - 24 = 76, so the icon spans 76 to 124 around the center at
            // 100.
            imageView.setPadding(itemWidth/2-drawable!!.minimumWidth/2,0,0,0)
            imageView.setCompoundDrawables(drawable,null,null,null)
            // In this mode the tint is set only in night mode. In day mode the icon is drawn
            // untinted, the tint having been cleared above.
            if(SkinCompatManager.getInstance().isDefaultSkin()){
                if (isNightMode(imageView.context)) {
                    TextViewCompat.setCompoundDrawableTintList(imageView, ColorStateList.valueOf(Color.parseColor("#f1f8ff")))
                }
            }else{
                imageView.background=backGroundDrawable
                TextViewCompat.setCompoundDrawableTintList(imageView, ColorStateList.valueOf(iconSelectRgb))
            }
        }else if(item.isCompute){
            val imageView = helper.itemView.findViewById<TextView>(R.id.tv_symbol)
            imageView.text = item.text
            if(SkinCompatManager.getInstance().isDefaultSkin()){
                imageView.setTextColor(grayColor)
                imageView.background=bgWhite
            }else{
                imageView.background=backGroundDrawable
                imageView.setTextColor(iconRgb)

            }
        }else {
            val imageView = helper.itemView.findViewById<TextView>(R.id.tv_symbol)
            imageView.text = item.text
            if(SkinCompatManager.getInstance().isDefaultSkin()){
                imageView.setTextColor(grayColor)
                imageView.background=bgWhite
            }else{
                imageView.background=backGroundDrawable
                imageView.setTextColor(iconRgb)
            }
        }

        // The listener is replaced on each bind and captures the current item, so the pressed look
        // matches what the cell now shows.
        helper.itemView.findViewById<TextView>(R.id.tv_symbol).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // Only "=" has its own pressed drawable. The delete key and all other keys
                    // share bgWhitePress in the default skin.
                    MotionEvent.ACTION_DOWN -> {
                        TraceLog.logDebug("${helper.absoluteAdapterPosition} ${helper.getBindingAdapterPosition()}")
                        if(SkinCompatManager.getInstance().isDefaultSkin()){
                            if (item.text == "=") {
                                view.background=bgGreenPress
                            }else{
                                view.background=bgWhitePress
                            }
                        }else{
                            view.background=pressBackGroundDrawable
                        }
                    }
                    // The restored background matches the one convert set for each kind, including
                    // backGroundDrawable for "d" in a non-default skin.
                    MotionEvent.ACTION_UP -> {
                        if (SkinCompatManager.getInstance().isDefaultSkin()) {
                            if (item.text == "=") {
                                view.background=bgGreen
                            } else {
                                view.background=bgWhite
                            }
                        }else{
                            if (item.text == "=") {
                                view.background=equalBackGD

                            } else {
                                view.background=backGroundDrawable
                            }
                        }
                        // The click is raised on the item view, not on the TextView that received
                        // the touch.
                        helper.itemView.performClick()
                        // Returning false lets the TextView's own touch handling also see the
                        // release.
                        return false
                    }
                    // A cancelled gesture restores the normal background without raising a click.
                    MotionEvent.ACTION_CANCEL -> {
                        if (SkinCompatManager.getInstance().isDefaultSkin()) {
                            if (item.text == "=") {
                                view.background=bgGreen
                            } else {
                                view.background=bgWhite
                            }
                        }else{
                            if (item.text == "=") {
                                view.background=equalBackGD

                            } else {
                                view.background=backGroundDrawable
                            }
                        }
                        return false
                    }
                }

                // Down, move and any other events are consumed here. This is why the release
                // raises the click by hand above.
                return true
            }
        })
    }

}
