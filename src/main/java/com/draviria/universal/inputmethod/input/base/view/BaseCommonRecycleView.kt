/*
 * A pull-to-refresh list base: it inflates a subclass layout holding a loading view, a pull layout
 * and a RecyclerView, then wires the subclass adapter and layout manager. Paging is driven by a
 * page counter plus the mIsRefresh and mIsLoadMore flags. Construction runs initViews, the pull
 * listener, initListeners, initState and initExtra in that order, and initState starts the first
 * refresh. Subclasses fetch in loadData and report back through mDataCallback, whose result path
 * feeds onDataLoaded. onDataLoaded replaces or appends adapter data and switches the loading view
 * between hidden and empty.
 */
package com.draviria.universal.inputmethod.input.base.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.BaseLoadingView
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import common.listener.ResultListener
import keyboard.style.loadmore.LoadMoreView

/**
 * 含有一个下拉的 RecycleView View
 * 里面含有一个RecyclerView
 * 注意 请继承这个基类
 *
 * adapter 和 ViewHolder 泛型
 * 具体请查看子类实现
 */
abstract class BaseCommonRecycleView<E : Any?, H : BaseViewHolder> : QMUILinearLayout, BaseLoadingView.OnReloadListener {
  /**
   * Created in initViews; its onResult hands results to onDataLoaded with the current mIsRefresh,
   * then clears both flags.
   */
  protected open lateinit var mDataCallback: ResultListener<E>
  protected open lateinit var mAdapter: BaseQuickAdapter<E, H>
  /**
   * True from requestRefresh until a finish or failure path clears it; while set, the load-more
   * listener neither increments page nor loads.
   */
  protected open var mIsRefresh: Boolean = false
  private var loadingView: BaseLoadingView? = null
  private var recyclerView: RecyclerView? = null
  private var pullLayout: QMUIPullLayout? = null
  /**
   * While set, a pull action is ended at once instead of starting a refresh.
   */
  protected open var mIsLoadMore: Boolean = false
  /**
   * Kept from the last pull so the finish and failure paths can end that same action.
   */
  protected open var pullAction: QMUIPullLayout.PullAction? = null

  //属性集
  // 上一次点击时间
  private var lastClickTime: Long = 0L
  // 当前页码
  protected open var page: Int = 1
  // 数据少于这个数量时关闭加载更多
  protected open var mMaxNoMoreNumber: Int = 8


  constructor(context: Context?) : super(context) {
    this.init()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    this.init()
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    this.init()
  }

  // 实现的抽象方法
  abstract fun getView(): Int

  abstract fun getRecyclerViewAdapter(): BaseQuickAdapter<E, H>

  abstract fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager

  //相关处理方法
  private fun init() {
    // initViews must come first, since it assigns the lateinit mAdapter that requestRefresh in
    // initState reads.
    this.initViews()
    this.initPullListener()
    initListeners()
    // This runs inside the base constructor, so a subclass's loadData override executes before the
    // subclass's own property initializers.
    initState()
    initExtra()
  }


  //防止重复点击
  private fun View.clickNoRepeat(interval: Long = 200L, action: (View) -> Unit) {
    setOnClickListener {
      val currentTime = System.currentTimeMillis()
      // One lastClickTime is shared by every view registered here, for both clicks and long
      // clicks; with the default 200 ms, a click at 1000 runs, one at 1150 on any view is dropped,
      // and one at 1250 runs.
      if (lastClickTime != 0L && currentTime - lastClickTime < interval) {
        // 在间隔内重复点击，不执行操作
        return@setOnClickListener
      }
      // Only accepted clicks update the timestamp, so dropped clicks do not extend the window.
      lastClickTime = currentTime
      action(it)
    }
  }

  //防止重复长按
  private fun View.longClickNoRepeat(interval: Long = 200L, action: (View) -> Unit) {
    setOnLongClickListener {
      val currentTime = System.currentTimeMillis()
      if (lastClickTime != 0L && currentTime - lastClickTime < interval) {
        // 在间隔内重复点击，不执行操作
        return@setOnLongClickListener false
      }
      lastClickTime = currentTime
      action(it)
      // Returning true consumes the long press, so the view's click does not also fire on
      // release after the action.
      return@setOnLongClickListener true
    }
  }

  fun showLoadMoreComplete() {
    mAdapter.loadMoreEnd()
  }

