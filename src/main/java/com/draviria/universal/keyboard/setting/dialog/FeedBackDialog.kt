/*
 * A two-button dialog in which each button closes it and then calls one optional callback held in
 * a public field. If a callback is left null, its button only closes the dialog.
 */
package com.draviria.universal.keyboard.setting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.ui.binding2.DialogFeedBackBinding
import com.draviria.universal.keyboard.R

/**
 * The rate prompt (layout dialog_feed_back): "rate" runs [onRate], "feedback" runs [onFeedback];
 * either closes the dialog first.
 */
class FeedBackDialog(context: Context) : Dialog(context) {
    var onRate: (() -> Unit)? = null
    var onFeedback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setText(R.string.do_you_like_app)
        binding.contentView.setText(R.string.go_to_play_evaluation_desc)
        binding.okView.setText(R.string.go_to_play_evaluation)
        binding.cancelView.setText(R.string.no_like)
        // Dismiss runs before the callback, so the dialog is already closed whatever the callback
        // does.
        binding.okView.setOnClickListener {
            dismiss()
            onRate?.invoke()
        }
        binding.cancelView.setOnClickListener {
            dismiss()
            onFeedback?.invoke()
        }
    }
}
