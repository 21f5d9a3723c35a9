/*
 * Decides where a launch goes. checkLaunchIntent drops brought-to-front relaunches that are not
 * VIEW intents. It then shows the agreement dialog or routes at once, depending on
 * StartupState.instance.isReady(). Routing sends users whose keyboard is not both enabled and
 * default to the input guide. Otherwise it tries a push payload in the extras, then a deep link in
 * the data URI, then the person page, and the screen finishes itself on stop.
 */
package com.draviria.universal.keyboard.splash

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.common.SharedPrefs
import app.common.InputMethodUtils
import app.input.ui.IntentRouter
import app.keyboard.report.KeyRecordTracker
import app.route.AppRouter
import app.ui.binding2.ProtocolDialogBinding
import app.viewmodel.SplashViewModel
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseVmInputActivity
import com.draviria.universal.keyboard.main.PersonActivity
import com.draviria.universal.keyboard.setting.InputGuideActivity
import common.support.base.BaseApp
import common.support.helper.PushHelper
import config.PreferenceKeys
import h.d.k.StartupState
import language.support.util.MultiLanguageUtil

class SplashActivity : BaseVmInputActivity<SplashViewModel>() {

    companion object Launcher {

        fun launch(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }

    }

    override fun initListeners() {
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override var isNeedTitleBar = false

    override fun initData() {}

    override fun initView() {
        initLayout()
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the exit animation, so the next screen appears without a
        // transition.
        overridePendingTransition(0, 0)
    }

    /**
     * 1-检查键盘启用状态
     * 2-走首页逻辑
     */
    override fun checkLaunchIntent() {
        val type = intent?.getStringExtra("type") ?: ""
        // Kotlin's infix and binds tighter than ==, so this tests whether the brought-to-front
        // flag is set; such a relaunch with no push type and a non-VIEW action just closes the
        // splash.
        if (type.isEmpty() && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT == 0x00400000) {
            if ("android.intent.action.VIEW" != intent.action) {
                finish()
                return
            }
        }
        // Until the protocol is agreed to, its dialog comes before any routing.
        if (StartupState.instance.isReady()) routeLaunchIntent() else showProtocolDialog()
    }

    /**
     * The protocol dialog (dialog_protocol): the language tabs show its text in Kazakh or Russian;
     * agreeing stores the agreement, starts the services as FastApp does once it is stored, and goes
     * on routing; not agreeing closes the app, which asks again at the next start.
     */
    private fun showProtocolDialog() {
        val binding = ProtocolDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Not cancelable, so back presses and outside taps do nothing; only the two buttons close
        // it.
        dialog.setCancelable(false)
        // Sets the app language, underlines the matching tab (2 for uigText, 3 for zhText), then
        // reloads every string from resources so the open dialog shows text in the chosen
        // language.
        val chooseLanguage = { type: Int ->
            MultiLanguageUtil.getInstance().setLanguage(this, type)
            binding.uigLine.visibility = if (type == 2) View.VISIBLE else View.INVISIBLE
            binding.zhLine.visibility = if (type == 3) View.VISIBLE else View.INVISIBLE
            binding.title.setText(R.string.protocol_title)
            binding.protocolContent.setText(R.string.protocol_content)
            binding.agree.setText(R.string.protocol_agree)
            binding.notAgree.setText(R.string.protocol_not_agree)
        }
        binding.uigText.setOnClickListener { chooseLanguage(2) }
        binding.zhText.setOnClickListener { chooseLanguage(3) }
        binding.agree.setOnClickListener {
            SharedPrefs.putBoolean(PreferenceKeys.spAgreeProtocolTag, true)
            dialog.dismiss()
            (application as BaseApp).initServices()
            routeLaunchIntent()
        }
        binding.notAgree.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 85% of the screen in pixels, in integer math: on a 1080-pixel-wide screen it is
        // 1080 * 85 / 100 = 918.
        dialog.window?.setLayout(resources.displayMetrics.widthPixels * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun routeLaunchIntent() {
        // 权限获取
        if (isPermissionGranted()) {
            // 消息推送
            try {
                val type = intent?.getStringExtra("type") ?: ""
                val content = intent?.getStringExtra("content") ?: ""
                val jumpId = intent?.getStringExtra("jump_id") ?: ""
                // A push needs both type and content; once it is routed, return skips the
                // deep-link and person-page routing below.
                if (type.isNotEmpty() && content.isNotEmpty()) {
                    when (type) {
                        "1" -> AppRouter.navigateToAboutPage(this, content, "", "")
                        "2" -> AppRouter.navigateToOutWeb(this, content)
                        else -> PushHelper.pushRouteExecute(type, content, jumpId)
                    }

                    return
                }
            } catch (e: Throwable) {
                // On any failure the person page is opened, and control still falls through to the
                // deep-link routing below.
                e.printStackTrace()
                AppRouter.navigateToPerson(BaseApp.getInstance())
            }

            val action = intent?.action ?: ""
            // The URI's type query parameter is passed to IntentRouter as the host argument, and
            // its id parameter as the id.
            val host = intent?.data?.getQueryParameter("type") ?: ""
            val id = intent?.data?.getQueryParameter("id") ?: ""
            // When IntentRouter reports the intent unhandled, the person page opens with an empty
            // Intent.
            if (IntentRouter.handleIntent(this, action, host, id).not()) {
                // 个人中心
                PersonActivity.start(this, Intent())
            }
        } else {
            // 引导页面
            if ("android.intent.action.VIEW" == intent.action)
                // A VIEW launch passes its own intent on to the guide; other launches start the
                // guide without one.
                InputGuideActivity.start(this, intent)
            else
                InputGuideActivity.start(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whatever the request's outcome, routing runs again and re-checks the keyboard state
        // itself.
        routeLaunchIntent()
    }

    private fun isPermissionGranted() = InputMethodUtils.isDefaultInputMethod(this) && InputMethodUtils.isInputMethodEnabled(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyRecordTracker.reportPageStart("launchPage")
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyRecordTracker.reportPageStop("launchPage")
    }

    override fun onStop() {
        super.onStop()
        // Finishing on every stop means the splash never stays behind another screen, so leaving
        // it for any page ends it.
        finish()
    }

}
