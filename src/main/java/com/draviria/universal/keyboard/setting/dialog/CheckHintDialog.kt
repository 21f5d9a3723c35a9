package com.draviria.universal.keyboard.setting.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.DialogCheckHintBinding
import com.draviria.universal.keyboard.R

/**
 * Told when the user comes back from the system settings without having enabled the keyboard;
 * confirming runs the listener (the guide opens the settings again).
 */
class CheckHintDialog(activity: Activity) : Dialog(activity) {
    private var onConfirm: (() -> Unit)? = null

    /**
     * Returns the dialog so it can be chained before show().
     */
    fun setOnConfirmListener(listener: () -> Unit): CheckHintDialog {
        onConfirm = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCheckHintBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.hintText.setText(R.string.check_hint_title)
        binding.hintDescText.setText(R.string.check_hint_desc)
        binding.confirmText.setText(R.string.check_hint_confirm)
        // Closed first, so the listener starts with the dialog already gone.
        binding.confirmText.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
