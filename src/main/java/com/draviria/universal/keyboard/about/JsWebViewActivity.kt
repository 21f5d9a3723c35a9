/*
 * Shows a web page in a WebView under a simple title bar, taking its url and title from the
 * launching Intent. readIntentExtras fills mTitle and url before setupWebView configures the
 * WebView, hooks downloads, full-screen custom views and non-web links, and loads the page. While
 * the page shows a custom view, that view is added to root in place of webView, and
 * mFullScreenView and mCallback hold that state. Back press first closes a custom view, then steps
 * back through web history, and only then leaves. The companion helpers write the url and title
 * extras under the same keys read here.
 */
package com.draviria.universal.keyboard.about

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseVmInputActivity
import common.support.ext.showCenterToastByResId
import common.support.ext.showCenterToastByText
import common.support.utils.DownloadHelper
import app.core.common.ActivityTracker as ActivityManagerUtils
import app.common.StringExtraDelegate
import app.common.TraceLog
import app.route.AppRouter
import com.draviria.universal.keyboard.base.BaseViewModel as CommonViewModel
import kotlinx.android.synthetic.main.activity_jswebview.*
import okhttp3.Call

@Route(path = "/main/about/webview")
class JsWebViewActivity : BaseVmInputActivity<CommonViewModel>() {

    override fun onReady() {

    }

    override fun getViewModelClass(): Class<CommonViewModel> {
        return CommonViewModel::class.java
    }

    override fun getLayoutId(): Int = R.layout.activity_jswebview

    //标题
    private var mTitle = ""
    private var action_from = ""
    private var url = ""

    /**
     * A missing extra becomes an empty string, so an empty mTitle later lets the page's own title
     * fill the bar in onReceivedTitle.
     */
    override fun readIntentExtras(bundle: Bundle?): Boolean {
        intent?.apply {
            action_from = getStringExtra("action_from") ?: ""
            mTitle = getStringExtra(TITLE) ?: ""
            url = getStringExtra(URL) ?: ""
        }
        return super.readIntentExtras(bundle)
    }

    override fun onSetupComplete() {
    }
    override fun initListeners() {
        iv_back_image.setOnClickListener {
            onBackPressed()
        }
    }
    //是否显示标题
    override var isNeedTitleBar: Boolean = false

    /**
     * Non-null only while a page's custom view is attached to root; mCallback is the callback from
     * onShowCustomView.
     */
    private var mFullScreenView: View? = null
    private var mCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Only one download is tracked: a new one from the download listener cancels this Call first,
     * and onDestroy cancels it.
     */
    private var downloadAPKFile: Call? = null

    /**
     * Returns true only when a custom view was removed, which lets onBackPressed stop there. A
     * root holding more than one child means the custom view was added next to the original
     * content; a null root counts as zero children, so this returns false.
     */
    private fun dismissFullScreenView(): Boolean {
        if (root?.childCount ?: 0 > 1) {
            mFullScreenView?.let {
                root.removeView(it)
                webView.visibility = View.VISIBLE
                mFullScreenView = null
                mCallback?.onCustomViewHidden()
                return true
            }
        }
        return false
    }

    /**
     * Downloads url into DownloadHelper.commonFileDir and returns the Call so it can be cancelled.
     * Judged by their bodies, the five lambdas handle start, progress, success and two failure
     * paths; both failure paths show download_fail and then call onError.
     */
    fun startDownLoadWithNotice(
        context: Context,
        url: String,
        onComplete: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onProgressUpdate: ((currentProgress: Int) -> Unit)? = null
    ): Call? {

        val file = DownloadHelper.commonFileDir
        return DownloadHelper.downloadFile(context, url, file,
            {
                showCenterToastByText("downloading")
            },
            { _, currentProgress ->
                onProgressUpdate?.invoke(currentProgress)
                TraceLog.logDebug("下载进度 : $currentProgress%")
            },
            { downloadUrl, file ->
                onComplete?.invoke()
                TraceLog.logDebug("APK下载成功 路径位置 : ${file.absolutePath}")
            },
            { _, _ ->
                showCenterToastByResId(R.string.download_fail)
                onError?.invoke()
            },
            {
                showCenterToastByResId(R.string.download_fail)
                onError?.invoke()
            })
    }

