package com.draviria.universal.inputmethod.input.base.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.BaseLoadingView

/**
 * Base of the app's screens. onCreate runs the template: the extras hooks (a false result finishes
 * the screen), the view model, the page (title bar when isNeedTitleBar, the layout of getLayoutId,
 * the loading cover), then the view, listener, observer and data hooks, and last the ready hooks and
 * checkLaunchIntent. Subclasses override the hooks they need; each runs once.
 */
abstract class BaseCommonActivity : AppCompatActivity(), BaseLoadingView.OnReloadListener {

    abstract fun getLayoutId(): Int

    open var isNeedTitleBar = true

    private var contentFrame: FrameLayout? = null
    private var loadingView: BaseLoadingView? = null
    private var titleBar: ViewGroup? = null
    private var safeClickListener: ((View) -> Unit)? = null
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The checks short-circuit: the first false skips the later extras hooks and every hook
        // after them. super.onCreate has still run.
        if (!prepare(savedInstanceState) || !initParams(savedInstanceState) || !readIntentExtras(savedInstanceState)) {
            finish()
            return
        }
        initExtra()
        initViewModel()
        // The page is built before the view hooks, so their findViewById calls find the layout.
        // Later initLayout calls from a hook change nothing.
        initLayout()
        initView()
        initViews()
        init()
        setupViews()
        setupWebView()
        initRecyclerView()
        bindSettings()
        fillSoundData()
        initListener()
        initListeners()
        initClick()
        bindClickListeners()
        bindListeners()
        bindStepClicks()
        bindTabClicks()
        setupViewClicks()
        setupListeners()
        onViewClicked()
        initObserver()
        initObservers()
        observeEvents()
        observeViewModel()
        observeData()
        initData()
        loadData()
        prepareData()
        startLoading()
        clickDefaultTab()
        onReady()
        onSetupDone()
        onSetupComplete()
        onInitFinished()
        checkLaunchIntent()
    }

    /**
     * Runs on coming back from the background, never on the first start.
     */
    override fun onRestart() {
        super.onRestart()
        onRefresh()
    }

    // Extras hooks: return false to close the screen before it is built.
    open fun prepare(savedInstanceState: Bundle?): Boolean = true
    open fun initParams(savedInstanceState: Bundle?): Boolean = true
    open fun readIntentExtras(bundle: Bundle?): Boolean = true
    open fun initExtra() {}
    open fun initViewModel() {}

    // View hooks
    open fun initView() {}
    open fun initViews() {}
    open fun init() {}
    open fun setupViews() {}
    open fun setupWebView() {}
    open fun initRecyclerView() {}
    open fun bindSettings() {}
    open fun fillSoundData() {}

    // Listener hooks
    open fun initListener() {}
    open fun initListeners() {}
    open fun initClick() {}
    open fun bindClickListeners() {}
    open fun bindListeners() {}
    open fun bindStepClicks() {}
    open fun bindTabClicks() {}
    open fun setupViewClicks() {}
    open fun setupListeners() {}
    open fun onViewClicked() {}

    // Observer hooks
    open fun initObserver() {}
    open fun initObservers() {}
    open fun observeEvents() {}
    open fun observeViewModel() {}
    open fun observeData() {}

    // Data hooks
    open fun initData() {}
    open fun loadData() {}
    open fun prepareData() {}
    open fun startLoading() {}
    open fun clickDefaultTab() {}

    // Ready hooks
    open fun onReady() {}
    open fun onSetupDone() {}
    open fun onSetupComplete() {}
    open fun onInitFinished() {}
    open fun checkLaunchIntent() {}

    /** Called when the screen comes back to the front and when the loading cover asks to reload. */
    open fun onRefresh() {}

    /** The title bar's edit menu was tapped. */
    open fun toggleEdit() {}

    /**
     * The cover goes up before onRefresh, so a refresh that finishes at once can still replace it
     * with content or an error.
     */
    override fun onReload() {
        showLoading()
        onRefresh()
    }

    /**
     * Builds the page once: a vertical root with the title bar (when wanted) above a frame that holds
     * the layout and, over it, the loading cover. Later calls do nothing.
     */
    fun initLayout() {
        // With the page already built, a second call would inflate the layout again and replace
        // the content view.
        if (contentFrame != null) return
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        if (isNeedTitleBar) initTitleBar(root)
        val frame = FrameLayout(this)
        // The layout goes in first, so the cover added after it draws on top.
        LayoutInflater.from(this).inflate(getLayoutId(), frame, true)
        val loading = BaseLoadingView(this)
        loading.setOnReloadListener(this)
        // Hidden until one of the show methods picks a state.
        loading.visibility = View.GONE
        frame.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Height 0 with weight 1 gives the frame all the height below the title bar.
        root.addView(frame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        contentFrame = frame
        loadingView = loading
        setContentView(root)
    }

    fun initBaseView() = initLayout()

    fun initBaseViews() = initLayout()

    /** Builds the page if it is not built yet; the title bar is there when isNeedTitleBar. */
    fun initTitleBar() = initLayout()

    private fun initTitleBar(root: LinearLayout) {
        val bar = RelativeLayout(this)
        LayoutInflater.from(this).inflate(R.layout.layout_base_title, bar, true)
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        titleBar = bar
        // The right icon and the edit menu start hidden. getRightIcon and setEditMenuVisible bring
        // them back.
        bar.findViewById<View>(R.id.ivNext).visibility = View.GONE
        bar.findViewById<View>(R.id.tvNext).visibility = View.GONE
        setSafeClick(bar.findViewById(R.id.ivBack)) { finish() }
        setSafeClick(bar.findViewById(R.id.tvNext)) { toggleEdit() }
    }

    /**
     * These title bar setters do nothing when no title bar was built.
     */
    fun setTitleResId(resId: Int) {
        titleBar?.findViewById<TextView>(R.id.tvTitle)?.setText(resId)
    }

    fun showBackButton(show: Boolean) {
        titleBar?.findViewById<View>(R.id.ivBack)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the title bar's right icon with the given drawable and returns it for sizing and tint. */
    fun getRightIcon(resId: Int): ImageView {
        // Needs the title bar: with isNeedTitleBar false, or before initLayout, titleBar is null
        // and this throws.
        val icon = titleBar!!.findViewById<ImageView>(R.id.ivNext)
        icon.setImageResource(resId)
        icon.visibility = View.VISIBLE
        return icon
    }

    fun setEditMenuVisible(visible: Boolean) {
        titleBar?.findViewById<View>(R.id.tvNext)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setEditMenuEnabled(enabled: Boolean) {
        titleBar?.findViewById<View>(R.id.tvNext)?.isEnabled = enabled
    }

    /** A listener that hears every tap on the title bar's buttons, after their own action. */
    fun setSafeClickListener(listener: (View) -> Unit) {
        safeClickListener = listener
    }

    private fun setSafeClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener {
            // A dropped tap runs neither the action nor safeClickListener.
            if (isFastClick()) return@setOnClickListener
            action(it)
            safeClickListener?.invoke(it)
        }
    }

    // A tap within 500 ms of the previous one on any of these views is dropped.
    private fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // Example: a tap at 1000 then one at 1400 is dropped, and one at 1500 passes and becomes
        // the new mark. A dropped tap leaves the mark as it was. 0 means no tap yet, and a clock
        // that went back gives a negative gap, which passes. The mark is shared, so a tap on one
        // view can block a tap on another.
        if (lastClickTime != 0L && now - lastClickTime in 0 until 500) return true
        lastClickTime = now
        return false
    }

    /**
     * Null entries are skipped. Each view gets its own listener that shares the one tap timer.
     */
    private fun setClicks(views: Array<out View?>, block: (View) -> Unit) {
        views.forEach { v ->
            v?.setOnClickListener {
                if (!isFastClick()) block(it)
            }
        }
    }

    /**
     * The vararg overload compiles to the same JVM signature, so this one needs another JVM name.
     */
    @JvmName("setOnViewsClickListenerArray")
    fun setOnViewsClickListener(views: Array<out View?>, block: (View) -> Unit) = setClicks(views, block)

    fun setOnViewsClickListener(vararg views: View?, block: (View) -> Unit) = setClicks(views, block)

    fun btnClick(views: Array<out View?>, block: (View) -> Unit) = setClicks(views, block)

    fun changeExFun(vararg views: View?, block: (View) -> Unit) = setClicks(views, block)

    /** Shows [to] in the container: added the first time, then shown while [from] is hidden. */
    fun replaceFragment(containerId: Int, from: Fragment?, to: Fragment, tag: String) {
        // A screen already finishing gets no transaction.
        if (isFinishing) return
        val transaction = supportFragmentManager.beginTransaction()
        if (from != null && from !== to) transaction.hide(from)
        // A fragment already under tag counts as added, so nothing is added twice under one tag.
        if (to.isAdded || supportFragmentManager.findFragmentByTag(tag) != null) {
            transaction.show(to)
        } else {
            transaction.add(containerId, to, tag)
        }
        // This commits even after the state was saved, and such a change can be lost on restore.
        // Running the pending transactions right away makes to.isAdded true for the next call.
        transaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    fun launchActivity(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }

    private fun setLoadingState(state: BaseLoadingView.State) {
        // setState acts on the view it is given, here the cover itself. Before initLayout there is
        // no cover and nothing happens.
        loadingView?.let { it.setState(state, it) }
    }

    fun showLoading() {
        // end is cleared each time loading starts again.
        loadingView?.setEnd(false)
        setLoadingState(BaseLoadingView.State.LOADING)
    }

    fun showProgress() = showLoading()

    fun hideLoading() = setLoadingState(BaseLoadingView.State.GONE)

    fun dismissLoading() = hideLoading()

    fun showContent() = setLoadingState(BaseLoadingView.State.SUCCESS)

    fun showError() = setLoadingState(BaseLoadingView.State.LOADING_FALIED)

    fun showEmpty() = setLoadingState(BaseLoadingView.State.LOADING_EMPTY)

    fun showEmptyView() = showEmpty()

    fun hideEmptyView() = hideLoading()
}
