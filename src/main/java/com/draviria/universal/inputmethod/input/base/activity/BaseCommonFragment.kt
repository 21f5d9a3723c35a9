/*
 * Gives subclass fragments a shared frame: a root layout holding the subclass content, a status
 * view for loading, empty and failed states, and an overlay spinner with optional text. The root
 * view is built once in onCreateView and reused on later view creations, and the status and
 * overlay helpers all reach it through mRoot and loadingView. Subclass setup runs only on the
 * first onResume, which calls the abstract init hooks in a fixed order and then loads data lazily
 * or directly. Click debouncing, keyboard control, child fragment switching and activity launching
 * are shared helpers built on the host activity.
 */
package com.draviria.universal.inputmethod.input.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.BaseLoadingView
import common.view.KiwiTextView
import app.common.InputMethodUtils

abstract class BaseCommonFragment : Fragment(), BaseLoadingView.OnReloadListener {
    /**
     * Holds the fragment arguments from onCreate until onDestroy clears it.
     */
    private var mBundle: Bundle? = null
    /**
     * Set in onAttach and reset to null in onDetach, so requireAttachedContext throws outside that
     * window.
     */
    var attachedContext: Context? = null
    private var mRoot: FrameLayout? = null
    var loadingView: View? = null
    private var imm: InputMethodManager? = null
    /**
     * Chooses whether the first onResume calls lazyLoadData (true) or loadData (false).
     */
    open var isNeedLazyLoad = true
    /**
     * Guards the one-time setup in onResume; it stays false afterwards unless a subclass sets it
     * back.
     */
    open var isFirst = true
    /**
     * One timestamp shared by every debounced view and by both click kinds, so a click on one view
     * can suppress a click or long click on another that comes within the interval.
     */
    private var lastClickTime = 0L

    abstract fun initViews()
    abstract fun initListeners()
    abstract fun initEvents()
    abstract fun loadData()
    open fun lazyLoadData() {}
    open fun onArgumentsReady(savedInstanceState: Bundle?) {}
    open fun onPostInit() {}
    open fun onPrepareResume() {}
    open fun onPostResume() {}
    open fun initValue() {}
    open fun onViewClicked() {}
    abstract fun createContentView(inflater: LayoutInflater): View
    /**
     * Read only when the root is first built and applied only when above zero, so a subclass must
     * set it before its first onCreateView.
     */
    open var customLoadingBackgroundColor = -1
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    fun requireAttachedContext(): Context {
        return attachedContext!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBundle = arguments
        onArgumentsReady(mBundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A kept root may still sit in its old container; it is detached first because a view can
        // have only one parent, and returning it while attached would fail when it is added again.
        if (mRoot != null) {
            (mRoot!!.parent as? ViewGroup)?.removeView(mRoot)
        } else {
            loadingView = View.inflate(context, R.layout.view_net_loading, null)
            mRoot = View.inflate(context, R.layout.base_fragment_layout, null) as FrameLayout
            mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)!!.setOnReloadListener(this)
            if (customLoadingBackgroundColor > 0) {
                mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)
                    ?.setLoadingBackground(customLoadingBackgroundColor)
            }
            // The content is added before the overlay, so the overlay is drawn above it.
            mRoot!!.findViewById<FrameLayout>(R.id.base_fragment_framelayout)!!.addView(createContentView(inflater))
            loadingView?.visibility = View.GONE
            //禁止点击
            loadingView?.setOnClickListener { }
            mRoot!!.findViewById<FrameLayout>(R.id.base_fragment_framelayout)!!.addView(loadingView)
            // The manager is fetched only in this first-build branch, so hideSoftInput relies on
            // onCreateView having run.
            imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        return mRoot
    }

    override fun onDestroy() {
        hideInputMethodNotAlways(activity!!)
        super.onDestroy()
        mBundle = null
    }

    override fun onDetach() {
        super.onDetach()
        attachedContext = null
    }

    override fun onResume() {
        super.onResume()
        // Hooks run in exactly this order, once per fragment instance, after the view exists.
        if (isFirst) {
            isFirst = false
            onPostResume()
            onPrepareResume()
            initValue()
            initListeners()
            initViews()
            onViewClicked()
            onPostInit()
            initEvents()
            if (isNeedLazyLoad) {
                lazyLoadData()
            } else {
                loadData()
            }
        }
    }

