/*
 * The about screen shows the version line and a back button, and opens the server's about page in
 * JsWebViewActivity. The companion lets a caller store the page it came from in an intent and then
 * start this activity with that same intent.
 */
package com.draviria.universal.keyboard.about

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.common.DeviceUtils
import common.api.RetrofitClient
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmInputActivity

/** About us: the version line, and the about page opened in JsWebViewActivity. */
class AboutUsActivity : BaseVmInputActivity<BaseViewModel>() {
    override var isNeedTitleBar = false

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initView() {
        // When the version name is missing, only "Version " is shown.
        findViewById<TextView>(R.id.tv_version).text = "Version " + (DeviceUtils.getVersionName(this) ?: "")
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_about_page).setOnClickListener {
            val web = Intent()
            // Passes the source page this screen was opened with on to the web page under the same
            // key, or an empty string when there is none.
            web.putExtra("action_from", intent.getStringExtra(PAGE) ?: "")
            // The address is the server base URL followed by page/about, and the screen title is
            // the about-us string.
            JsWebViewActivity.startWithIntent(this, RetrofitClient.serverBaseUrl() + "page/about", getString(R.string.setting_about_us), web)
        }
    }

    /**
     * setPage stores the source page in an intent, and startWithIntent then points that same
     * intent at this activity and starts it.
     */
    companion object launcher {
        const val PAGE = "action_from"

        fun setPage(intent: Intent, page: String) {
            intent.putExtra(PAGE, page)
        }

        fun startWithIntent(context: Context, intent: Intent) {
            intent.setClass(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
