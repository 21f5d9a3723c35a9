/*
 * Binds each ThemeItem to a theme list cell. An id of "-1" is the default entry, drawn from a
 * fixed name, drawable and background. Every other item shows its own name and cover image. The
 * current-theme marker reads a different preference in each case: "skin_name" for the default
 * entry, "cur_use_theme_id" for the others.
 */
package com.draviria.universal.keyboard.skin.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.ThemeItem

import app.image.transform.ImageOptions
import app.common.SharedPrefs
import app.common.StringUtils
import common.support.img.glide.loadGifImage
import common.support.img.glide.loadStaticImage
import kotlinx.android.synthetic.main.item_category_theme.view.*

/**
 * @desc 主题列表适配器
 */
class ThemeListAdapter @JvmOverloads constructor(
    data: MutableList<ThemeItem> = ArrayList()
) : BaseQuickAdapter<ThemeItem, BaseViewHolder>(R.layout.item_category_theme, data) {

    override fun convert(helper: BaseViewHolder, item: ThemeItem) {
        helper.itemView.apply {
            // The cover is cleared to no drawable before either branch runs, so a recycled cell
            // does not show the previous item's image while the new one loads.
            this.iv_cover.setImageResource(0)
            // The default entry is recognised by the string id "-1", compared as text rather than
            // as a number.
            if (item.id == "-1") {
                this.tv_theme_name.text =
                    context.getString(R.string.module_mine_skin_defaultname)
                this.iv_cover.setImageResource(R.drawable.mine_skin_collect_default)
                this.iv_cover.setBackgroundResource(R.drawable.base_all_radius10_white_bg)
                // The default entry counts as current when the stored skin name is empty (or null)
                // or equals "fast".
                val curSkinName:String? = SharedPrefs.getString2("skin_name", "")
                this.ic_current_skin.visibility =
                    if (curSkinName == "fast" || TextUtils.isEmpty(curSkinName)) View.VISIBLE else View.GONE
            } else {
                this.tv_theme_name.text = item.name
                if (StringUtils.isGifUrl(item.cover)) {
                    this.iv_cover.loadGifImage(
                        item.cover,
                        ImageOptions().apply {
                            placeholder = R.drawable.default_placeholder_img
                            error = R.drawable.default_placeholder_img
                            isCircle = true
                        }
                    )
                } else {
                    this.iv_cover.loadStaticImage(
                        item.cover,
                        ImageOptions().apply {
                            placeholder = R.drawable.default_placeholder_img
                            error = R.drawable.default_placeholder_img
                            isCircle = true
                        }
                    )
                }
                // The stored theme id must equal item.id exactly as a string for the marker to
                // show. Any other value, including none stored, hides it.
                val currentThemeId = SharedPrefs.getString2("cur_use_theme_id", "")
                this.ic_current_skin.visibility =
                    if (currentThemeId == item.id) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

}
