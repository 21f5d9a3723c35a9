package com.draviria.universal.inputmethod.expression.ui.doutuWidgetViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import app.ui.binding.InputEmotionDoutuWidgetBinding
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.expression.adapter.keyboardDoutuBottomListAdapter
import com.draviria.universal.inputmethod.expression.adapter.keyboardDoutuShowAdapter
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.data.Sticker
import ime.keyboard.viewmodel.DoutuViewModel

/**
 * The doutu tab of the expression window: a category's stickers in a grid above the category strip;
 * a search shows the stickers whose name holds the text. The history button shows the sent ones
 * (DoutuWidgetView); stickers are sent through it, so each send joins the history.
 */
class DoutuWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** A sticker tapped: (its file, its URL, whether text is selected, selected text). */
    var mOnDoutuClickListener: OnDoutuClickListener? = null

    fun interface OnDoutuClickListener {
        fun onDoutuClick(owner: Any, content: String, hasSelectionText: Boolean, text: String)
    }

    private val viewModel = DoutuViewModel()
    /**
     * Cell width is the screen width less 16dp, split over 4 columns. At 1080px and 3x density
     * that is (1080 - 48) / 4 = 258px.
     */
    private val showAdapter = keyboardDoutuShowAdapter((context.resources.displayMetrics.widthPixels - DisplayUtils.dpToPxGlobal(16f)) / 4)
    private val bottomAdapter = keyboardDoutuBottomListAdapter()
    private var stickers: List<Sticker> = emptyList()
    private var search = ""
    private val binding = InputEmotionDoutuWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    private val grid = RecyclerView(context)

    init {
        orientation = VERTICAL
        // Added at index 0 with weight 1, so the grid sits above the inflated bar and takes the
        // spare height.
        addView(grid.apply {
            // 4 columns, matching the divisor used for the cell width above.
            layoutManager = GridLayoutManager(context, 4)
            adapter = showAdapter
        }, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        binding.doutuList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.doutuList.adapter = bottomAdapter
        bottomAdapter.setOnItemClickListener { _, _, position -> selectCategory(position) }
        // Grid taps go through the history view, which records each sticker it sends.
        showAdapter.onItemClickListener = { position -> binding.expressionList.sendDoutu(showAdapter.data[position]) }
        // The selection state is read from the IME when the history view reports the send.
        binding.expressionList.mOnDoutuChildClickListener = { file, url, _, _ ->
            val ime = MainInputIME.getInstance()
            mOnDoutuClickListener?.onDoutuClick(file, url, ime.hasSelectionText(), ime.getCurChooseText())
        }
        binding.historyLayout.setOnClickListener { showHistory() }
    }

    /** The sent stickers, most recent first, in place of the category grid. */
    private fun showHistory() {
        // No category stays highlighted while the history is shown.
        bottomAdapter.data.forEach { it.isSelected = false }
        bottomAdapter.notifyDataSetChanged()
        showGrid(false)
        binding.expressionList.refreshHistory()
    }

    private fun showGrid(grid: Boolean) {
        this.grid.visibility = if (grid) VISIBLE else GONE
        binding.expressionList.visibility = if (grid) GONE else VISIBLE
        // Below the grid the tab's own layout shows only its bottom bar; the history takes the grid's place.
        binding.root.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (grid) ViewGroup.LayoutParams.WRAP_CONTENT else 0, if (grid) 0f else 1f)
    }

    private fun selectCategory(position: Int) {
        val types = bottomAdapter.data
        // An index past the loaded categories is ignored, for example selectCategory(0) with an
        // empty strip.
        if (position >= types.size) return
        showGrid(true)
        types.forEachIndexed { i, t -> t.isSelected = i == position }
        bottomAdapter.notifyDataSetChanged()
        // A category id that is not a number falls back to 0.
        viewModel.getStickers(types[position].id.toIntOrNull() ?: 0) {
            stickers = it
            show()
        }
    }

    private fun show() {
        // The name match ignores case, and stickers with no img are dropped.
        showAdapter.setNewData(stickers.filter { search.isEmpty() || it.name.contains(search, true) }
            .mapNotNull { it.img }.toMutableList())
    }

    /** Shows the stickers matching [text], or the categories again when it is empty. */
    fun searchDoutu(text: String) {
        search = text
        // The first call loads the categories and shows the first one; the search text stored
        // above then filters it.
        if (bottomAdapter.data.isEmpty()) {
            viewModel.getCategories {
                bottomAdapter.setNewData(it.toMutableList())
                selectCategory(0)
            }
        } else {
            // Empty text leaves the current view, grid or history, as it is.
            if (text.isNotEmpty()) showGrid(true)
            show()
        }
    }
}
