/*
 * Shows the saved custom backgrounds from the cached CUSTOM_LIST in a three-column grid.
 * lazyLoadData reads the cache and sets the adapter, the empty or success view, and the host
 * MineSkinActivity's right icon. refreshEditState copies the host's edit flag into the adapter. A
 * delete rewrites the cached list and removes the tile, and a cover tap opens BgCustomActivity
 * with that item.
 */
package com.draviria.universal.keyboard.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.ViewModelFragment
import app.common.CacheHelper
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.mine.adapter.MineBgAdapter
import com.draviria.universal.keyboard.skin.BackgroundDetailActivity
import com.draviria.universal.keyboard.skin.skinCustom.BgCustomActivity

/**
 * My skins, backgrounds: the custom backgrounds saved so far (skin_current_custom_list). The
 * current one opens for editing; in edit mode the others can be deleted.
 */
class MineBackgroundFragment : ViewModelFragment<BaseViewModel>() {
    private val adapter = MineBgAdapter()

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun createContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.fragment_mine_skin_own, null)

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler_own)!!.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@MineBackgroundFragment.adapter
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.item_fragment_mine_skin_delete_iv -> {
                    // The cache is reread and every entry with this id is dropped, so duplicates
                    // by id all go; the adapter loses only the tapped row.
                    val list = CacheHelper.getList(BackgroundDetailActivity.CUSTOM_LIST, SkinCustomDataChild::class.java)
                    list.removeAll { it.id == item.id }
                    CacheHelper.putList(BackgroundDetailActivity.CUSTOM_LIST, list)
                    adapter.data.removeAt(position)
                    // Only the removed tile is animated out, rather than the whole grid being
                    // redrawn.
                    adapter.notifyItemRemoved(position)
                    (activity as? MineSkinActivity)?.setRightIconVisible(adapter.data.isNotEmpty())
                }
                // The whole item is placed in the intent for BgCustomActivity.
                R.id.fl_cover -> activity?.let { act ->
                    BgCustomActivity.start(act, Intent().apply { BgCustomActivity.putData(this, item) })
                }
            }
        }
    }

    override fun initListeners() {}

    override fun initEvents() {}

    override fun loadData() {}

    override fun lazyLoadData() {
        val list = CacheHelper.getList(BackgroundDetailActivity.CUSTOM_LIST, SkinCustomDataChild::class.java)
        adapter.setNewData(list)
        (activity as? MineSkinActivity)?.setRightIconVisible(list.isNotEmpty())
        // An empty cache shows the empty state; otherwise the grid is shown.
        if (list.isEmpty()) showEmpty() else showSuccess()
    }

    /** Shows or hides the delete marks as the screen's edit mode says. */
    fun refreshEditState() {
        // Outside a MineSkinActivity the edit flag is false, so the delete marks stay hidden.
        adapter.isEdit = (activity as? MineSkinActivity)?.isEdit == true
        adapter.notifyDataSetChanged()
    }
}
