/*
 * Base class for list screens that hosts a RecyclerView inside a QMUIPullLayout, drives refresh
 * and paging, and switches between content, empty and error states. initView builds the adapter
 * and the load-more hook, initData shows loading and calls refresh, and subclasses fill in
 * requestData. Refresh sets page to 1 and load-more increments it. The mIsRefresh and mIsLoadMore
 * flags stop one from starting while the other runs, and the load callbacks clear them.
 * handleResult replaces the items on refresh or appends them on load-more, stepping page back when
 * a load-more page comes back empty.
 */
package com.draviria.universal.inputmethod.input.base.activity

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.BaseLoadingView
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import common.listener.ResultListener
import keyboard.style.loadmore.LoadMoreView as BaseLoadMoreView
import kotlinx.android.synthetic.main.base_common_recycleview_activity_layout.*

/**
 * RecyclerView列表通用类
 */
abstract class BaseCommonRecycleViewActivity<E, VH : BaseViewHolder> : BaseCommonActivity(),
    BaseLoadingView.OnReloadListener {

    // Assigned in initView from createAdapter, so reading it before initView throws.
    protected open lateinit var mAdapter: BaseQuickAdapter<E, VH>

    /**
     * 默认为加载更多覆盖的View
     */
    protected open lateinit var mBaseLoadMoreView: BaseLoadMoreView

    // Stays true from refresh() until a load callback clears it, and it decides whether
    // handleResult replaces or appends.
    protected open var mIsRefresh = false
    protected open var mIsLoadMore = false

    /**
     * 当前触发刷新的动作，用于结束刷新及加载更多的View
     */
    protected open var pullAction: QMUIPullLayout.PullAction? = null

    /**
     * 当前页数，默认为1
     */
    protected open var page = 1

    protected open var mMaxNoMoreNumber = 20
    // A LoadCallback created in initView that sends request events back into the state methods of
    // this class.
    protected open lateinit var mDataCallback: ResultListener<E>


    override fun initView() {
        mDataCallback = LoadCallback()
        mAdapter = createAdapter()
        base_common_recycleview_activity_recyclerView.layoutManager = createLayoutManager() //必须传入LayoutManager
        base_common_recycleview_activity_recyclerView.adapter = mAdapter
        mBaseLoadMoreView = BaseLoadMoreView(false)
        mAdapter.setLoadMoreView(mBaseLoadMoreView)
        // Example: with page at 1 and no refresh running, reaching the list end sets page to 2 and
        // calls loadMore. During a refresh, page stays unchanged and no request is made.
        mAdapter.setOnLoadMoreListener({
            //刷新中不触发加载更多
            if (!mIsRefresh) {
                page++
                loadMore()
            }
        }, base_common_recycleview_activity_recyclerView)
    }

    /**
     * 获取Adapter方法，由子类实现
     */
    abstract fun createAdapter(): BaseQuickAdapter<E, VH>

    /**
     * 获取LayoutManager方法，由子类实现
     */
    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    override fun initData() {
        showLoading()
        refresh()
    }


    override fun initListener() {
        base_common_recycleview_activity_pull_layout.setActionListener(object : QMUIPullLayout.ActionListener {
            override fun onActionTriggered(action: QMUIPullLayout.PullAction) {
                // The action is stored in pullAction so that a later load callback can end the
                // pull indicator through finishActionRun.
                base_common_recycleview_activity_pull_layout.postDelayed({
                    pullAction = action
                    // 2：顶部下拉
                    if (action.pullEdge == 2) {
                        // A refresh during a load-more would reset page underneath it, so the pull
                        // is ended at once and no refresh starts.
                        if (mIsLoadMore) {
                            base_common_recycleview_activity_pull_layout.finishActionRun(action)
                            return@postDelayed
                        }
                        refresh()
                    }
                }, 100)
            }
        })
    }

    /**
     * 完成拉上加载
     */
    fun finishLoadMore() {
        mAdapter.loadMoreComplete()
    }

    /**
     * 将加载更多设置为没有更多数据
     */
    fun showLoadMoreEnd() {
        //数据全部加载完毕
        mAdapter.loadMoreEnd()
    }

    /**
     * 将加载更多设置为失败状态
     */
    fun showLoadMoreFail() {
        //加载失败
        mAdapter.loadMoreFail()
    }

    override fun onInitFinished() {
        super.onInitFinished()
        // After setup, a list that already holds items starts loading more. An empty list does
        // nothing here.
        startLoadMoreIfNotEmpty()
    }

    /**
     * 若列表当前不为空，则触发加载更多
     */
    fun startLoadMoreIfNotEmpty() {
        if (!mAdapter.data.isNullOrEmpty()) {
            mAdapter.notifyLoadMoreToLoading()
        }
    }

    /**
     * 取消加载更多
     */
    fun clearLoadMoreListener() {
        mAdapter.setOnLoadMoreListener(null, base_common_recycleview_activity_recyclerView)
    }

    /**
     * 当请求失败时基本显示的数据页面
     */
    protected open fun onLoadFailed() {
        pullAction?.let {
            base_common_recycleview_activity_pull_layout.finishActionRun(it)
        }
        mIsLoadMore = false
        mIsRefresh = false
        // Example: a failure on page 3 with items on screen sets page back to 2, so the next
        // load-more asks for page 3 again, and shows the failure footer. A failure on the first
        // page, or with an empty list, shows the full error view.
        if (mAdapter.data.isNotEmpty() && page != 1) {
            page--
            showLoadMoreFail()
        } else {
            showError()
        }
    }

    /**
     * 加载完成后重置请求的状态
     */
    protected open fun resetLoadingState() {
        pullAction?.let {
            base_common_recycleview_activity_pull_layout.finishActionRun(it)
        }
        mIsLoadMore = false
        mIsRefresh = false
    }

    /**
     * 当请求成功时基本数据页面的切换
     */
    protected open fun onLoadFinished() {
        pullAction?.let {
            base_common_recycleview_activity_pull_layout.finishActionRun(it)
        }
        mIsLoadMore = false
        mIsRefresh = false
    }

    /**
     * 加载更多的数据请求
     */
    open fun loadMore() {
        mIsLoadMore = true
        requestData()
    }

    /**
     * 重新刷新布局
     */
    open fun refresh() {
        mIsRefresh = true
        // After this reset, the next load-more asks for page 2.
        page = 1
        requestData()
    }

    override fun onReload() {}

    /**
     * 做数据请求，由子类实现
     */
    open fun requestData() {}

    /**
     * 数据处理
     */
    protected open fun handleResult(resultBean: List<E>?, reflushStatus: Boolean) {
        // A refresh replaces the list, even with null, and load-more is disabled when the new
        // items do not fill the screen.
        if (reflushStatus) {
            //刷新请求
            mAdapter.setNewData(resultBean)
            mAdapter.disableLoadMoreIfNotFullPage()
        } else if (resultBean != null) {
            mAdapter.addData(resultBean)
            // An empty appended page means no more data. page is stepped back so the count matches
            // the pages actually loaded, and the footer shows the end state.
            if (resultBean.size <= 0) {
                page--
                showLoadMoreEnd()
            } else {
                finishLoadMore()
            }
        }
        if (resultBean != null && resultBean.size < mMaxNoMoreNumber) {
        }
        if (mAdapter.itemCount < mMaxNoMoreNumber) {
        }
        // The choice between content and empty is based on the whole adapter list, not only this
        // result.
        if (mAdapter.data.isNotEmpty()) {
            showContent()
        } else {
            showEmpty()
        }
    }

    // onStart routes through the failure path, onFinish clears the flags and the pull indicator,
    // and onResult processes the list and then finishes.
    inner class LoadCallback : ResultListener<E>() {
        override fun onStart() {
            onLoadFailed()
        }

        override fun onFinish() {
            resetLoadingState()
        }

        override fun onResult(resultList: MutableList<E>) {
            // mIsRefresh is read here, before onLoadFinished clears it. Reading it afterwards
            // would make a refresh result be appended instead of replacing the list.
            handleResult(resultList, mIsRefresh)
            onLoadFinished()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_common_recycleview_activity_layout
    }
}
