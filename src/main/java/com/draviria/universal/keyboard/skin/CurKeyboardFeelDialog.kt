package com.draviria.universal.keyboard.skin

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.draviria.universal.keyboard.R

/**
 * The skin tab's "feel the keyboard" dialog: a text field at the bottom of the screen that takes the
 * focus, so the current keyboard with its skin comes up to type on.
 */
class CurKeyboardFeelDialog(private val activity: Activity) : Dialog(activity) {
    private val editText: EditText

    init {
        setContentView(R.layout.dialog_cur_keyboard_feel)
        editText = findViewById(R.id.edit_text)!!
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Asks for the keyboard whenever this window takes the focus.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun show() {
        // A dialog cannot be shown on a finishing activity, so nothing happens then.
        if (activity.isFinishing) return
        super.show()
        editText.requestFocus()
        // Posted so the request runs once the dialog's window is attached and focused; a request
        // made right away can be ignored.
        editText.post {
            (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /** Hides the keyboard and the dialog; the dialog can be shown again. */
    fun release() {
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
        // Cleared so the next show starts with an empty field.
        editText.text?.clear()
        if (isShowing) dismiss()
    }
}