    // Ignores a long click that follows the previous click within [interval] ms.
    private fun longClickNoRepeat(view: View, interval: Long = 200L, action: (View) -> Unit) {
        view.setOnLongClickListener {
            val now = System.currentTimeMillis()
            // With interval 200 and a last click at 1000, a press at 1150 is ignored (150 < 200)
            // and lastClickTime stays 1000, so a press at 1210 passes (210 ≥ 200).
            if (lastClickTime != 0L && now - lastClickTime < interval) return@setOnLongClickListener false
            lastClickTime = now
            action(it)
            // Returning true consumes the long press, so the view's click does not also fire on
            // release after the action.
            return@setOnLongClickListener true
        }
    }

    // Ignores a click that follows the previous click within [interval] ms.
    private fun clickNoRepeat(view: View, interval: Long = 200L, action: (View) -> Unit) {
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            // A rejected click leaves lastClickTime unchanged, so the interval counts from the
            // last accepted click.
            if (lastClickTime != 0L && now - lastClickTime < interval) return@setOnClickListener
            lastClickTime = now
            action(it)
        }
    }

    fun setOnLongClickNoRepeat(vararg views: View?, interval: Long = 200L, onLongClick: (View) -> Unit) {
        // Null views are skipped, so callers can pass optional views directly.
        views.forEach { v -> if (v != null) longClickNoRepeat(v, interval, onLongClick) }
    }

    fun setOnClickNoRepeat(vararg views: View?, interval: Long = 200L, block: (View) -> Unit) {
        views.forEach { v -> if (v != null) clickNoRepeat(v, interval, block) }
    }

    fun setViewsVisibility(vararg views: View?, visibility: Int) {
        views.forEach { v -> v?.visibility = visibility }
    }

    protected fun isKeyboardEnabled(): Boolean = InputMethodUtils.isInputMethodEnabled(requireContext())

    fun isFullScreenData(rvList: RecyclerView?, method: (() -> Unit)? = null) {
        // Any adapter that is not a BaseQuickAdapter becomes null here, and the listener then
        // never calls method.
        val adapter = rvList?.adapter as? BaseQuickAdapter<*, *>
        rvList?.viewTreeObserver?.addOnGlobalLayoutListener(
            AdapterLayoutListener(
                rvList,
                adapter,
                method
            )
        )
    }

    fun showLoading() {
        // setEnd(false) is reset only for the LOADING and LOADING_EMPTY states; success, failure
        // and gone leave it as it was.
        mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)?.setEnd(false)
        mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)
            ?.setState(BaseLoadingView.State.LOADING, mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)!!)
    }

    fun showSuccess() {
        mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)
            ?.setState(BaseLoadingView.State.SUCCESS, mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)!!)
    }

    fun showEmpty() {
        mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)?.setEnd(false)
        mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)
            ?.setState(
                BaseLoadingView.State.LOADING_EMPTY,
                mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)!!
            )
    }

    fun showLoadFailed() {
        mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)
            ?.setState(BaseLoadingView.State.LOADING_FALIED, mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)!!)
    }

    fun showGone() {
        mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)?.setState(BaseLoadingView.State.GONE, mRoot!!.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)!!)
    }

    /**
     * Called by BaseLoadingView when the user asks to reload; it only switches the status view
     * back to LOADING.
     */
    override fun onReload() {
        showLoading()
    }

    fun hideSoftInput(view: View) {
        view.clearFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Hides only when the manager is active and the activity has a focused view with a window
        // token, but it hides using the given view's token.
        if (imm != null && imm!!.isActive) {
            if (activity?.currentFocus != null && activity?.currentFocus!!.windowToken != null) {
                imm!!.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    fun showSoftInputDelayed(editText: EditText) {
        // Posted on the EditText so it runs on the UI thread after 400 ms; if the fragment has
        // lost its activity by then, the safe calls make it do nothing.
        editText.postDelayed({
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }, 400)
    }


    fun showInputMethod(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.window.decorView, InputMethodManager.SHOW_FORCED)
    }

    fun hideInputMethod(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view the token is null and nothing is hidden; flag 0 hides regardless of
        // how the keyboard was shown.
        imm.hideSoftInputFromWindow(
            activity.currentFocus?.windowToken, 0
        )
    }

    fun hideInputMethodNotAlways(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly; onDestroy
        // uses this variant.
        imm.hideSoftInputFromWindow(
            activity.currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    fun toggleInputMethod(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the keyboard if hidden and hides it if shown, with the hide limited by
        // HIDE_NOT_ALWAYS.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun hideLoadingView() {
        loadingView?.apply {
            visibility = View.GONE
            // The background and text are made INVISIBLE, not GONE, and showLoadingView does not
            // restore them; only showLoadingInfo makes them visible again.
            findViewById<View>(R.id.loadingview_bg)?.visibility = View.INVISIBLE
            findViewById<KiwiTextView>(R.id.loadingview_info)?.visibility = View.INVISIBLE

        }
    }

    /**
     * Returns true only when the overlay existed and was VISIBLE and has now been hidden; a null,
     * GONE or INVISIBLE overlay gives false.
     */
    fun hideLoadingViewIfVisible(): Boolean = loadingView?.takeIf { it.visibility == View.VISIBLE }?.also {
        hideLoadingView()
    } != null

    fun showLoadingView() {
        loadingView?.apply {
            visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.loadingview_progressbar)?.playAnimation()
        }
    }

    fun hideBaseLoadingView(){
        // Sets visibility directly without changing the view's state, and does nothing before the
        // root is built.
        mRoot?.findViewById<BaseLoadingView>(R.id.base_fragment_loadingview)?.apply {
            visibility = View.GONE
        }
    }

    fun showLoadingInfo(info:String) {
        loadingView?.apply {
            visibility = View.VISIBLE
            findViewById<View>(R.id.loadingview_bg)?.visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.loadingview_progressbar)?.playAnimation()
            findViewById<KiwiTextView>(R.id.loadingview_info)?.visibility = View.VISIBLE
            findViewById<KiwiTextView>(R.id.loadingview_info)?.text = info
        }
    }
    fun switchFragment(layoutId:Int,from: Fragment?, to: Fragment, tag: String) {
        // Does nothing without a host activity or while it is finishing.
        if (activity==null || requireActivity().isFinishing)
            return

        val transaction = childFragmentManager.beginTransaction()
        when {
            from == null -> {
                // With no current fragment, replace clears the container and shows only the
                // target.
                transaction.replace(layoutId, to, tag).commitAllowingStateLoss()
            }

            (!to.isDetached && to.isAdded) || childFragmentManager.findFragmentByTag(tag)!=null -> {
                // A target already added, or any fragment already under this tag, is shown while
                // the current one is hidden, keeping both instances and their state.
                transaction.hide(from).show(to).commitAllowingStateLoss()
            }

            else -> {
                // Otherwise the target is added next to the hidden current fragment instead of
                // replacing it.
                transaction.hide(from).add(layoutId, to, tag).commitAllowingStateLoss()
            }
        }

        // Runs the commit at once, so the new fragment state is in place when this method returns.
        childFragmentManager.executePendingTransactions()
    }

    fun startActivityOfClass(clazz: Class<*>?) {
        try {
            // Any exception while building or starting, such as no matching activity, is caught
            // and nothing starts.
            startActivity(Intent(activity, clazz))
        } catch (e: Exception) {
        }
    }

    fun startIntentActivity(intent: Intent, clazz: Class<*>?) {
        try {
            // A null activity or class throws here and is caught like any other exception, so no
            // activity starts.
            intent.setClass(activity!!, clazz!!)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun startActivityWithBundle(clazz: Class<*>?, bundleName: String?, bundle: Bundle?) {
        try {
            val intent = Intent(activity, clazz)
            // The whole bundle is stored as one extra under bundleName, not merged into the
            // intent's extras.
            intent.putExtra(bundleName, bundle)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }
}

/**
 * Runs [method] once, after the next layout of [rvList], when the adapter's rows do not fill the
 * list (it cannot scroll further down).
 */
class AdapterLayoutListener(
    private val rvList: RecyclerView,
    private val adapter: BaseQuickAdapter<*, *>?,
    private val method: (() -> Unit)?
) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed before the check so the callback runs at most once per registration, even if
        // method causes another layout.
        rvList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // canScrollVertically(1) is false when the rows fit in the list or it is already at the
        // bottom; a null adapter never triggers method.
        if (adapter != null && !rvList.canScrollVertically(1)) {
            method?.invoke()
        }
    }
}