  fun showLoadMoreFail() {
    mAdapter.loadMoreFail()
  }

  fun showLoadMoreToLoading() {
    // The footer is put back into its loading state only when the adapter already holds items.
    if (!mAdapter.data.isNullOrEmpty()) {
      mAdapter.notifyLoadMoreToLoading()
    }
  }

  fun clearLoadMoreListener() {
    mAdapter.setOnLoadMoreListener(null, recyclerView)
  }

  fun setLoadMoreListener() {
    mAdapter.setOnLoadMoreListener(
      {
        // While a refresh is running, paging is suppressed, so page is not advanced past the 1
        // that the refresh set.
        if (!mIsRefresh) {
          this.page = this.page + 1
          requestLoadMore()
        }
      },
      this.recyclerView
    )
  }

  open fun initState() {
    showLoading()
    requestRefresh()
  }

  open fun initPullListener() {
    pullLayout?.setActionListener(object : QMUIPullLayout.ActionListener {
      override fun onActionTriggered(pullAction: QMUIPullLayout.PullAction) {
        this@BaseCommonRecycleView.pullAction = pullAction
        // A refresh starts only for this one edge value; other edges just store the action.
        if (pullAction.pullEdge == 2) {
          if (mIsLoadMore) {
            pullLayout?.finishActionRun(pullAction)
            return
          }
          requestRefresh()
        }
      }
    })
  }

  override fun onReload() {
    showLoading()
    requestRefresh()
  }

  open fun initViews() {
    LayoutInflater.from(context).inflate(getView(), this).apply {
      // 加载控件
      this@BaseCommonRecycleView.loadingView =
        this.findViewById(R.id.base_common_recycleview_view_loadingview)
      // recycleview
      this@BaseCommonRecycleView.recyclerView =
        this.findViewById(R.id.base_common_recycleview_view_recyclerView)
      // 下拉布局
      this@BaseCommonRecycleView.pullLayout =
        this.findViewById(R.id.base_common_recycleview_view_pull_layout)
    }
    //重新加载监听者
    loadingView?.setOnReloadListener(this)
    this.mDataCallback = DataCallbackImpl()
    this.mAdapter = getRecyclerViewAdapter()
    this.recyclerView?.layoutManager = getRecyclerViewLayoutManager()
    this.recyclerView?.adapter = this.mAdapter
    loadingView?.let {
      it.setOnReloadListener(this)
    }
    mAdapter.setLoadMoreView(LoadMoreView())
    mAdapter.setOnLoadMoreListener(
      {
        if (!mIsRefresh) {
          this.page = this.page + 1
          requestLoadMore()
        }
      },
      this.recyclerView
    )
  }


  // 完成刷新
  protected open fun finishRefresh() {
    pullAction?.let { pLayout -> pullLayout?.finishActionRun(pLayout) }
    this.mIsLoadMore = false
    this.mIsRefresh = false
  }

  // 刷新失败
  protected open fun onRefreshFailed() {
    pullAction?.let { pLayout -> pullLayout?.finishActionRun(pLayout) }
    this.mIsLoadMore = false
    this.mIsRefresh = false
    // Only a failed later page rolls back: at page 3 with items shown, page returns to 2 so the
    // next load-more asks for page 3 again and the footer shows failure; otherwise the whole view
    // shows the failed state.
    if (mAdapter.data.isNotEmpty() && this.page != 1) {
      this.page--
      showLoadMoreFail()
    } else {
      // 显示刷新失败
      showLoadFailed()
    }
  }

  // 完成刷新更多刷新
  protected open fun finishLoadMore() {
    pullAction?.let { pLayout -> pullLayout?.finishActionRun(pLayout) }
    this.mIsLoadMore = false
    this.mIsRefresh = false
  }

  // 请求更多刷新
  open fun requestLoadMore() {
    // page is not touched here; the load-more listener has already incremented it.
    mIsLoadMore = true
    loadData()
  }

  // 请求刷新
  open fun requestRefresh() {
    this.mIsRefresh = true
    this.page = 1;
    // Resets the footer before the new first page arrives.
    showLoadMoreToLoading()
    loadData()
  }

  /**
   * Subclasses fetch the data for page here and report through mDataCallback; the default does
   * nothing.
   */
  open fun loadData() {}

  // 初始化监听器
  protected open fun initListeners() {
  }

