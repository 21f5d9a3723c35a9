package com.draviria.universal.keyboard.feedback

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmInputActivity
import common.support.ext.showToastByText

/**
 * Feedback: the text and a contact way, sent with feedback/add; the screen closes once it is sent.
 * An empty text is not sent.
 */
class FeedbackActivity : BaseVmInputActivity<FeedbackActivity.FeedbackViewModel>() {

    class FeedbackViewModel : BaseViewModel() {
        fun upLoadFeedBack(content: String, contact: String?, onSent: () -> Unit) {
            launch(block = {
                API_SERVICE.upLoadFeedBack(content, null, contact)
                onSent()
            })
        }
    }

    override var isNeedTitleBar = false

    override fun getViewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        findViewById<TextView>(R.id.page_title_text).setText(R.string.feedback_title)
        findViewById<TextView>(R.id.page_subtitle).setText(R.string.feedback_send)
    }

    override fun initListener() {
        findViewById<android.view.View>(R.id.back_image).setOnClickListener { finish() }
        findViewById<TextView>(R.id.page_subtitle).setOnClickListener { send() }
    }

    private fun send() {
        val content = findViewById<EditText>(R.id.content_edit_text).text.toString().trim()
        if (content.isEmpty()) {
            showToastByText(getString(R.string.feedback_empty), false)
            return
        }
        val contact = findViewById<EditText>(R.id.input_edit_text).text.toString().trim().ifEmpty { null }
        mViewModel.upLoadFeedBack(content, contact) { finish() }
    }

    companion object {
        fun start(context: Context, intent: Intent) = startWithIntent(context, intent)

        fun startWithIntent(context: Context, intent: Intent) {
            intent.setClass(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
