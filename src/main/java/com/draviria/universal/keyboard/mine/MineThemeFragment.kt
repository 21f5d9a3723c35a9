/*
 * Lists the themes applied so far in a two-column grid. lazyLoadData takes the ids from the
 * "theme_ids" argument and asks MineSkinViewModel to fetch them. initEvents observes the result
 * and sets the adapter, the empty view and the host's right icon. A tap opens SkinDetailActivity,
 * or in the host's edit mode removes the theme from the cached USED_THEME_IDS and from the grid.
 * The theme whose id equals the saved skin_name is never removed.
 */
package com.draviria.universal.keyboard.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.ViewModelFragment
import app.common.CacheHelper
import app.common.SharedPrefs
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.ThemeItem
import com.draviria.universal.keyboard.skin.SkinDetailActivity

/**
 * My skins, themes: the themes applied so far (ids in all_use_theme_ids, passed as "theme_ids").
 * In edit mode a theme other than the one in use can be deleted from the list.
 */
class MineThemeFragment : ViewModelFragment<MineSkinViewModel>() {
    private val adapter = ThemeAdapter()

    override fun getViewModelClass(): Class<MineSkinViewModel> = MineSkinViewModel::class.java

    override fun createContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.fragment_mine_skin_collect, null)

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler_collect)!!.run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@MineThemeFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // Outside edit mode a tap opens the theme. In edit mode the theme matching skin_name
            // is skipped, in step with its hidden delete mark in convert.
            if (!isEdit()) {
                activity?.let { act -> SkinDetailActivity.launch(act) { putId(it, item.id) } }
            } else if (item.id != SharedPrefs.getString2("skin_name", "")) {
                val ids = CacheHelper.getList(SkinDetailActivity.USED_THEME_IDS, String::class.java)
                // Only the first matching id is removed from the cached list.
                ids.remove(item.id)
                CacheHelper.putList(SkinDetailActivity.USED_THEME_IDS, ids)
                adapter.data.removeAt(position)
                adapter.notifyItemRemoved(position)
                (activity as? MineSkinActivity)?.setRightIconVisible(adapter.data.isNotEmpty())
            }
        }
    }

    override fun initListeners() {}

    override fun initEvents() {
        // Each result replaces the whole list; the view model sets an empty list when the request
        // fails.
        viewModel.themes.observe(this, Observer { list ->
            adapter.setNewData(list)
            (activity as? MineSkinActivity)?.setRightIconVisible(list.isNotEmpty())
            if (list.isEmpty()) showEmpty() else showSuccess()
        })
    }

    override fun loadData() {}

    override fun lazyLoadData() {
        val ids = arguments?.getString("theme_ids").orEmpty()
        // With no ids no request is made, and the empty view shows at once.
        if (ids.isEmpty()) showEmpty() else viewModel.loadThemes(ids)
    }

    /**
     * Read from the host on every call, so taps and redraws follow its current mode.
     */
    private fun isEdit() = (activity as? MineSkinActivity)?.isEdit == true

    /** Shows or hides the delete marks as the screen's edit mode says. */
    fun refreshEditState() {
        // A full redraw makes convert recheck isEdit for every tile.
        adapter.notifyDataSetChanged()
    }

    private inner class ThemeAdapter : BaseQuickAdapter<ThemeItem, BaseViewHolder>(R.layout.item_fragment_mine_skin) {
        override fun convert(helper: BaseViewHolder, item: ThemeItem) {
            helper.getView<TextView>(R.id.item_text).text = item.name
            Glide.with(helper.itemView).load(item.cover).into(helper.getView<ImageView>(R.id.vector2))
            // The mark shows only in edit mode and never on the theme in use.
            helper.getView<View>(R.id.item_fragment_mine_skin_vector).visibility =
                if (isEdit() && item.id != SharedPrefs.getString2("skin_name", "")) View.VISIBLE else View.GONE
        }
    }
}
