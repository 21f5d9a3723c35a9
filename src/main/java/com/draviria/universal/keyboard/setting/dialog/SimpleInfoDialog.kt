package com.draviria.universal.keyboard.setting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.ui.binding2.SimpleInfoDialogBinding

/**
 * A question with up to two answers (layout dialog_simple_info): [desc] is the text, [leftText]
 * the cancel answer and [rightText] the confirm answer; a null answer is not shown. Either answer
 * closes the dialog and then runs its listener; the close mark runs the close listener only.
 */
class SimpleInfoDialog @JvmOverloads constructor(
    context: Context,
    private val cancelable: Boolean,
    private val canceledOnTouchOutside: Boolean,
    private val title: Any?,
    private val desc: String,
    private val leftText: String?,
    private val rightText: String?,
    private val type: Int = 0
) : Dialog(context) {
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = SimpleInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        binding.firstText.text = desc
        // A null answer is hidden; its click listener is still set.
        binding.secondText.visibility = if (leftText == null) View.GONE else View.VISIBLE
        binding.secondText.text = leftText
        binding.footerText.visibility = if (rightText == null) View.GONE else View.VISIBLE
        binding.footerText.text = rightText
        binding.secondText.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
        binding.footerText.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        // With a close listener set, the close mark runs only the listener and leaves the dialog
        // open unless the listener dismisses it. With none, the mark dismisses.
        binding.hintDesc.setOnClickListener { onClose?.invoke() ?: dismiss() }
    }

    fun setOnConfirmClickListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        onCancel = listener
    }

    /**
     * Same as setOnConfirmClickListener, under a second name.
     */
    fun setOnConfirmClick(listener: () -> Unit) = setOnConfirmClickListener(listener)

    fun setOnCancelClick(listener: () -> Unit) = setOnCancelClickListener(listener)

    fun setOnCloseClick(listener: () -> Unit) {
        onClose = listener
    }
}
