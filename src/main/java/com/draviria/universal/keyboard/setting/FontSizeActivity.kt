/*
 * Lets the user resize keyboard and candidate text through a panel shown by the input method, then
 * sends the chosen keyboard size back to it on exit. initData loads the stored sizes as both the
 * baseline and the current values. The panel's listener overwrites the current values, and
 * isChange compares them with the baseline. setupViews registers for EventBus: a keyboard-shown
 * event opens the panel and a keyboard-hidden event runs the back button's exit path. onDestroy
 * drops pending posts and unregisters.
 */
package com.draviria.universal.keyboard.setting

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseVmActivity
import com.draviria.universal.keyboard.setting.dialog.SimpleInfoDialog
import common.support.model.event.OnSoftVisibleEvent
import app.keyboard.core.input.view.fontsize.FontSizeListener
import app.common.StringExtraDelegate
import app.common.SharedPrefs
import app.common.Logger2
import com.draviria.universal.keyboard.base.BaseViewModel as FontSizeViewModel
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_font_size.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FontSizeActivity : BaseVmActivity<FontSizeViewModel>() {
    override var isNeedTitleBar: Boolean = false

    private var mHandler: Handler = Handler()

    /**
     * Placeholders only: initData replaces them, and its stored-value fallback for the candidate
     * size is 16f, not 20f.
     */
    private var defaultCandidateValue = 20f
    private var kbDefaultValue = 3

    private var curCandidateValue = 20f
    private var curKbValue = 3

    companion object FontSizeLauncher {
        var Intent.FONTSIZE_FROM_SOURCE: String? by StringExtraDelegate()

        fun startFontSizeActivity(context: Context) {
            context.startActivity(Intent(context, FontSizeActivity::class.java))
        }

        /**
         * Retargets the caller's intent instead of building a new one, so extras already on it,
         * such as FONTSIZE_FROM_SOURCE, reach this activity.
         */
        fun startFontSizeActivityWithIntent(context: Context, intent: Intent) {
            intent.setClassName(context, FontSizeActivity::class.java.name)
            context.startActivity(intent)
        }
    }

    /**
     * Set in initData; the panel's onCancel finishes the activity through it and does nothing if
     * it is still null.
     */
    private var weakActivity: WeakReference<FontSizeActivity>? = null

    // True when the user picked a size other than the one loaded at start
    private val isChange: Boolean
        get() = curCandidateValue != defaultCandidateValue || curKbValue != kbDefaultValue

    private var confirmDialog: SimpleInfoDialog? = null

    /**
     * The early return stops a second dialog from stacking on a visible one. Confirm applies the
     * size and exits, cancel exits without applying, and close only dismisses the dialog.
     */
    private fun showConfirmSaveDialog() {
        if (confirmDialog?.isShowing == true) {
            return
        }

        val currentContent: String = getString(R.string.confirm)
        val cancelContent: String = getString(R.string.cancel)
        confirmDialog = SimpleInfoDialog(this, true, true, null, "", cancelContent, currentContent).apply {
            setOnConfirmClick {
                Logger2.logWithTag("FontSizeActivity", "curKbValue=$curKbValue curCandidateValue=$curCandidateValue")

                // Only the keyboard size is handed to the input method; the candidate size is
                // logged but not passed on.
                MainInputIME.getInstance()?.onFontSizeChanged(curKbValue)
                finish()
            }

            setOnCancelClick {
                finish()
            }

            setOnCloseClick {
                this@apply.dismiss()
                updateStateEmpty()
            }
        }
        confirmDialog?.show()
    }

    override fun initExtra() {
    }

    override fun initData() {
        defaultCandidateValue = SharedPrefs.getFloatOr("wait_input_text_size_value", 16f)
        kbDefaultValue = SharedPrefs.getInt2("wait_kb_text_size_value", 3)

        curCandidateValue = defaultCandidateValue
        curKbValue = kbDefaultValue

        weakActivity = WeakReference(this)

        Logger2.logWithTag("FontSizeActivity initData", "curKbValue=$curKbValue curCandidateValue=$curCandidateValue")
    }

    override fun initListeners() {
        iv_Back.setOnClickListener {
            // Example: the stored keyboard size is 3 and the panel reports 4, so the panel is
            // dismissed and 4 is sent. With no change, nothing is sent and the activity just
            // finishes.
            if (isChange) {
                MainInputIME.getInstance()?.dismissFontSize()
                MainInputIME.getInstance()?.onFontSizeChanged(curKbValue)
            }

            finish()
        }
    }


    override fun setupViews() {
        // Passing 0 for both animations turns off the open transition.
        overridePendingTransition(0, 0)
        et_input.requestFocus()
        initTitleBar()

        // Must stay paired with the unregister in onDestroy so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this)
    }

    override fun getViewModelClass(): Class<FontSizeViewModel> {
        return FontSizeViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_font_size
    }

    override fun onDestroy() {
        super.onDestroy()

        // A null token removes every pending post, including a delayed panel opening that would
        // otherwise run after destroy.
        mHandler.removeCallbacksAndMessages(null)

        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Leaves the state alone while the save dialog is up.
        if (confirmDialog?.isShowing == true) {
            return
        }

        updateStateEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoftVisible(event: OnSoftVisibleEvent) {
        // Hiding the keyboard counts as leaving, so any changed size is applied exactly as a back
        // tap would apply it.
        if (!event.isShow) {
            iv_Back.performClick()
        } else {
            // Open the font size panel on the keyboard once it is visible
            mHandler.postDelayed({
                // Runs 100 ms after the event. The callbacks only store values; nothing is applied
                // until the user leaves.
                MainInputIME.getInstance()
                    ?.showFontSizeView(object : FontSizeListener {
                        override fun onKbSizeChanged(value: Int) {
                            curKbValue = value
                        }

                        override fun onCandidateSizeChanged(value: Float) {
                            curCandidateValue = value
                        }

                        override fun onCancel() {
                            weakActivity?.get()?.finish()
                        }
                    })
            }, 100)
        }
    }

    private fun updateStateEmpty() {
    }
}
