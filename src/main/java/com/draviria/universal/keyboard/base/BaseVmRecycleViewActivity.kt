/*
 * Shows a paged list in a RecyclerView inside a QMUIPullLayout, where a pull from the top edge
 * reloads page 1 and the adapter's load-more footer asks for the next page. Both paths set a flag,
 * adjust page and call requestData, which subclasses override. Results return through DataCallback
 * into handleResult, and then the pending pull action is finished and both flags are cleared. The
 * flags keep a refresh and a load-more from overlapping. initRecyclerView must run before any
 * method that touches mAdapter or mDataCallback.
 */
package com.draviria.universal.keyboard.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.input.base.BaseLoadingView
import com.draviria.universal.keyboard.R
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import common.listener.ResultListener
import keyboard.style.loadmore.LoadMoreView

abstract class BaseVmRecycleViewActivity<VM : BaseViewModel, E, H : BaseViewHolder> : BaseVmActivity<VM>(),
    BaseLoadingView.OnReloadListener {

    /**
     * Assigned in initRecyclerView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mDataCallback: ResultListener<E>

    protected lateinit var mAdapter: BaseQuickAdapter<E, H>
    /**
     * True from refreshData until a finishing step clears it; while it is set, load-more requests
     * are ignored.
     */
    protected var mIsRefresh = false
    /**
     * True from loadNextPage until a finishing step clears it; while it is set, a top pull is
     * finished at once without reloading.
     */
    protected var mIsLoadMore = false
    /**
     * Holds the last pull action so that each finishing step can end its indicator.
     */
    protected var pullAction: QMUIPullLayout.PullAction? = null
    /**
     * One-based page number. It is stepped back when a next page comes back empty or fails, so the
     * next request asks for the same number again. For example, if page 3 is empty, page returns
     * to 2 and the following load-more asks for 3 again.
     */
    protected var page = 1
    protected var mMaxNoMoreNumber = 20

    override fun getLayoutId(): Int {
        return R.layout.base_recycleview_activity
    }

    abstract fun createAdapter(): BaseQuickAdapter<E, H>
    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    override fun startLoading() {
        showLoading()
        refreshData()
    }

    override fun initViewModel() {
        getMyViewModel()
    }

    override fun bindListeners() {
        findViewById<QMUIPullLayout>(R.id.base_recycleview_activity_pull_layout)
            .setActionListener(object : QMUIPullLayout.ActionListener {
                override fun onActionTriggered(action: QMUIPullLayout.PullAction) {
                    // The action is handled 100 ms after the trigger, inside the posted block.
                    findViewById<QMUIPullLayout>(R.id.base_recycleview_activity_pull_layout).postDelayed(
                        {
                            pullAction = action
                            // edge 2: pulled from the top, i.e. refresh
                            if (action.pullEdge == 2) {
                                // A refresh during a load-more is dropped and its indicator ends
                                // immediately, so the page number is not reset mid-append.
                                if (mIsLoadMore) {
                                    findViewById<QMUIPullLayout>(R.id.base_recycleview_activity_pull_layout).finishActionRun(
                                        action
                                    )
                                } else {
                                    refreshData()
                                }
                            }
                        },
                        100
                    )
                }
            })
    }

    override fun initRecyclerView() {
        mDataCallback = DataCallback()
        mAdapter = createAdapter()
        val recyclerView: RecyclerView =
            findViewById(R.id.base_recycleview_activity_recyclerView)
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = mAdapter
        mAdapter.setLoadMoreView(LoadMoreView(false))
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // During a refresh, page is not advanced, so the reset to 1 stays intact.
                if (!mIsRefresh) {
                    page++
                    loadNextPage()
                }
            }
        }, findViewById<RecyclerView>(R.id.base_recycleview_activity_recyclerView))
    }

    fun completeLoadMore() {
        mAdapter.loadMoreComplete()
    }

    fun endLoadMore() {
        mAdapter.loadMoreEnd()
    }

    fun failLoadMore() {
        mAdapter.loadMoreFail()
    }

    fun prepareLoadMore() {
        // The loading footer is shown only when the list already has items.
        var isEmpty = mAdapter.data.isNullOrEmpty()
        if (!isEmpty) {
            mAdapter.notifyLoadMoreToLoading()
        }
    }

    fun removeLoadMoreListener() {
        mAdapter.setOnLoadMoreListener(
            null,
            findViewById<RecyclerView>(R.id.base_recycleview_activity_recyclerView)
        )
    }

    override fun prepareData() {
        super.prepareData()

        prepareLoadMore()

    }

    open fun requestData() {

    }

    open fun loadNextPage() {
        mIsLoadMore = true
        requestData()
    }

    open fun refreshData() {
        mIsRefresh = true
        page = 1
        requestData()
    }

    inner class DataCallback : ResultListener<E>() {

        override fun onStart() {
            onLoadFailed()
        }

        override fun onFinish() {
            onLoadCancelled()
        }

        override fun onResult(it: MutableList<E>) {
            handleResult(it, mIsRefresh)
            onLoadSucceeded()
        }
    }


    /**
     * A refresh replaces the list and disables load-more when the items do not fill the screen. A
     * next page is appended instead. An empty next page rolls page back and ends load-more. A null
     * next page changes neither the list nor the footer.
     */
    protected open fun handleResult(resultBean: List<E>?, reflushStatus: Boolean) {
        if (reflushStatus) {
            mAdapter.setNewData(resultBean)
            mAdapter.disableLoadMoreIfNotFullPage()
        } else {
            if (resultBean != null) {
                mAdapter.addData(resultBean)
                if (resultBean.size <= 0) {
                    page--
                    endLoadMore()
                } else {
                    completeLoadMore()
                }
            }
        }
        if (resultBean != null && (resultBean).size < mMaxNoMoreNumber || mAdapter.itemCount < mMaxNoMoreNumber) {
        }

        // An empty list hides the loading view; otherwise the content is shown.
        if (mAdapter.data.isNullOrEmpty()) {
            hideLoading()
        } else {
            showContent()
        }
    }

    /**
     * Clearing both flags lets the next pull or load-more through.
     */
    protected open fun onLoadSucceeded() {
        val action = pullAction
        if (action != null) {
            findViewById<QMUIPullLayout>(R.id.base_recycleview_activity_pull_layout).finishActionRun(
                action
            )
        }
        mIsLoadMore = false
        mIsRefresh = false
    }

    protected open fun onLoadCancelled() {
        val action = pullAction
        if (action != null) {
            findViewById<QMUIPullLayout>(R.id.base_recycleview_activity_pull_layout).finishActionRun(
                action
            )
        }
        mIsLoadMore = false
        mIsRefresh = false
    }

    protected open fun onLoadFailed() {
        val action = pullAction
        if (action != null) {
            findViewById<QMUIPullLayout>(R.id.base_recycleview_activity_pull_layout).finishActionRun(
                action
            )
        }
        mIsLoadMore = false
        mIsRefresh = false
        // A failure on page 1, or with no items, shows the error view. Otherwise page is rolled
        // back and the footer shows the failure. For example, a failed page 4 leaves page at 3, so
        // a retry requests 4 again.
        if (mAdapter.data.isNullOrEmpty() || page == 1) {
            showError()
        } else {
            page--
            failLoadMore()
        }
    }

}
