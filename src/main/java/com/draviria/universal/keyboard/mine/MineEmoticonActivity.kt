/*
 * Shows the user's saved sticker packs in a two-column grid, based on the ids cached locally under
 * "expression_current_download_list". Those ids are joined into one string and passed to the view
 * model's loadData. The mineStickers list it publishes fills the adapter and switches between the
 * empty view and the edit menu. In edit mode, a delete click removes the pack from both the cache
 * and the adapter, then drops duplicate entries from the cache before saving it back.
 */
package com.draviria.universal.keyboard.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draviria.universal.inputmethod.input.data.Emoji
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.ExpressionDetail
import com.draviria.universal.keyboard.api.domain.MineStickerList
import com.draviria.universal.keyboard.base.BaseVmActivity
import com.draviria.universal.keyboard.emoticon.ExpressionDetailActivity
import com.draviria.universal.keyboard.mine.adapter.MineExpressionAdapter
import app.common.DisplayUtils
import app.common.CacheHelper as ObjectCache
import app.common.SharedPrefs
import app.common.TraceLog
import keyboard.style.loadmore.LoadMoreView as AppLoadMoreView
import kotlinx.android.synthetic.main.activity_mine_emoticon.*

/**
 * 个人中心-我的表情包
 */
@Route(path = "/main/mine/emoticon")
class MineEmoticonActivity : BaseVmActivity<MineExpressionViewModel>() {

