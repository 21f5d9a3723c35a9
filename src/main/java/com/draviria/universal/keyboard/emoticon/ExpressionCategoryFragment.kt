/*
 * Shows a category's packs page by page and marks the ones already added by matching pack ids
 * against the cached download list. loadData2 rebuilds that map, then asks the view model for the
 * page. A click on add downloads the pack, rebuilds the map, redraws the list, makes two
 * view-model calls and bumps a stored use counter, which can open the rating dialog.
 */
package com.draviria.universal.keyboard.emoticon

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BaseListFragment
import app.common.CacheHelper
import app.expression.download.downloadEmoji
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.input.data.Emoji
import com.draviria.universal.keyboard.api.domain.StickerItem
import com.draviria.universal.keyboard.emoticon.adapter.ExpressionExtraAdapter
import app.common.SharedPrefs
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.ExpressionCategoryData
import com.draviria.universal.keyboard.feedback.FeedbackActivity
import com.draviria.universal.keyboard.setting.dialog.FeedBackDialog
import common.support.ext.gotoMarket
import common.support.ext.showToastByResId
import kotlin.jvm.internal.Ref

/**
 * One category page of the emoticon tab: the category's packs (emoji/list), page by page. Adding a
 * pack downloads it, records it in the added list (expression_current_download_list) and counts a use; at the
 * third use the rate prompt opens. Also holds listener objects for the screen; none of them
 * captures the fragment itself.
 */
class ExpressionCategoryFragment : BaseListFragment<ExpressionCategoryViewModel, StickerItem, BaseViewHolder>() {
    /**
     * Stays empty when no category id is given, and is passed to the view model as it is.
     */
    private var categoryId = ""
    /**
     * The adapter holds this same map instance, so clearing and refilling it changes what the rows
     * show without a new adapter.
     */
    private val localEmoji = HashMap<Int, Emoji>()

    override var isNeedLazyLoad = false

    override fun getViewModelClass(): Class<ExpressionCategoryViewModel> = ExpressionCategoryViewModel::class.java

    override fun onArgumentsReady(savedInstanceState: Bundle?) {
        // The id is read from the bundle that is passed in; a missing bundle or key leaves the id
        // empty.
        categoryId = savedInstanceState?.getString(CATEGORY_ID) ?: ""
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun createAdapter(): BaseQuickAdapter<StickerItem, BaseViewHolder> =
        ExpressionExtraAdapter(localEmoji).apply { onAddStickerItemClickListener = { addSticker(it) } }

    override fun loadData2() {
        readLocalEmoji()
        viewModel.getExpressionMainList(dataCallback, categoryId, page)
    }

    fun refreshData() {
        // Only refreshes while the fragment is attached and still has a view.
        if (isAdded && view != null) refresh()
    }

    private fun readLocalEmoji() {
        // Clearing first drops packs no longer in the cache; if an id repeats, the later entry
        // wins.
        localEmoji.clear()
        CacheHelper.getList("expression_current_download_list", Emoji::class.java).forEach { localEmoji[it.id] = it }
    }

    private fun addSticker(item: StickerItem) {
        val emoji = Emoji(false, 0, null, item.id.toInt(), item.img?.firstOrNull(), item.name)
        // Without a url the method returns, and nothing is downloaded or counted.
        downloadEmoji(emoji, item.url ?: return) { added(emoji) }
    }

    /** The pack is downloaded and among the added packs: the list shows it and a use counts. */
    private fun added(emoji: Emoji) {
        readLocalEmoji()
        adapter.notifyDataSetChanged()
        viewModel.getExpressionSync(emoji.id, 0)
        viewModel.getCountIndexUp(2, emoji.id)
        // IntRef is shared with UseCountAction, so its increment can be read back here. For
        // example, a stored 2 becomes 3 and opens the dialog, while a stored 3 becomes 4 and does
        // not.
        val count = Ref.IntRef().apply { element = SharedPrefs.getInt2("USE_COUNT", 0) }
        UseCountAction(count).invoke()
        if (count.element == 3) {
            FeedBackDialog(requireContext()).apply {
                onRate = OpenMarketAction(this)
                onFeedback = OpenFeedbackAction(this)
            }.show()
        }
    }

    companion object {
        const val CATEGORY_ID = "category_id"
    }

    object EmptyBottomViewAction : () -> Unit {
        override fun invoke() { }
    }

    object EmptyCategoryObserver : Observer<ExpressionCategoryData> {
        override fun onChanged(data: ExpressionCategoryData?) { }
    }


    object ShowEmptyContentAction : () -> Unit {
        override fun invoke() { showToastByResId(R.string.expression_content_null) }
    }

    /**
     * Pre-increment writes the same new value to the ref and to the stored count.
     */
    class UseCountAction(private val count: Ref.IntRef) : () -> Unit {
        override fun invoke() {
            SharedPrefs.putInt("USE_COUNT", ++count.element)
        }
    }

    class OpenMarketAction(private val dialog: FeedBackDialog) : () -> Unit {
        override fun invoke() {
            dialog.context.gotoMarket(dialog.context.packageName)
            // Storing 4 moves the count past 3, so later additions reach 5, 6 and so on, and the
            // dialog does not open again.
            SharedPrefs.putInt("USE_COUNT", 4)
        }
    }

    class OpenFeedbackAction(private val dialog: FeedBackDialog) : () -> Unit {
        override fun invoke() {
            // Opens the feedback screen with an empty Intent and also stores 4.
            FeedbackActivity.start(dialog.context, Intent())
            SharedPrefs.putInt("USE_COUNT", 4)
        }
    }
}
