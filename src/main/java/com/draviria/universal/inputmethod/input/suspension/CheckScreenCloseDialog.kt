/*
 * A dialog with confirm and cancel views, each running the block set for it, if any; neither tap
 * dismisses the dialog by itself.
 */
package com.draviria.universal.inputmethod.input.suspension

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.draviria.universal.inputmethod.R

/** Asks whether to turn screen translation off (layout dialog_check_screenclose). */
class CheckScreenCloseDialog(context: Context) : Dialog(context) {
    private var onConfirmClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    /**
     * The listener reads the field at tap time, so this works before or after show.
     */
    fun setOnConfirmClick(block: () -> Unit) {
        onConfirmClick = block
    }

    fun setOnCancelClick(block: () -> Unit) {
        onCancelClick = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_check_screenclose)
        // Back and outside touches cannot close it, leaving only the two buttons.
        setCancelable(false)
        findViewById<View>(R.id.tv_confirm).setOnClickListener { onConfirmClick?.invoke() }
        findViewById<View>(R.id.tv_cancle).setOnClickListener { onCancelClick?.invoke() }
    }
}
