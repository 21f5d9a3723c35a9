package com.draviria.universal.inputmethod.expression.ui.emojiViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.expression.adapter.keyboardEmojiBottomListAdapter
import com.draviria.universal.inputmethod.input.MainInputIME
import emoji.keyboard.panel.bottom.data.model.EmojiBottomItem

/**
 * The emoji tab of the expression window (input_emojiwidget): a grid of the selected category's
 * emoji, the category strip below it, backspace, and the key back to the letters.
 */
class EmojiListWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface TopfaceFontItemListener {
        fun onTopfaceItemClick(emoji: String)
    }

    interface OnEmojiDeleteClickListener {
        fun onEmojiDelete()
    }

    var mTopfaceFontItemListener: TopfaceFontItemListener? = null
    var mOnEmojiDeleteClickListener: OnEmojiDeleteClickListener? = null

    private val emojiAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_keybroad_emoji_normal) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<android.widget.TextView>(R.id.tv_emoji).text = item
        }
    }
    /**
     * The strip is built from CATEGORIES, so a strip index is also a CATEGORIES index.
     */
    private val bottomAdapter = keyboardEmojiBottomListAdapter(CATEGORIES.map { EmojiBottomItem(it.first) }.toMutableList())
    private var category = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.input_emojiwidget, this)
        findViewById<RecyclerView>(R.id.rcv_emoji_list).apply {
            // 8 emoji per row, so the 80 smileys fill 10 rows.
            layoutManager = GridLayoutManager(context, 8)
            adapter = emojiAdapter
        }
        findViewById<RecyclerView>(R.id.input_emoji_widget_bottom_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = bottomAdapter
        }
        // getItem is non-null for a tapped position, which is always in range.
        emojiAdapter.setOnItemClickListener { _, _, position ->
            mTopfaceFontItemListener?.onTopfaceItemClick(emojiAdapter.getItem(position)!!)
        }
        bottomAdapter.setOnItemClickListener { _, _, position -> selectCategory(position) }
        findViewById<View>(R.id.input_emoji_widget_bottom_backspace).setOnClickListener {
            mOnEmojiDeleteClickListener?.onEmojiDelete()
        }
        findViewById<View>(R.id.input_emoji_widget_bottom_switchmain).setOnClickListener {
            // Hides the panel, then restores the letter keyboard.
            MainInputIME.getInstance().hideExpressionPanel()
            MainInputIME.getInstance().restoreInputView()
        }
        // Starts on the first category so the grid is filled when the view opens.
        selectCategory(0)
    }

    private fun selectCategory(index: Int) {
        category = index
        bottomAdapter.data.forEachIndexed { i, item -> item.isSelected = i == index }
        bottomAdapter.notifyDataSetChanged()
        // An index outside CATEGORIES throws. Only strip taps and 0 ever reach here.
        val range = CATEGORIES[index].second
        // Each code point becomes its own string; 0x1F600 gives a two-char surrogate pair.
        emojiAdapter.setNewData(range.map { String(Character.toChars(it)) }.toMutableList())
    }

    /** Back to the first category, as when the window opens. */
    fun reset() {
        // Skips the rebuild when the first category is already shown.
        if (category != 0) {
            selectCategory(0)
        }
    }

    /**
     * Redraws both lists without changing their data.
     */
    fun refreshList() {
        emojiAdapter.notifyDataSetChanged()
        bottomAdapter.notifyDataSetChanged()
    }

    /**
     * The ranges are inclusive, so the first holds 0x1F64F - 0x1F600 + 1 = 80 code points.
     */
    companion object {
        /** Category icon and the code points it holds. */
        private val CATEGORIES = listOf(
            R.drawable.ic_emoji_cat_smileys to (0x1F600..0x1F64F),
            R.drawable.ic_emoji_cat_nature to (0x1F400..0x1F43C),
            R.drawable.ic_emoji_cat_food to (0x1F345..0x1F37F),
            R.drawable.ic_emoji_cat_symbols to (0x1F493..0x1F49F)
        )
    }
}
