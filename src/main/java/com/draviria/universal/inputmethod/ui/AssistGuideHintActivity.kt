/*
 * Shows a dialog in a transparent activity by inflating the dialog layout into the root of the
 * guide layout. Each button, and any post to the bus key, ends by finishing the activity.
 */
package com.draviria.universal.inputmethod.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import app.prefs.LiveBus
import app.ui.binding.InputAssistGuideHintBinding
import app.ui.binding.LayoutAssistGuideDialogBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.activity.BaseTransparentActivity

/**
 * The guide to the permission to draw over other apps, which the translation ball needs: confirm
 * opens the system's screen for it, cancel or an "ASSIST_GUIDE_FINISH" event closes the guide.
 */
@Route(path = "/keyborad/assist/openhint")
class AssistGuideHintActivity : BaseTransparentActivity() {

    override fun initView() {
        // The layout from getLayoutId is the first child of the content view, so this binding
        // needs that layout to be set before initView runs.
        val guide = InputAssistGuideHintBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val dialog = LayoutAssistGuideDialogBinding.inflate(layoutInflater, guide.guideRoot, true)
        dialog.tvConfirm.setOnClickListener {
            // The package: URI makes the settings screen open on this app's own entry; the guide
            // then finishes, so it is not there on return.
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
            finish()
        }
        dialog.tvCancle.setOnClickListener { finish() }
    }

    override fun initData() {
        // Any value posted under this key closes the guide; the value itself is not read.
        LiveBus.observeTyped("ASSIST_GUIDE_FINISH", this, Boolean::class.java) {
            finish()
        }
    }

    override fun initListener() {
    }

    /**
     * The title bar, left icon, right text and full-screen mode are all turned off, leaving just
     * the dialog.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun hasLeftIcon(): Boolean {
        return false
    }

    override fun hasRightText(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_input_assist_guidehint
    }
}
