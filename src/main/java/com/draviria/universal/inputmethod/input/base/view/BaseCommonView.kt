/*
 * Abstract linear layout that, while being constructed, inflates the layout id returned by
 * getView() into itself and then runs the overridable setup hooks in a fixed order. The loading
 * view is looked up by id inside that layout, and its reload callback leads back to showLoading.
 * Both no-repeat click helpers share one lastClickTime for the whole instance, so an accepted
 * click on any view blocks clicks on every view for the interval. The activity launch helpers drop
 * any exception thrown while starting.
 */
package com.draviria.universal.inputmethod.input.base.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.BaseLoadingView
import com.qmuiteam.qmui.layout.QMUILinearLayout

/*
*
* 自定的View基类，主要用于封装常有方法
*
 */
abstract class BaseCommonView : QMUILinearLayout, BaseLoadingView.OnReloadListener {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun getView(): Int

    /**
     * Stays null when the inflated layout has no view with this id; the show and hide methods then
     * do nothing, because the safe call skips evaluating the !! argument.
     */
    private var baseLoadingview: BaseLoadingView? = null

    init {
        // The hooks run during base construction, before a subclass's own property initializers,
        // so getView() and every hook must not depend on subclass fields set in their
        // declarations.
        init()
    }

    /**
     * 上一次点击的时间
     */
    private var lastClickTime: Long = 0

    private fun init() {
        initLoadingView()
        initViews()
        initData()
        initListeners()
        initEvents()
    }

    /**
     * 初始附加
     */
    open fun initExtras() {

    }

    /**
     * 初始化loading页
     */
    open fun initLoadingView() {
        // With this as root, inflate attaches the layout and returns this view, so the lookup
        // searches only this layout, and the listener needs the labelled this.
        LayoutInflater.from(context).inflate(getView(), this).apply {
            baseLoadingview = findViewById(R.id.base_common_view_loadingview)
            baseLoadingview?.setOnReloadListener(this@BaseCommonView)
        }
    }

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化View
     */
    open fun initViews() {}

    /**
     * 初始化事件
     */
    open fun initEvents() {}

    /**
     * 添加监听
     */
    open fun initListeners() {}

    /**
     * 设置View防重复点击
     */
    private fun View.clickNoRepeat(interval: Long = 200, action: (view: View) -> Unit) {
        this.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val nowTime = System.currentTimeMillis()
                // 系统时间被回调时，重置上一次点击时间
                if (lastClickTime >= nowTime) {
                    // Moving the last time back by interval plus 100 lets the next click pass;
                    // with interval 200 the gap becomes 300, which is not below 200.
                    lastClickTime = nowTime - interval - 100
                }
                // Example with interval 200: the last accepted click was at 1000 and a click comes
                // at 1150, so the gap of 150 is ignored. The time is not updated, so the window
                // counts from the last accepted click. A value of 0 lets the very first click
                // through.
                if (nowTime > lastClickTime && lastClickTime != 0L && nowTime - lastClickTime < interval) {
                    return
                }
                lastClickTime = nowTime
                action.invoke(view)
            }
        })
    }

    /**
     * 设置view防重复长按点击
     */
    private fun View.longClickNoRepeat(interval: Long = 200, action: (view: View) -> Unit) {
        this.setOnLongClickListener(object : View.OnLongClickListener {

            override fun onLongClick(view: View): Boolean {
                val nowTime = System.currentTimeMillis()
                // Unlike the click check, there is no reset when the clock moves back, and
                // returning false leaves the long press unconsumed, so the view's click can still
                // fire.
                if (lastClickTime != 0L && (nowTime - lastClickTime) < interval) {
                    return false
                }
                lastClickTime = nowTime
                action.invoke(view)
                // Returning true consumes the long click, so the view's click does not also fire.
                return true
            }

        })
    }

    /**
     * 设置View防重复点击
     */
    fun setOnclickNoRepeat(vararg views: View?, interval: Long = 200, onClick: (view: View) -> Unit) {
        for (view in views) {
            // Null entries are skipped, and each call replaces any click listener the view already
            // had.
            view?.clickNoRepeat(interval, onClick)
        }
    }

    /**
     * 设置View防重复长按点击
     */
    fun setOnLongClickNoRepeat(vararg views: View?, interval: Long = 200, onLongClick: (view: View) -> Unit) {
        for (view in views) {
            view?.longClickNoRepeat(interval, onLongClick)
        }
    }

    /**
     * 加载错误时，重新请求
     */
    override fun onReload() {
        // This only switches the loading view to LOADING; an override must do any actual refetch.
        showLoading()
    }

    /**
     * 跳转Activity
     */
    fun launchActivityWithIntent(intent: Intent, clazz: Class<*>) {
        try {
            // setClass replaces any component already on the intent but keeps its action and
            // extras.
            intent.setClass(context, clazz)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 跳转Activity
     *
     * @param clazz Activity类
     */
    fun launchActivity(clazz: Class<*>?) {
        try {
            val intent = Intent(context, clazz)
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 跳转Activity,带Bundle数据
     *
     * @param clazz      Activity类
     * @param bundleName Bundle名称
     * @param bundle     Bundle数据
     */
    fun launchActivityWithBundle(clazz: Class<*>, bundleName: String, bundle: Bundle) {
        try {
            val intent = Intent(context, clazz)
            // The bundle is nested under bundleName, so the target reads it with
            // getBundleExtra(bundleName), not as top-level extras.
            intent.putExtra(bundleName, bundle)
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 显示loading
     */
    fun showLoading() {
        // Only LOADING and LOADING_EMPTY reset end; the other states leave it as it was.
        baseLoadingview?.end = false
        baseLoadingview?.setState(BaseLoadingView.State.LOADING, baseLoadingview!!)
    }

    /**
     * 显示loading空页面
     */
    fun showEmpty() {
        baseLoadingview?.end = false
        baseLoadingview?.setState(BaseLoadingView.State.LOADING_EMPTY, baseLoadingview!!)
    }

    /**
     * 显示loading失败页面
     */
    fun showFailed() {
        baseLoadingview?.setState(BaseLoadingView.State.LOADING_FALIED, baseLoadingview!!)
    }

    /**
     * 隐藏loading布局
     */
    fun hideLoading() {
        baseLoadingview?.setState(BaseLoadingView.State.GONE, baseLoadingview!!)
    }

    /**
     * 显示加载成功
     */
    fun showSuccess() {
        baseLoadingview?.setState(BaseLoadingView.State.SUCCESS, baseLoadingview!!)
    }
}
