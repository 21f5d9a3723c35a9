/*
 * A strip of text-editing tools for the keyboard. It inflates its icon layout into itself and
 * colours the icons for the active skin or for night mode. Each icon click becomes a call on the
 * MainInputIME singleton: cursor moves, select all, cut, copy, paste or closing the strip. The
 * clipboard icon opens and closes a ClipboardWindow held in clipboardWindow. That icon's
 * highlighted look is state that both onClick and onMessageEvent reset. Between attach and detach
 * the view is registered on the default EventBus, so a CLOSE_CLIPBOARD_WINDOW event can clear the
 * highlight.
 */
package com.draviria.universal.inputmethod.input.widiget

import skin.support.content.res.SkinCompatResources
import skin.support.SkinCompatManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardWindow
import common.support.base.BaseApp
import common.support.ext.copyText
import common.support.ext.isNightMode
import common.support.ext.pasteText
import common.support.ext.showToastByResId
import common.support.model.event.EventBusEntry
import androidx.core.content.ContextCompat
import ime.keyboard.model.Environment2 as Environment
import g.p.a.a.d.tint.tintViews
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TextToolsContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Holds what inflate returns when given this as root, which is the container itself, so
     * findViewById on it searches this view's own children.
     */
    var contentView: View

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.container_text_tools, this)
        // A strip above the keys: as high as its layout, not the whole panel it is added to.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Runs after inflation because initView looks up the inflated icons. A missing id there
        // would throw, since the lookups are used as non-null.
        initView()
    }

    private fun initView() {
        // All eight icons share this view as their listener, and onClick tells them apart by view
        // id.
        contentView.findViewById<ImageView>(R.id.iv_tools_close).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_right).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_choose_all).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_cut).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_paste).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_copy).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_clipboard).setOnClickListener(this)

        // With a non-default skin, the container background and every icon take their colours from
        // the skin's setting0bg_rgb and setting0font_rgb, which are passed to tintViews.
        if (!SkinCompatManager.getInstance().isDefaultSkin()) {
            val bgColor = SkinCompatResources.getColor(context, R.color.setting0bg_rgb)
            val tintColor = SkinCompatResources.getColor(context, R.color.setting0font_rgb)
            contentView.findViewById<ConstraintLayout>(R.id.cl_container).setBackgroundColor(bgColor)
            tintViews(
                tintColor,
                contentView.findViewById<ImageView>(R.id.iv_tools_close),
                contentView.findViewById<ImageView>(R.id.iv_left),
                contentView.findViewById<ImageView>(R.id.iv_right),
                contentView.findViewById<ImageView>(R.id.iv_choose_all),
                contentView.findViewById<ImageView>(R.id.iv_cut),
                contentView.findViewById<ImageView>(R.id.iv_paste),
                contentView.findViewById<ImageView>(R.id.iv_copy),
                contentView.findViewById<ImageView>(R.id.iv_clipboard)
            )
        } else {
            // With the default skin, night mode recolours only the close and clipboard icons to
            // c_f1f8ff. The other icons keep their tint from the layout.
            if (isNightMode(context)) {
                contentView.findViewById<ImageView>(R.id.iv_tools_close).imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(contentView.context, R.color.c_f1f8ff))
                contentView.findViewById<ImageView>(R.id.iv_clipboard).imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(contentView.context, R.color.c_f1f8ff))
            }
        }
    }

    /**
     * Null until the clipboard icon is first opened. Each open replaces it with a new window, and
     * only onClick dismisses it.
     */
    private var clipboardWindow: ClipboardWindow? = null

    override fun onClick(v: View?) {
        // v may be null, which gives a null id that matches no branch and falls to the else case.
        val resId = v?.id
        when (resId) {
            R.id.iv_left -> {
                // 根据是否已有选中文本切换Shift状态
                val inputIME = MainInputIME.getInstance()
                // With text selected, a Shift press is sent before the arrow, so the move acts
                // with Shift held. With no selection, a Shift release is sent instead, clearing
                // any Shift left down earlier, so the arrow just moves the cursor.
                if (inputIME.hasSelectionText()) {
                    MainInputIME.getInstance().connection?.sendKeyEvent(
                        KeyEvent(
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_SHIFT_LEFT
                        )
                    )
                } else {
                    MainInputIME.getInstance().connection?.sendKeyEvent(
                        KeyEvent(
                            KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_SHIFT_LEFT
                        )
                    )
                }
                // sendKeyPress may throw. The exception is only printed, so a failed key press
                // does not escape the click handler.
                try {
                    MainInputIME.getInstance().sendKeyPress(KeyEvent.KEYCODE_DPAD_LEFT)
                } catch (e: Exception) {
                    (e.printStackTrace())
                }
            }
            // Mirrors the left arrow: the same Shift rule, then a right D-pad press.
            R.id.iv_right -> {
                val inputIME = MainInputIME.getInstance()
                if (inputIME.hasSelectionText()) {
                    MainInputIME.getInstance().connection?.sendKeyEvent(
                        KeyEvent(
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_SHIFT_LEFT
                        )
                    )
                } else {
                    MainInputIME.getInstance().connection?.sendKeyEvent(
                        KeyEvent(
                            KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_SHIFT_LEFT
                        )
                    )
                }
                try {
                    MainInputIME.getInstance().sendKeyPress(KeyEvent.KEYCODE_DPAD_RIGHT)
                } catch (e: Exception) {
                    (e.printStackTrace())
                }
            }
            R.id.iv_choose_all -> {
                // Select all goes through the IME's context-menu action with the platform's
                // selectAll id.
                MainInputIME.getInstance().onExtractTextContextMenuItem(android.R.id.selectAll)
            }
            R.id.iv_cut -> {
                // curChooseText is read as the selected text. When it is empty, cut does nothing:
                // no toast, no copy, no delete.
                val selectedString: String = MainInputIME.getInstance().curChooseText
                if (selectedString.isNotEmpty()) {
                    // The toast shows before the copy and the delete. The delete key then removes
                    // the selection from the editor, which is what turns this copy into a cut.
                    showToastByResId(R.string.cut_success)
                    BaseApp.getAppContext().copyText(selectedString)
                    MainInputIME.getInstance().sendDeleteKey()
                }
            }
            R.id.iv_paste -> {
                // From API 24 a PASTE key press lets the editor paste on its own. On older levels
                // the clipboard content is read and committed as typed text, and a null clip
                // commits nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        MainInputIME.getInstance().sendKeyPress(KeyEvent.KEYCODE_PASTE)
                    } catch (e: Exception) {
                        (e.printStackTrace())
                    }
                } else {
                    val content = MainInputIME.getInstance().pasteText()
                    if (content != null) {
                        MainInputIME.getInstance().commitTextToEditor(content.toString())
                    }
                }
            }
            R.id.iv_copy -> {
                // Uses the same selection read as cut, but leaves the editor text in place and
                // shows a different toast.
                val selectedString: String = MainInputIME.getInstance().curChooseText
                if (selectedString.isNotEmpty()) {
                    BaseApp.getAppContext().copyText(selectedString)
                    showToastByResId(R.string.remind_already_copy)
                }
            }
            R.id.iv_tools_close -> {
                // Closing goes through the IME's dismissFontTools; this view does not remove
                // itself.
                MainInputIME.getInstance().dismissFontTools()
            }
            R.id.iv_clipboard -> {
                // isShowing decides the toggle. An open window is dismissed and the icon reset;
                // otherwise a new window opens and the icon is highlighted. Skinned themes mark
                // the state with the icon tint, while the default skin uses the selected flag plus
                // the iv_clipboard_bg view.
                if (clipboardWindow?.isShowing == true) {
                    if (!SkinCompatManager.getInstance().isDefaultSkin()) {
                        contentView.findViewById<ImageView>(R.id.iv_clipboard).imageTintList =
                            ColorStateList.valueOf(
                                SkinCompatResources.getColor(
                                    context,
                                    R.color.wait_tool0icon_rgb,
                                )
                            )
                    } else {
                        contentView.findViewById<ImageView>(R.id.iv_clipboard).isSelected =
                            false
                        contentView.findViewById<ImageView>(R.id.iv_clipboard_bg).visibility =
                            View.GONE
                    }
                    clipboardWindow?.dismiss()
                } else {
                    val inputIME = MainInputIME.getInstance()
                    if (inputIME != null) {
                        if (!SkinCompatManager.getInstance().isDefaultSkin()) {
                            contentView.findViewById<ImageView>(R.id.iv_clipboard).imageTintList =
                                ColorStateList.valueOf(
                                    SkinCompatResources.getColor(
                                        context,
                                        R.color.wait_tool0icon_select_rgb,
                                    )
                                )
                        } else {
                            contentView.findViewById<ImageView>(R.id.iv_clipboard).isSelected =
                                true
                            contentView.findViewById<ImageView>(R.id.iv_clipboard_bg).visibility =
                                View.VISIBLE
                        }

                        // 加载剪贴板界面
                        val env = Environment.getInstance()
                        // The window's width comes from the screen width in Environment and its
                        // height from the IME's keyboardTotalHeight. It is then shown anchored to
                        // flyTopLayout with showAsDropDown.
                        clipboardWindow = ClipboardWindow(
                            context, env.screenWidth, inputIME.keyboardTotalHeight
                        )
                        clipboardWindow?.showAsDropDown(inputIME.flyTopLayout)
                    }
                }
            }
            else -> {
                try {
                    // Any other clicked id sends an UNKNOWN key press. Each of the eight
                    // registered icons has its own branch above.
                    MainInputIME.getInstance().sendKeyPress(KeyEvent.KEYCODE_UNKNOWN)
                } catch (e: Exception) {
                    (e.printStackTrace())
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach can happen more than once, and EventBus throws when an already registered
        // subscriber registers again. The check keeps it to one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering on detach stops a removed strip from getting events and keeps the bus from
        // holding a reference to it.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusEntry<*>?) {
        // Null events and ids other than CLOSE_CLIPBOARD_WINDOW are ignored.
        if (null == event) return
        val id = event.getId()
        when (id) {
            "CLOSE_CLIPBOARD_WINDOW" -> {
                // The state is read from the selected flag, which onClick sets. clipboardWindow
                // itself is not touched here, only the icon's look.
                if (contentView.findViewById<ImageView>(R.id.iv_clipboard).isSelected) {
                    if (!SkinCompatManager.getInstance().isDefaultSkin()) {
                        contentView.findViewById<ImageView>(R.id.iv_clipboard).imageTintList =
                            ColorStateList.valueOf(
                                SkinCompatResources.getColor(
                                    context,
                                    R.color.wait_tool0icon_rgb,
                                )
                            )
                    } else {
                        contentView.findViewById<ImageView>(R.id.iv_clipboard).isSelected =
                            false
                        contentView.findViewById<ImageView>(R.id.iv_clipboard_bg).visibility =
                            View.GONE
                    }
                }
            }
            else -> {}
        }
    }
}
