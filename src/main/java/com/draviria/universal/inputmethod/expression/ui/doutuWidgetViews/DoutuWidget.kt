package com.draviria.universal.inputmethod.expression.ui.doutuWidgetViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.expression.adapter.keyboardDoutuBottomListAdapter
import com.draviria.universal.inputmethod.expression.adapter.keyboardDoutuShowAdapter
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.data.Sticker
import common.support.ext.showToastByResId
import common.support.img.glide.downloadImage
import ime.keyboard.viewmodel.DoutuViewModel

/**
 * The doutu tab of the expression window: a category's stickers in a grid above the category strip;
 * a search shows the stickers whose name holds the text.
 */
class DoutuWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** A sticker tapped: (its file, its URL, whether text is selected, selected text). */
    var mOnDoutuClickListener: OnDoutuClickListener? = null

    fun interface OnDoutuClickListener {
        fun onDoutuClick(owner: Any, content: String, hasSelectionText: Boolean, text: String)
    }

    private val viewModel = DoutuViewModel()
    private val showAdapter = keyboardDoutuShowAdapter((context.resources.displayMetrics.widthPixels - DisplayUtils.dpToPxGlobal(16f)) / 4)
    private val bottomAdapter = keyboardDoutuBottomListAdapter()
    private var stickers: List<Sticker> = emptyList()
    private var search = ""

    init {
        orientation = VERTICAL
        addView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = showAdapter
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(RecyclerView(context).apply {
            id = R.id.input_emotion_doutu_widget_list
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = bottomAdapter
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bottomAdapter.setOnItemClickListener { _, _, position -> selectCategory(position) }
        showAdapter.onItemClickListener = { position -> send(showAdapter.data[position]) }
    }

    private fun selectCategory(position: Int) {
        val types = bottomAdapter.data
        if (position >= types.size) return
        types.forEachIndexed { i, t -> t.isSelected = i == position }
        bottomAdapter.notifyDataSetChanged()
        viewModel.getStickers(types[position].id.toIntOrNull() ?: 0) {
            stickers = it
            show()
        }
    }

    private fun show() {
        showAdapter.setNewData(stickers.filter { search.isEmpty() || it.name.contains(search, true) }
            .mapNotNull { it.img }.toMutableList())
    }

    /** Shows the stickers matching [text], or the categories again when it is empty. */
    fun searchDoutu(text: String) {
        search = text
        if (bottomAdapter.data.isEmpty()) {
            viewModel.getCategories {
                bottomAdapter.setNewData(it.toMutableList())
                selectCategory(0)
            }
        } else {
            show()
        }
    }

    private fun send(url: String) {
        val ime = MainInputIME.getInstance()
        downloadImage(context, url, { file ->
            if (file != null) {
                mOnDoutuClickListener?.onDoutuClick(file, url, ime.hasSelectionText(), ime.getCurChooseText())
            }
        }, { showToastByResId(R.string.send_emoji_fail) }, 240, 240)
    }
}