    override fun setupWebView() {
        // The loading cover and progress bar stay up from here until onProgressChanged reports
        // 100.
        showProgress()

        progressbar.visibility = View.VISIBLE
        webView.setLayerType(
            WebView.LAYER_TYPE_HARDWARE,
            null
        );
        tv_title_text.text = mTitle
        webView.settings.apply {
            //https 与 http 混合访问
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            //图片展示
            blockNetworkImage = false
            //webview 可用的js
            javaScriptEnabled = true
            //支持缩放(适配屏幕)
            useWideViewPort = true
            //缩放至屏幕大
            loadWithOverviewMode = true
            //设置编码
            defaultTextEncodingName = "utf-8"
            textZoom = 100
            useWideViewPort = true
            //JS 新窗口 打开网页
            javaScriptCanOpenWindowsAutomatically = true
            //设置适应屏幕
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            //开启dom存储
            domStorageEnabled = true
            //禁止访问本地文件(file:///android_asset 与 file:///android_res 不受影响)
            allowFileAccess = false
        }

        // Any earlier download is cancelled, so two quick taps on download links leave only the
        // second running.
        webView.setDownloadListener { url, _, _, _, _ ->
            downloadAPKFile?.cancel()
            downloadAPKFile = startDownLoadWithNotice(this@JsWebViewActivity, url)
        }
        webView.webChromeClient = object : WebChromeClient() {

            override fun onHideCustomView() {
                webView.visibility = View.VISIBLE
                mFullScreenView?.let {
                    root.removeView(it)
                }
                mFullScreenView = null
                super.onHideCustomView()
            }

            // Hides webView and places the page's view in root, so the content shows full screen
            // until dismissFullScreenView or onHideCustomView removes it.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                mCallback = callback
                webView.visibility = View.GONE
                mFullScreenView = view
                root.addView(mFullScreenView)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressbar?.progress = newProgress
                // The bar, and the loading cover that setupWebView shows, are hidden once loading
                // hits 100, and nothing in this class shows them again for later loads.
                if (newProgress >= 100) {
                    progressbar.visibility = View.GONE
                    hideLoading()
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                //标题
                if (mTitle.isEmpty()) {
                    // The page title is used only when no title was passed in, so a caller's title
                    // always wins.
                    tv_title_text.text = title ?: ""
                }
            }

        }

        webView.webViewClient = object :
            WebViewClient() {

            // Links whose scheme is neither http nor https, for example "tel:123", go to the
            // system through ACTION_VIEW, and true stops the WebView from loading them. If
            // startActivity throws, for example because no app can open the link, the catch also
            // returns true, so the link is dropped.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                try {
                    val url = request?.url.toString()
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        val intent =
                            Intent(Intent.ACTION_VIEW, request?.url)
                        startActivity(intent)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                } catch (e: Exception) {
                    return true
                }
            }
        }
        webView.loadUrl(url)
    }

    /**
     * The order matters: a full-screen view closes first, then web history, and only then does the
     * activity itself go back.
     */
    override fun onBackPressed() {
        if (dismissFullScreenView()) {
            return
        }
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        val manager: ActivityManagerUtils = ActivityManagerUtils.getInstance()
        // When this is the only activity on the stack, AppRouter opens the person screen before
        // this one finishes.
        if (manager.getActivityStack().size <= 1) {

            AppRouter.navigateToPerson(this)
            finish()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        try {
            downloadAPKFile?.cancel()
            // Loading an empty url, then clearing the cache, comes before destroy(). Any exception
            // from these calls is printed so that super.onDestroy still runs.
            webView?.loadUrl("")
            webView?.clearCache(true)
            webView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }


    companion object launcher {
        const val URL: String = "url"
        const val TITLE: String = "title"

        fun start(
            context: Context,
            url: String,
            title: String? = ""
        ) {
            val intent = Intent(context, JsWebViewActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }

        /**
         * Reuses the caller's Intent, so its other extras and flags stay, and points it at this
         * activity by class name.
         */
        fun startWithIntent(
            context: Context,
            url: String,
            title: String? = "",
            intent: Intent
        ) {

            intent.apply {
                putExtra(URL, url)
                putExtra(TITLE, title)
                setClassName(context, JsWebViewActivity::class.java.name)
                context.startActivity(intent)
            }
        }

        /**
         * Extension properties that read and write a string extra on any Intent through
         * StringExtraDelegate.
         */
        var Intent.JSWEBVIEW_FROM_SOURCE: String? by StringExtraDelegate()

        var Intent.WEB_From_SEAT_ID: String? by StringExtraDelegate()

        /**
         * Stores id in WEB_From_SEAT_ID on the given intent, for callers that do not import the
         * extension property.
         */
        fun setSeatId(intent: Intent, id: String) {
            intent.WEB_From_SEAT_ID = id
        }
    }
}