    // Flipped only by toggleEdit; it picks the title icon and is copied into the adapter's edit
    // mode.
    var isEdit = false
    private lateinit var mMineExpressionAdapter : MineExpressionAdapter
    var action_from: String = ""
    var emoticon_from: Boolean = true
    // Comma-separated ids of the cached stickers, or empty when the cache holds none.
    private var mLocalStickerIds = ""

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, MineEmoticonActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Keeps the caller's intent, so its extras such as action_from reach initParams.
         */
        fun startWithIntent(context: Context, intent: Intent) {
            intent.setClassName(context, MineEmoticonActivity::class.java.name)
            context.startActivity(intent)
        }
    }

    /**
     * 构建本地表情包ID串
     */
    private fun buildLocalStickerIds(): String {
        // Joins the cached ids with commas and no trailing comma: ids 3, 8 and 15 give "3,8,15". A
        // null cached list gives an empty string.
        val sb = StringBuilder("")
        val localStickerList = ObjectCache.getList("expression_current_download_list", Emoji::class.java)
        localStickerList?.apply {
            forEachIndexed { index, emoji ->
                sb.append("${emoji.id}")
                if (index != localStickerList.size - 1) {
                    sb.append(",")
                }
            }
        }
        return sb.toString()
    }

    override fun initParams(savedInstanceState: Bundle?): Boolean {
        action_from = intent.getStringExtra("action_from") ?: ""
        // The id string is built here for initView, and initData rebuilds it so later cache
        // changes are picked up.
        mLocalStickerIds = buildLocalStickerIds()
        return super.initParams(savedInstanceState)
    }

    override fun initData() {
        mLocalStickerIds = buildLocalStickerIds()
        // The callback hides the loading indicator and the edit menu; observeData shows the menu
        // again when a non-empty list arrives.
        mViewModel.loadData(mLocalStickerIds) {
            hideLoading()
            setEditMenuVisible(false)
        }
    }

    override fun initListener() {
        mMineExpressionAdapter.setOnItemChildClickListener { adapter, view, position ->
            val expressionBean: ExpressionDetail = mMineExpressionAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.cl_mine_sticker -> {
                    // No detail screen opens while the adapter reports an empty list.
                    if(mMineExpressionAdapter.isEmptyList()) {
                        return@setOnItemChildClickListener
                    }
                    ExpressionDetailActivity.startWithIntent(this@MineEmoticonActivity, Intent().apply {
                        // An id that does not parse as an Int is sent as 0.
                        ExpressionDetailActivity.setExpressionId(this, try {
                            expressionBean.id.toInt()
                        } catch (ex: Exception) {
                            0
                        })
                        ExpressionDetailActivity.setExpressionName(this, try {
                            expressionBean.name
                        } catch (ex: Exception) {
                            ""
                        })
                    })
                }
                R.id.tv_delete -> {
                    showLoading()
                    try {
							val localStickerList =
								ObjectCache.getList("expression_current_download_list", Emoji::class.java)
							// Removes only the first cached entry whose id, as text, equals the
							// item's id. The break stops iteration right after the list is
							// changed, so the iterator is never advanced over a modified list.
							val iterator = localStickerList.iterator()
							while (iterator.hasNext()) {
								val emoji = iterator.next()
								if("${emoji.id}" == expressionBean.id) {
									localStickerList.remove(emoji)
									break
								}
	                        }

							// The row is removed from the grid even when no cached entry matched.
							mMineExpressionAdapter.remove(position)

                            val data = mMineExpressionAdapter.data
							// After the last pack is deleted, the screen shows the empty view and
							// turns off the edit menu.
							if(data.isNullOrEmpty()) {
	                            showEmptyView()
	                            setEditMenuEnabled(false)
							}

							// Drop duplicate ids while keeping the original order
							val emojiMap = LinkedHashMap<Int?, Emoji>()
							// A repeated id keeps its first position, but its value becomes the
							// last entry seen. For example, ids [5, 7, 5] become [5, 7], holding
							// the later 5 object.
							localStickerList.forEach { emoji ->
	                            emojiMap[emoji.id] = emoji
	                        }
							localStickerList.clear()
							emojiMap.entries.map {
	                            localStickerList.add(it.value)
	                        }
	                    ObjectCache.putList("expression_current_download_list", localStickerList)
							SharedPrefs.putLong("EXPRESSION_CURRENT_REQUEST_TIME", 0L)
						}catch (ex: Exception) {
							TraceLog.logError("删除收藏表情包失败")
						}finally {
							dismissLoading()
						}
                }
            }
        }
    }

    override fun initView() {
        mMineExpressionAdapter = MineExpressionAdapter()
        base_recycleview_activity_recyclerView.layoutManager = GridLayoutManager(this, 2)
        base_recycleview_activity_recyclerView.adapter = mMineExpressionAdapter
        // The load-more footer and the empty listener are paired with loadMoreEnd in observeData,
        // so no further page is ever requested.
        mMineExpressionAdapter.setLoadMoreView(AppLoadMoreView(false))
        // Nothing more to load; the whole list arrives at once
        mMineExpressionAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { }, base_recycleview_activity_recyclerView)
        setTitleResId(R.string.module_my_emoticon)
        showBackButton(true)
        // With no locally cached stickers, the title bar gets no edit icon.
        if (mLocalStickerIds.isEmpty()) return
        // Same 32x20 dp tinted edit icon that toggleEdit restores when leaving edit mode.
        getRightIcon(R.drawable.ic_title_edit).run {
            layoutParams = layoutParams.apply {
                width = DisplayUtils.dpToPxGlobal(32f)
                height = DisplayUtils.dpToPxGlobal(20f)
            }
            setColorFilter(ContextCompat.getColor(this@MineEmoticonActivity, R.color.base_3d3d3d))
        }
    }

    override fun initClick() {
        super.initClick()
        setSafeClickListener { it.id }
    }

    override fun getViewModelClass(): Class<MineExpressionViewModel> {
        return MineExpressionViewModel::class.java
    }

    override fun observeData() {
        mViewModel.mineStickers.observe(this, Observer<MineStickerList> {
            // Replaces the whole list, then marks loading as finished because all packs arrive in
            // one response.
            mMineExpressionAdapter.setNewData(it.data)
            mMineExpressionAdapter.loadMoreEnd()
            mMineExpressionAdapter.disableLoadMoreIfNotFullPage()
            val data = mMineExpressionAdapter.data
			if(data.isNotEmpty()){
                hideEmptyView()
                setEditMenuVisible(true)
            }else {
                showEmptyView()
                setEditMenuVisible(false)
			}
        })
    }

    // Each call flips between a 52x25 dp untinted confirm icon and a 32x20 dp tinted edit icon.
    // notifyDataSetChanged rebinds every row so each one picks up the new edit mode.
    override fun toggleEdit() {
        super.toggleEdit()
        isEdit = !isEdit
        getRightIcon(if(isEdit) R.drawable.icon_mine_edit_sure else R.drawable.ic_title_edit).run {
            layoutParams = layoutParams.apply {
                // Edit mode uses a 52x25 dp confirm icon; normal mode uses a 32x20 dp edit icon.
                width = if(isEdit) DisplayUtils.dpToPxGlobal(52f) else DisplayUtils.dpToPxGlobal(32f)
                height = if(isEdit) DisplayUtils.dpToPxGlobal(25f) else DisplayUtils.dpToPxGlobal(20f)
            }
            if(isEdit) {
                clearColorFilter()
            }else {
                setColorFilter(ContextCompat.getColor(this@MineEmoticonActivity, R.color.base_3d3d3d))
            }
        }
        mMineExpressionAdapter.isEditMode = isEdit
        mMineExpressionAdapter.notifyDataSetChanged()
    }

    override fun onRefresh() {
        // Qualified super picks BaseVmActivity's onRefresh explicitly, then reloads with freshly
        // rebuilt ids.
        super<BaseVmActivity>.onRefresh()
        initData()
    }

    override fun onNewIntent(intent: Intent) {
        // Reads action_from from the newly delivered intent rather than from getIntent, then
        // reloads the list.
        action_from = intent.getStringExtra("action_from") ?: ""
        initData()
        super.onNewIntent(intent)
    }

    override fun getLayoutId() = R.layout.activity_mine_emoticon
}
