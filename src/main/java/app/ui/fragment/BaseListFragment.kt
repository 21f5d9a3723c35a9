/*
 * Shows a paged list in a RecyclerView. Subclasses supply the adapter, the layout manager and
 * loadData3, which requests page number `page`. Results come back through ListDataCallback into
 * onDataLoaded, which replaces the adapter data on a refresh or appends it on load-more. The
 * mIsRefresh and mIsLoadMore flags block overlapping requests and are cleared by finishRefreshing,
 * finishLoading or onRequestFailed. initListeners must run before any result arrives, because it
 * creates the lateinit mAdapter and mDataCallback.
 */
package app.ui.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.BaseLoadingView
import com.draviria.universal.inputmethod.input.base.activity.BaseCommonFragment
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import common.listener.ResultListener
import keyboard.style.view.LoadMoreView
import kotlinx.android.synthetic.main.base_common_recycleview_fragment_layout.*

abstract class BaseListFragment<E, H : BaseViewHolder> : BaseCommonFragment(), BaseLoadingView.OnReloadListener{

    // Assigned in initListeners to a ListDataCallback, whose results are passed to onDataLoaded.
    protected open lateinit var mDataCallback: ResultListener<E>
    protected open lateinit var mAdapter: BaseQuickAdapter<E, H>

    protected open lateinit var mBaseLoadMoreView: LoadMoreView

    // Set by loadMore and cleared whenever a request finishes or fails.
    protected open var mIsLoadMore: Boolean = false

    protected open var pullAction: QMUIPullLayout.PullAction? = null

    // One-based page index. refresh resets it to 1 and each load-more request adds one; an empty
    // or failed next page takes one away again, so a failed request for page 3 leaves page at 2
    // and the next request asks for page 3 again.
    protected open var page: Int = 1

    // While true, pull-to-refresh is ignored and load-more requests neither advance the page nor
    // start a request.
    protected open var mIsRefresh: Boolean = false

    protected open var mMaxNoMoreNumber = 20

    override fun loadData() {
        showLoading()
        refresh()
    }

    override fun initViews() {
        srl_refresh?.a0 { refreshLayout ->
            if (mIsRefresh) {
                // Ignores a new pull while a refresh is still in progress.
                return@a0
            }
            refresh()
        }
    }

    open fun refresh() {
        mIsRefresh = true
        page = 1
        loadData3()
    }

    // No-op hook that subclasses override to fetch the current page.
    open fun loadData3() {}

    open fun loadMore() {
        mIsLoadMore = true
        loadData3()
    }

    override fun initEvents() {

    }

    override fun initListeners() {
        mDataCallback = ListDataCallback()
        mAdapter = createAdapter()
        base_common_recycleview_fragment_recyclerView.layoutManager = createLayoutManager()
        base_common_recycleview_fragment_recyclerView.adapter = mAdapter
        // 上拉加载更多
        mBaseLoadMoreView = LoadMoreView(false)
        mAdapter.setLoadMoreView(mBaseLoadMoreView)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Skips load-more during a refresh, so the page index is not advanced while it is
                // being reset to 1.
                if (!mIsRefresh) {
                    page++
                    loadMore()
                }
            }

        }, base_common_recycleview_fragment_recyclerView)
    }

    // When reflushStatus is true the list is replaced; otherwise the batch is appended as the next
    // page.
    protected open fun onDataLoaded(resultBean: List<E>?, reflushStatus: Boolean) {
        if (reflushStatus) {
            mAdapter.setNewData(resultBean)
            mAdapter.disableLoadMoreIfNotFullPage()
        } else {
            if (resultBean != null) {
                mAdapter.addData(resultBean)
                // 如果加载下一页的数据为空，也显示没有更多了
                if (resultBean.size > 0) {
                    finishLoadMore()
                } else {
                    // Undoes the increment from the load-more request, so page again points at the
                    // last page that had data.
                    page--
                    showNoMore()
                }
            }
        }
        // 数据不足一定数量
        if (resultBean != null && resultBean.size < mMaxNoMoreNumber) {

        }

        // 如果没有一页数据
        if (mAdapter.data.size < mMaxNoMoreNumber) {

        }
        // Decides on success or empty view from the adapter's whole list, not just this batch.
        if (mAdapter.data.isNotEmpty()) {
            showSuccess()
        } else {
            showEmpty()
        }
    }

    override fun onReload() {
        super.onReload()
        checkLoadMoreState()
    }

    fun finishLoadMore() {
        mAdapter.loadMoreComplete()
    }

    fun showNoMore() {
        mAdapter.loadMoreEnd()
    }

    fun showLoadMoreFailed() {
        mAdapter.loadMoreFail()
    }

    fun checkLoadMoreState() {
        mAdapter
        val data = mAdapter.data
        // Returns the footer to loading only when items exist, so an empty list shows no footer.
        if (data?.isNotEmpty() == true) {
            // error/no more 回到loading
            mAdapter.notifyLoadMoreToLoading()
        }
    }


    fun removeLoadMoreListener() {
        mAdapter.setOnLoadMoreListener(null, base_common_recycleview_fragment_recyclerView)
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.base_common_recycleview_fragment_layout, null)
    }

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): BaseQuickAdapter<E, H>

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected open fun finishRefreshing() {
        srl_refresh?.R()
        mIsLoadMore = false
        mIsRefresh = false
    }

    protected open fun finishLoading() {
        srl_refresh?.R()
        mIsLoadMore = false
        mIsRefresh = false
    }

    protected open fun onRequestFailed() {
        srl_refresh?.R()
        mIsLoadMore = false
        mIsRefresh = false
        // A failure after the first page, with items already shown, only marks the footer failed.
        // A failed first page or an empty list shows the full failure view.
        if (mAdapter.data.isNotEmpty() && page != 1) {
            page--
            showLoadMoreFailed()
        } else {
            showLoadFailed()
        }
    }

    inner class ListDataCallback : ResultListener<E>() {

        override fun onStart() {
            onRequestFailed()
        }

        override fun onFinish() {
            finishRefreshing()
        }

        override fun onResult(resultList: List<E>) {
            // Reads mIsRefresh before finishLoading clears it, so a refresh result replaces the
            // list.
            onDataLoaded(resultList, mIsRefresh)
            finishLoading()
        }
    }
}
