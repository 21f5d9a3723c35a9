/*
 * Base for paged list screens. Subclasses supply the layout manager, the adapter and a request in
 * loadData2, and this class tracks the page number and the refresh and load-more flags. A pull,
 * the first load or a scroll to the end sets a flag and a page, then calls loadData2. Results
 * arrive through dataCallback and are either replaced or appended, and a failure or an empty page
 * moves page back. initListeners must run first, because adapter and dataCallback are lateinit and
 * any earlier read throws.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.input.base.BaseLoadingView
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import common.listener.ResultListener
import keyboard.style.loadmore.LoadMoreView as AppLoadMoreView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.math.max

abstract class BaseListFragment<VM : BaseViewModel, E, H : BaseViewHolder> :
    ViewModelFragment<VM>(),  BaseLoadingView.OnReloadListener {

    open lateinit var dataCallback: ResultListener<E>
    open lateinit var adapter: BaseQuickAdapter<E, H>
    open var isRefreshing = false
    open var isLoadMore = false
    open var needMinRefreshTime = false
    /**
     * Set when a pull-to-refresh starts; stopRefreshDelayed measures from it.
     */
    private var lastRefreshingTime = 0L

    open var page = 1 //第几页，从1开始
    open var pageSize = 20

    private fun stopRefreshDelayed() {
        if (!needMinRefreshTime) {
            view?.findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.finishRefresh()
            return
        }
        // When needMinRefreshTime is set, the spinner stays up at least 1000 ms from the pull. A
        // request taking 300 ms finishes the spinner after 700 ms more, and one taking 1500 ms
        // gets max(0, -500) = 0.
        val refreshHandlingTime = System.currentTimeMillis() - lastRefreshingTime
        view?.findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.postDelayed({ view?.findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.finishRefresh() },
            max(0L, 1000 - refreshHandlingTime))
    }

    /**
     * 加载更多失败
     */
    fun loadMoreFailed() {
        adapter.loadMoreFail()
    }

    fun loadMoreIfNotEmpty() {
        // Only re-arms the loading footer when rows exist, so an empty list shows no footer.
        if (!adapter.data.isNullOrEmpty()) {
            adapter.notifyLoadMoreToLoading()
        }
    }

    fun disableLoadMore() {
        adapter.setEnableLoadMore(false)
        // Clearing the listener stops a scroll to the end from calling loadMore.
        adapter.setOnLoadMoreListener(null, view?.findViewById<RecyclerView>(R.id.base_recycleview_fragment_recyclerView))
    }


    override fun loadData() {
        // The first load shows the loading state, then fetches page 1.
        showLoading()
        refresh()
    }

    override fun initViews() {
        view?.findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull during a refresh is ignored, so page 1 is not requested twice.
                if (isRefreshing) {
                    return
                }
                refresh()
                lastRefreshingTime = System.currentTimeMillis()
            }
        })
    }

    override fun initListeners() {
        dataCallback = DataCallback()
        adapter = createAdapter()
        // requireView throws if this runs before the view exists; the id must be present in
        // base_recycleview_fragment.
        val view = requireView().findViewById<RecyclerView>(R.id.base_recycleview_fragment_recyclerView)
        view!!.layoutManager = createLayoutManager()
        requireView().findViewById<RecyclerView>(R.id.base_recycleview_fragment_recyclerView)!!.adapter = adapter
        adapter.setLoadMoreView(AppLoadMoreView(false))
        //加载更多
        adapter.setOnLoadMoreListener({
            // No load-more during a refresh, so page is not advanced while page 1 reloads.
            if (isRefreshing) {
                return@setOnLoadMoreListener
            }
            // page moves forward before the request; onRequestFailed and an empty result move it
            // back.
            page++
            loadMore()
        }, requireView().findViewById(R.id.base_recycleview_fragment_recyclerView))
    }

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): BaseQuickAdapter<E, H>
    override fun initEvents() {}
    open fun onRequestFailed() {
        stopRefreshDelayed()
        // Read before the flags are cleared below, because the page rollback depends on it.
        val failedLoadMore = isLoadMore
        isRefreshing = false
        isLoadMore = false
        // A failure on page 1 or with no rows shows the full failure view, otherwise only the
        // footer fails. For example, a failed page 3 load-more shows the footer failure and page
        // returns to 2.
        if (adapter.data.isEmpty() || page == 1) {
            showLoadFailed()
        } else {
            loadMoreFailed()
        }
        if (failedLoadMore) {
            page--
        }
    }

    open fun onRequestCancelled() {
        stopRefreshDelayed()
        isRefreshing = false
        isLoadMore = false
    }

    open fun onRequestFinished() {
        stopRefreshDelayed()
        isRefreshing = false
        isLoadMore = false
    }

    /**
     * @description 加载下一页
     */
    open fun loadMore() {
        isLoadMore = true
        loadData2()
    }

    /***
     * @description 刷新 从第一页加载
     */
    open fun refresh() {
        // Setting the flag before loadData2 makes onDataLoaded replace rows rather than append.
        isRefreshing = true
        page = 1
        loadData2()
    }

    // 子类在此请求当前页数据
    open fun loadData2() {


    }

    override fun onReload() {
        super.onReload()
        // After a reload the footer is re-armed if rows remain.
        loadMoreIfNotEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createContentView(inflater: LayoutInflater): View {
        // Inflated with no parent, so the root's XML layout params are not applied.
        return inflater.inflate(R.layout.base_recycleview_fragment, null)
    }
    /*****
     * 完成加载更多事件。
     */
    fun finishLoadMore() {
        adapter.loadMoreComplete()
    }

    fun showNoMoreData() {
        adapter.loadMoreEnd()
    }
    inner class DataCallback : ResultListener<E>() {
        override fun onStart() {
            this@BaseListFragment.onRequestFailed()
        }

        override fun onFinish() {
            this@BaseListFragment.onRequestCancelled()
        }

        override fun onResult(list: MutableList<E>) {
            // Passes the refresh flag as it is now, then clears both flags.
            this@BaseListFragment.onDataLoaded(list, isRefreshing)
            this@BaseListFragment.onRequestFinished()
        }

    }

    open fun onDataLoaded(resultBean: MutableList<E>?, reflushStatus: Boolean) {
        if (reflushStatus) {
            // A refresh replaces all rows; the next line lets the adapter turn off load-more when
            // page 1 doesn't fill the list.
            adapter.setNewData(resultBean)
            adapter.disableLoadMoreIfNotFullPage()
        } else if (resultBean != null) {
            adapter.addData(resultBean)
            // An empty page means no more data. If page 4 returns 0 items, page goes back to 3 and
            // the footer shows the end. A null result on load-more changes no rows.
            if (resultBean.size <= 0) {
                page--
                showNoMoreData()
            } else {
                finishLoadMore()
            }
        }

        // The state view is chosen by the total rows held, not by this page's size.
        if (!adapter.data.isEmpty()) {
            showSuccess()
        } else {
            showEmpty()
        }
    }


}
