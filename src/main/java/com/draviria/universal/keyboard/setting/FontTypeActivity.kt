/*
 * Fetches the font list through FontTypeViewModel and shows it in a vertical list. A row is framed
 * when its id equals the saved font id. Tapping a row downloads that font's url into the font
 * folder. On success the file path and font id are saved and the list is redrawn, which moves the
 * frame; a failed download only shows a toast.
 */
package com.draviria.universal.keyboard.setting

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.FontType
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmInputActivity
import common.support.ext.showToastByResId
import common.support.img.glide.loadImage
import common.support.utils.DownloadHelper
import common.support.utils.DownloadSubDir
import app.common.PreferenceKeys
import app.common.SharedPrefs
import config.PreferenceKeys as ConfigKeys

/**
 * The fonts the server offers (api/v1/ttf/get), each row its preview picture and name, the one in use
 * framed. A tapped font is fetched into the app's font folder and becomes the keyboard's font.
 */
@Route(path = "/main/fonttype")
class FontTypeActivity : BaseVmInputActivity<FontTypeActivity.FontTypeViewModel>() {

    class FontTypeViewModel : BaseViewModel() {
        val fonts = MutableLiveData<List<FontType>>()

        fun loadFonts() {
            // A null response or null data shows an empty list.
            launch(block = { fonts.value = API_SERVICE.getFontTypes().apiData()?.data ?: emptyList() })
        }
    }

    private val adapter = object : BaseQuickAdapter<FontType, BaseViewHolder>(R.layout.item_activity_font_type) {
        override fun convert(helper: BaseViewHolder, item: FontType) {
            helper.getView<android.widget.TextView>(R.id.item_text).text = item.name
            helper.getView<ImageView>(R.id.round_icon).loadImage(item.img)
            // With no saved font id, "10" is compared, so the row with id "10" is framed by
            // default.
            helper.getView<View>(R.id.item_activity_font_type_iv_layout).isSelected =
                SharedPrefs.getString2(ConfigKeys.fontId, "10") == item.id
        }
    }

    override var isNeedTitleBar = false

    override fun getViewModelClass(): Class<FontTypeViewModel> = FontTypeViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_font_type

    override fun initView() {
        val list = findViewById<RecyclerView>(R.id.activity_font_type_recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        mViewModel.fonts.observe(this) { adapter.setNewData(it) }
        mViewModel.loadFonts()
        // A position with no item does nothing.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { useFont(it) } }
    }

    /** The keys are drawn in the file stored under FONT_NAME (FontManager); font_id marks its row. */
    private fun useFont(font: FontType) {
        // A font without a url returns before any download starts. Both keys are written only on
        // completion, so a failed download leaves the previous font in place.
        DownloadHelper.downloadToSubDir(DownloadSubDir.FONT_DIR, downloadUrl = font.url ?: return,
            onError = { _, _ -> showToastByResId(R.string.download_fail) }, onComplete = { _, file ->
                SharedPrefs.putString(PreferenceKeys.FONT_NAME_KEY, file.absolutePath)
                SharedPrefs.putString(ConfigKeys.fontId, font.id)
                adapter.notifyDataSetChanged()
            })
    }

    companion object launcher {
        fun setPage(intent: Intent, page: String) {
            intent.putExtra("action_from", page)
        }

        fun startWithIntent(context: Context, intent: Intent) {
            intent.setClass(context, FontTypeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
