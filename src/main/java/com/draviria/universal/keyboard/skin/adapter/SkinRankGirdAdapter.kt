/*
 * Binds each Child to one cell of the skin ranking grid. convert chooses between two renderings by
 * id. An id of zero or below gets the built-in default cell, with fixed text and drawables. Any
 * other id loads its preview, name, tag badge and exposure key. Both branches decide the
 * current-skin marker from the stored "skin_name" preference. Both also set the two side spacers
 * by position parity, hide or show the tag views, and set the exposure data, so a recycled cell
 * never keeps these from an earlier item.
 */
package com.draviria.universal.keyboard.skin.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.Child

import app.image.transform.ImageOptions
import language.support.util.MultiLanguageUtil as LanguageUtils
import app.common.SharedPrefs
import app.common.StringUtils
import common.support.img.glide.loadGifImage
import common.support.img.glide.loadStaticImage
import common.support.utils.DownloadHelper
import kotlinx.android.synthetic.main.item_skin_rank_recycler.view.*

/**
 * @desc 皮肤榜单适配器
 */
class SkinRankGirdAdapter @JvmOverloads constructor(
    data: MutableList<Child> = ArrayList()
) : BaseQuickAdapter<Child, BaseViewHolder>(R.layout.item_skin_rank_recycler, data) {

    override fun convert(helper: BaseViewHolder, item: Child) {
        helper.itemView.apply {
            // An id of zero or below marks the default-skin entry, which has no preview URL and is
            // drawn from local resources only.
            if (item.id <= 0) {
                item_fragment_skin_grid_tv.text =
                    context.getString(R.string.module_mine_skin_defaultname)
                item_fragment_skin_grid_iv.setImageResource(R.drawable.mine_skin_collect_default)
                item_fragment_skin_grid_iv.setBackgroundResource(R.drawable.base_all_radius10_white_bg)
                // The marker shows when the stored skin name is empty (TextUtils.isEmpty also
                // covers null) or equals "fast", and is hidden for any other stored name.
                val curSkinName:String? = SharedPrefs.getString2("skin_name", "")
                ic_current_skin.visibility =
                    if (curSkinName == "fast" || TextUtils.isEmpty(curSkinName)) View.VISIBLE else View.GONE
                // Position parity picks the spacer: position 4 hides v_left and shows v_right,
                // position 5 does the reverse. This is the same rule the other branch applies.
                v_left.visibility = if (helper.adapterPosition % 2 == 0) View.GONE else View.VISIBLE
                v_right.visibility = if (helper.adapterPosition % 2 == 0) View.VISIBLE else View.GONE
                // Both tag views are hidden and the exposure data is set to null, so this cell
                // carries no badge or exposure id left from a previously bound item.
                item_fragment_skin_grid_tag_iv.visibility = View.GONE
                tv_custom_tag.visibility = View.GONE
                rl_layout.setExposureBindData(null)
            } else {
                // isGifUrl on the preview URL chooses the GIF or static loader. Both calls pass
                // the same placeholder, error drawable and circle option.
                if (StringUtils.isGifUrl(item.preview)) {
                    item_fragment_skin_grid_iv.loadGifImage(
                        item.preview,
                        ImageOptions().apply {
                            placeholder = R.drawable.default_placeholder_img
                            error = R.drawable.default_placeholder_img
                            isCircle = true
                        }
                    )
                } else {
                    item_fragment_skin_grid_iv.loadStaticImage(
                        item.preview,
                        ImageOptions().apply {
                            placeholder = R.drawable.default_placeholder_img
                            error = R.drawable.default_placeholder_img
                            isCircle = true
                        }
                    )
                }
                when {
                    helper.adapterPosition % 2 == 0 -> {
                        v_left.visibility = View.GONE
                        v_right.visibility = View.VISIBLE
                    }
                    else -> {
                        v_left.visibility = View.VISIBLE
                        v_right.visibility = View.GONE
                    }
                }
                item_fragment_skin_grid_tv.text = item.name
                // Here the marker shows only when the stored "skin_name" equals the base file name
                // derived from item.url. A null url is turned into an empty string before that
                // lookup.
                ic_current_skin.visibility =
                    if (SharedPrefs.getString2("skin_name", "") == DownloadHelper.getFileBaseName(
                            item.url.orEmpty()
                        )
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                when (item.tag) {
                    // Tags 1 and 2 show a drawable badge and hide the text tag. The badge drawable
                    // depends on isKazakh(): true picks the plain resource, false picks its _uygur
                    // variant.
                    1 -> {//热门
                        item_fragment_skin_grid_tag_iv.visibility = View.VISIBLE
                        tv_custom_tag.visibility = View.GONE
                        item_fragment_skin_grid_tag_iv.setImageResource(if (LanguageUtils.getInstance().isKazakh()) R.drawable.ic_skin_tag_hot else R.drawable.ic_skin_tag_hot_uygur)
                    }
                    2 -> {//最新
                        item_fragment_skin_grid_tag_iv.visibility = View.VISIBLE
                        tv_custom_tag.visibility = View.GONE
                        item_fragment_skin_grid_tag_iv.setImageResource(if (LanguageUtils.getInstance().isKazakh()) R.drawable.ic_skin_tag_new else R.drawable.ic_skin_tag_new_uygur)
                    }
                    3 ->{//自定义标签
                        // Tag 3 uses the free-text tag_other. An empty or null value hides the
                        // text view rather than showing a blank label.
                        tv_custom_tag.visibility = if (TextUtils.isEmpty(item.tag_other)) View.GONE else View.VISIBLE
                        item_fragment_skin_grid_tag_iv.visibility = View.GONE
                        tv_custom_tag.text = item.tag_other
                    }
                    else -> {
                        // Any tag value other than 1, 2 or 3 hides both tag views.
                        item_fragment_skin_grid_tag_iv.visibility = View.GONE
                        tv_custom_tag.visibility = View.GONE
                    }
                }
                // The exposure key is the id as a string, so id 42 binds "42".
                rl_layout.setExposureBindData(item.id.toString())
            }
        }
    }

}
