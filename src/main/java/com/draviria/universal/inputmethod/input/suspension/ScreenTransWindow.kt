package com.draviria.universal.inputmethod.input.suspension

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.AppContext
import app.route.AppRouter
import app.suspension.ClipboardSuspensionWindow
import app.ui.binding.ScreenTransWindowBinding
import com.draviria.universal.inputmethod.input.net.NetUtils
import com.draviria.universal.inputmethod.input.net.runGuarded
import com.draviria.universal.inputmethod.input.net.startThirdTranslation
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardCacheManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import language.support.util.MultiLanguageUtil

/**
 * The floating screen-translation ball. Switched on, it stands over other apps as an overlay window
 * and translates each copied text into the app's language, which it shows beside the ball (a tap on
 * the ball hides or shows it again); a long press asks, on CheckScreenCloseActivity, whether to switch
 * it off. Switched off, the ball is removed and copies are no longer heard. While it translates a copy
 * it holds other copies back.
 */
class ScreenTransWindow {

    enum class screenState {
        STATUS_NORMAL, STATUS_MOVING, STATUS_COPY_TRANS
    }

    /**
     * STATUS_COPY_TRANS lasts from a copy's arrival until its translation call returns.
     */
    private var state = screenState.STATUS_NORMAL

    private val suspension = ClipboardSuspensionWindow()

    private var ball: ScreenTransWindowBinding? = null

    private val windowManager: WindowManager
        get() = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun setTransEnabled(enabled: Boolean) {
        if (enabled) show() else hide()
    }

    /**
     * True from the start of a translation until its call returns, whatever the outcome.
     */
    fun isBlockingCopy(): Boolean = state == screenState.STATUS_COPY_TRANS

    private fun show() {
        val context = AppContext.getContext()
        // Repeated enabling never adds a second window, and without overlay permission nothing is
        // added.
        if (ball != null || !SuspensionUtils.canDrawOverlays(context)) return
        val binding = ScreenTransWindowBinding.inflate(LayoutInflater.from(context))
        binding.screenTransView.setOnClickListener {
            val result = binding.screenTransViewLayout
            // A tap hides a shown result, and never opens an empty one.
            result.visibility = if (result.visibility == View.VISIBLE || resultView(binding).text.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.screenTransView.setOnLongClickListener {
            AppRouter.navigateToScreenCloseGuide(context)
            true
        }
        windowManager.addView(binding.root, suspension.createWindowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        // Set only after addView returns, so hide() removes only a window that was added.
        ball = binding
        // Each copy starts a translation of the text the suspension window holds for it.
        suspension.registerClipboardListener { translate(binding, suspension.currentStringData) }
    }

    private fun hide() {
        // The key ClipboardSuspensionWindow listens under.
        ClipboardCacheManager.removeOnChipboardChangeListener(4)
        // ball is null again afterwards, so the next show() builds a fresh window.
        ball?.let { suspension.removeViewSafely(windowManager, it.root) }
        ball = null
    }

    /** The text beside the ball: the one child of its layout. */
    private fun resultView(binding: ScreenTransWindowBinding) = binding.screenTransViewLayout.getChildAt(0) as TextView

    private fun translate(binding: ScreenTransWindowBinding, text: String) {
        state = screenState.STATUS_COPY_TRANS
        binding.screenTransPoint.visibility = View.VISIBLE
        // Language type 3 translates into "ru"; every other type into "kk".
        val to = if (MultiLanguageUtil.getInstance().getLanguageType() == 3) "ru" else "kk"
        // The coroutine starts on the main thread, so the views can be changed after each step.
        MainScope().launch {
            NetUtils.runGuarded({
                NetUtils.startThirdTranslation("auto", to, text) { result ->
                    resultView(binding).text = result
                    binding.screenTransViewLayout.visibility = View.VISIBLE
                }
            }, true)
            // The state and spinner reset once runGuarded returns.
            state = screenState.STATUS_NORMAL
            binding.screenTransPoint.visibility = View.GONE
        }
    }

    companion object {
        /**
         * isCreated() tells whether the window was ever asked for, without creating it.
         */
        private var instance: ScreenTransWindow? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ScreenTransWindow {
            return instance ?: ScreenTransWindow().also { instance = it }
        }

        @JvmStatic
        fun isCreated(): Boolean = instance != null
    }
}