  // 初始化其它的
  open fun initExtra() {
  }

  fun showLoading() {
    loadingView?.setEnd(false)
    // Because of the safe call, the whole call, including the non-null assertion on its argument,
    // is skipped when loadingView is null.
    loadingView?.setState(BaseLoadingView.State.LOADING, loadingView!!)
  }

  fun showEmpty() {
    loadingView?.setEnd(false)
    loadingView?.setState(BaseLoadingView.State.LOADING_EMPTY, loadingView!!)
  }

  protected open fun onDataLoaded(resultBean: List<E>?, reflushStatus: Boolean) {
    // page 1 also counts as a replace, so a result for page 1 is never appended.
    if (reflushStatus || page == 1) {
      this.mAdapter.setNewData(resultBean)
      val size = resultBean?.size ?: 0
      // A short first page ends paging: with the default 8, a 5-item result turns load-more off,
      // and that change is posted 50 ms later on the RecyclerView rather than applied at once.
      if (size < mMaxNoMoreNumber) {
        recyclerView?.postDelayed({
          mAdapter.setEnableLoadMore(false)
        }, 50L)
      }
    } else {
      resultBean?.let {
        mAdapter.addData(resultBean)
        // The list is appended before this check; an empty page rolls page back by one and ends
        // load-more, so the footer shows no more data.
        if (it.size <= 0) {
          page -= 1
          this.showLoadMoreComplete()
        } else {
          this.onLoadMoreComplete()
        }
      }
    }
    resultBean?.let {
      if (it.size < mMaxNoMoreNumber) {
      }
    }
    if (mAdapter.data.size < mMaxNoMoreNumber) {
    }
    // The choice uses the whole adapter list, not just this result, so an empty load-more page
    // still hides the loading view when earlier items exist.
    if (mAdapter.data.isNotEmpty()) {
      hideLoading()
    } else {
      showEmpty()
    }
  }

  fun showLoadFailed() {
    loadingView?.setState(BaseLoadingView.State.LOADING_FALIED, loadingView!!)
  }

  fun setOnLongClickNoRepeat(vararg views: View?, interval: Long = 200L,   onLongClick: (View) -> Unit) {
    views.forEach { view ->
      view?.longClickNoRepeat(interval,onLongClick)
    }
  }

  fun setOnclickNoRepeat(vararg views: View?, interval: Long = 200L,   onClick: (View) -> Unit) {
    views.forEach { view ->
      view?.clickNoRepeat(interval, onClick)
    }
  }

  protected fun startActivityWithIntent(intent: Intent, clazz: Class<*>) {
    // Any exception from starting the activity is swallowed here and in the two helpers below, so
    // the caller gets no signal of failure.
    try {
      // setClass replaces any component already set on the passed intent, while its extras and
      // flags are kept.
      intent.setClass(context, clazz)
      context.startActivity(intent)
    } catch (_: Exception) {
    }
  }


  protected fun startActivity2(clazz: Class<*>?) {
    try {
      val start = Intent(context, clazz)
      context.startActivity(start)
    } catch (_: Exception) {
    }
  }

  fun hideLoading() {
    loadingView?.setState(BaseLoadingView.State.GONE, loadingView!!)
  }

  protected fun startActivityWithBundle(clazz: Class<*>, bundleName: String, bundle: Bundle) {
    try {
      var data = Intent(context, clazz)
      data.putExtra(bundleName, bundle)
      context.startActivity(data)
    } catch (_: Exception) {
    }
  }


  fun showSuccess() {
    loadingView?.setState(BaseLoadingView.State.SUCCESS, loadingView!!)
  }

  fun onLoadMoreComplete() {
    mAdapter.loadMoreComplete()
  }

  inner class DataCallbackImpl : ResultListener<E>() {
    override fun onStart() {
      this@BaseCommonRecycleView.onRefreshFailed()
    }

    override fun onFinish() {
      this@BaseCommonRecycleView.finishRefresh()
    }

    /**
     * The data is applied before the flags are cleared, so onDataLoaded still sees mIsRefresh set
     * during a refresh.
     */
    override fun onResult(resultList: MutableList<E>) {
      this@BaseCommonRecycleView.onDataLoaded(resultList, this@BaseCommonRecycleView.mIsRefresh)
      this@BaseCommonRecycleView.finishLoadMore()
    }
  }
}
