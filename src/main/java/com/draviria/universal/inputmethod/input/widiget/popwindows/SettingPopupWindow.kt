/*
 * Shows a grid of keyboard setting tiles in a popup over the input method and carries out the
 * action behind each tile. Construction inflates the layout, sizes the window, builds the fixed
 * item list, finds the RecyclerView, binds the list to a four-column grid and hooks up clicks.
 * initView must run before initAdapter because it assigns rvItemList, and initAdapter must run
 * before initListener because it creates firstModeAdapter. A tap goes through itemClickListener,
 * which flips switch items and hands the type to setItemClick for storing and acting, then
 * notifies OnSettingListener and dismisses either at once or after 500 ms. The window registers
 * with EventBus on creation, unregisters when dismissed, and closes itself when the soft keyboard
 * is reported hidden.
 */
package com.draviria.universal.inputmethod.input.widiget.popwindows

import skin.support.content.res.SkinCompatResources
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.data.ModeItem
import com.draviria.universal.inputmethod.input.suspension.ScreenTransWindow
import com.draviria.universal.inputmethod.input.suspension.SuspensionUtils
import com.draviria.universal.inputmethod.input.utils.NotificationUtils
import com.draviria.universal.inputmethod.input.widiget.dialog.BaseInputPopWindow
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardWindow
import app.input.ui.ScreenPermissionChecker
import common.support.ext.isNightMode
import common.support.ext.showToastByResId
import common.support.ext.showToastByText
import common.support.helper.PushHelper
import common.support.model.event.OnSoftVisibleEvent
import com.blankj.utilcode.util.BarUtils
import ime.keyboard.model.AppSettings
import ime.keyboard.model.Environment2 as Environment
import ime.keyboard.model.KeyboardSettings
import popup.SafePopupWindow
import app.keyboard.report.KeyRecordTracker
import app.route.AppRouter
import app.common.DisplayUtils
import app.common.SharedPrefs
import app.common.ClickUtils
import skin.support.SkinCompatManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The width and height given here set the popup's size, and later clicks read them again when
 * sizing the clipboard window and the keyboard-height popup.
 */
@Suppress("DEPRECATION", "SameParameterValue")
@SuppressLint("ClickableViewAccessibility")
class SettingPopupWindow(
    private val context: Context, width: Int, height: Int
) : BaseInputPopWindow(context) {

    private val TAG = SettingPopupWindow::class.java.simpleName
    /**
     * Stays null if the layout has no rv_settings view, so every later use goes through a null
     * check.
     */
    private var firstModeAdapter: SettingModeAdapter? = null
    /**
     * The order is fixed by initData: index 4 is the keyboard_translate_ball item, and both
     * notifyItemChanged(4) and getItem(4) depend on that position.
     */
    private val modeList: MutableList<ModeItem> = ArrayList()
    /**
     * Assigned before initView runs, which tints this icon.
     */
    private lateinit var ivBack: ImageView

    private var onSettingListener: OnSettingListener? = null
    private var rvItemList: RecyclerView? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_setting, null)
        ivBack = contentView.findViewById(R.id.iv_back)
        // Resets the keyboard's selection state before closing, the same reset setItemClick does
        // after storing a setting.
        ivBack.setOnClickListener {
            MainInputIME.getInstance().resetSkbSelection()
            dismiss()
        }
        isNeedYOffset(true, 0)
        this.width = width
        this.height = height
        // No background and no animation; the touch interceptor returns false, so touches are
        // never consumed here and reach the content views as usual.
        setBackgroundDrawable(null)
        setAnimationStyle(0)
        setOutsideTouchable(true)
        setTouchInterceptor { _, _ -> false }
        isTouchable = true
        initData()
        initView()
        initAdapter()
        initListener()
        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this@SettingPopupWindow)
        }
        // Registration happens only in init, so once this window is dismissed it receives no more
        // events, even if it is shown again.
        setOnDismissListener {
            EventBus.getDefault().unregister(this@SettingPopupWindow)
        }
    }

    /**
     * Night selects skin "night" with strategy 1; day selects the empty skin name with strategy
     * -1. A cover popup, one window tall plus the extra height, is shown in onStart and dismissed
     * whether loading succeeds or fails.
     */
    private fun changeSkin(isNight: Boolean) {
        val mode = if (isNight) 1 else -1
        val skinName = if (isNight) "night" else ""
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_update_skin, null)
        val popupWindow = SafePopupWindow(
            contentView,
            width,
            height + Environment.getInstance().getExtraHeight()
        )
        SkinCompatManager.getInstance().loadSkin(skinName, object : SkinCompatManager.SkinLoaderListener {
            override fun onSuccess() {
                showToastByText("夜间模式" + if (isNight) "开启" else "关闭")
                popupWindow.dismiss()
            }

            override fun onFailed(errorMsg: String?) {
                popupWindow.dismiss()
            }

            override fun onStart() {
                // The cover is shown only when the context is the IME and has an anchor view;
                // otherwise dismiss in the callbacks has nothing to close.
                if (context is MainInputIME && (context as MainInputIME).anchorView != null) {
                    popupWindow.showAtLocation((context as MainInputIME).anchorView, Gravity.BOTTOM, 0, 0)
                }
            }
        }, mode)
    }

    /**
     * Returns true only when overlay drawing is allowed. Otherwise it shows a confirm popup, whose
     * action opens the assist-hint screen, and returns false so the caller leaves the toggle
     * unchanged.
     */
    private fun changeTransBall(): Boolean {
        if (!SuspensionUtils.canDrawOverlays(context)) {
            MainInputIME.getInstance().showConfirmPopup(object : ScreenPermissionChecker.ActionCallback {
                override fun onAction() {
                    AppRouter.navigateToAssistHintKeyboard(context, false, 10002, 20001)
                }
            })
            return false
        }
        return true
    }

    private fun initAdapter() {
        rvItemList?.let {
            // Four columns, so the fifteen items built in initData fill four rows, the last row
            // holding three.
            it.layoutManager = GridLayoutManager(context, 4)
            firstModeAdapter = SettingModeAdapter()
            firstModeAdapter!!.bindToRecyclerView(it)
            firstModeAdapter!!.setNewData(modeList)
        }
    }

    /**
     * Builds fifteen tiles in display order. Only emoji_think, translate_ball, font_tools and
     * float_model are switchers, and their selected state is read from settings once, at
     * construction.
     */
    private fun initData() {
        var item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_clipboard
        item.modelName = context.resources.getString(R.string.clipboard)
        item.engineType = "keyboard_clipboard"
        item.isSelected = false
        modeList.add(item)

        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_expression
        item.modelName = context.resources.getString(R.string.emoji_think)
        item.setEngineType("keyboard_emoji_think")
        // Shown on only when the stored flag is on and the keyboard is not floating; a stored true
        // with float mode on shows the tile off.
        item.setSelected(KeyboardSettings.getBoolean(item.getEngineType()) && !AppSettings.instance.isFloatMode())
        item.setSwitcher(true)
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_translate
        item.modelName = context.resources.getString(R.string.translation)
        item.engineType = "keyboard_translate"
        item.isSelected = false
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_theme
        item.modelName = context.resources.getString(R.string.module_theme)
        item.engineType = "keyboard_skin"
        item.isSelected = false
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_trans_ball
        item.modelName = context.resources.getString(R.string.module_mine_screen_setting)
        item.setEngineType("keyboard_translate_ball")
        // Reads "keyboard_screen_trans" rather than the item's own engine type, since that is the
        // key the toggle in itemClickListener writes.
        item.setSelected(KeyboardSettings.getBooleanWithDefault("keyboard_screen_trans", false))
        item.setSwitcher(true)
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_calculator
        item.modelName = context.resources.getString(R.string.caculate)
        item.engineType = "keyboard_caculate"
        item.isSelected = false
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_font
        item.modelName = context.resources.getString(R.string.module_mine_setting_font)
        item.engineType = "keyboard_text_setting"
        item.isSelected = false
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_keyboard_height
        item.modelName = context.resources.getString(R.string.keyboard_adjustment)
        item.engineType = "change_height"
        item.isSelected = false
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_key_sound
        item.engineType = "keyboard_voice"
        item.modelName = context.resources.getString(R.string.intput_sound_effect_settings)
        item.isSelected = false
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_font_size
        item.modelName = context.resources.getString(R.string.font_size)
        item.engineType = "keyboard_text_size"
        item.isSelected = false
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_text_tools
        item.modelName = context.resources.getString(R.string.font_tools)
        item.engineType = "keyboard_font_tools"
        item.setSelected(KeyboardSettings.getBooleanWithDefault(item.getEngineType(), false))
        item.setSwitcher(true)
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_float_keyboard
        // Mirrors AppSettings float mode rather than a KeyboardSettings flag, matching how
        // setItemClick toggles it.
        item.setSelected(AppSettings.instance.isFloatMode())
        item.setModelName(context.resources.getString(R.string.float_keyboard))
        item.setEngineType("keyboard_float_model")
        item.setSwitcher(true)
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_more_settings
        item.isSelected = false
        item.modelName = context.resources.getString(R.string.more_settings)
        item.engineType = "keyboard_input_setting"
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_help
        item.isSelected = false
        item.modelName = context.resources.getString(R.string.help_center)
        item.engineType = "keyboard_help_center"
        modeList.add(item)
        item = ModeItem()
        item.iconRes = R.drawable.ico_set_up_share
        item.isSelected = false
        item.modelName = context.resources.getString(R.string.share_text)
        item.setEngineType("keyboard_share_friend")
        modeList.add(item)
    }

    private fun initListener() {
        firstModeAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ModeItem
            itemClickListener(position, item, view)
        }
    }

    /**
     * With a non-default skin, the divider is hidden, the title bar background cleared, the title
     * and back arrow tinted with the skin's title color, and the container filled with
     * settingBgRgb. With the default skin, only night mode retints the back arrow.
     */
    private fun initView() {
        val llContent = contentView?.findViewById<RelativeLayout>(R.id.lay_container)
        val llTitle = contentView?.findViewById<RelativeLayout>(R.id.rl_bar)
        val tvTitle = contentView?.findViewById<TextView>(R.id.tv_title)
        val titleColor = SkinCompatResources.getColor(context, R.color.setting0font_rgb)
        val line = contentView?.findViewById<View>(R.id.rl_line)
        val manager = SkinCompatManager.getInstance()
        rvItemList = contentView?.findViewById(R.id.rv_settings)
        if (!manager.isDefaultSkin()) {
            line?.visibility = View.GONE
            llTitle?.background = null
            tvTitle?.setTextColor(titleColor)
            llContent?.setBackgroundColor(settingBgRgb)
            ivBack.imageTintList = ColorStateList.valueOf(titleColor)
        } else {
            if (isNightMode(context)){
                ivBack.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.c_f1f8ff))
            }
        }
    }

    private fun itemClickListener(p: Int, modeItem: ModeItem, view: View) {
        // The translate-ball tile never reaches setItemClick, the listener or the auto-dismiss;
        // the popup stays open after toggling it.
        if (modeItem.engineType == "keyboard_translate_ball") {
            if (changeTransBall()) {
                // Flips only after permission is confirmed, then saves to SharedPrefs, redraws
                // position 4 and applies the state through startScreenTransWindow. The
                // notification then reads the value back from KeyboardSettings, which
                // startScreenTransWindow just wrote.
                modeItem.isSelected = !modeItem.isSelected
                SharedPrefs.putBoolean("keyboard_screen_trans", modeItem.isSelected)
                firstModeAdapter?.notifyItemChanged(4)
                startScreenTransWindow(modeItem.isSelected, "keyboard_screen_trans")
                NotificationUtils.getInstance().showNotification(KeyboardSettings.getBooleanWithDefault("keyboard_screen_trans", false))
            }
        } else {
            // Only these two switchers flip here; keyboard_float_model keeps its stored state, and
            // setItemClick changes float mode through toggleFloatMode instead.
            val isChange = listOf("keyboard_emoji_think", "keyboard_font_tools").contains(modeItem.engineType)
            if (isChange) {
                modeItem.isSelected = !modeItem.isSelected
                if (modeItem.isSelected) {
                    SkinCompatResources.getColor(view.context, R.color.wait_tool0icon_select_rgb)
                }
            }
            // The listener below is called even when setItemClick returns early on a fast click,
            // and it receives the state after the flip.
            setItemClick(modeItem.engineType, modeItem.isSelected)
            onSettingListener?.onSettingClick(p, modeItem.engineType, modeItem.isSelected)
            // These types close the popup at once; every other type closes 500 ms later through
            // the RecyclerView's handler, and never does so if rvItemList is null.
            when(modeItem.engineType ){
                "keyboard_emoji_think","keyboard_caculate","change_height","keyboard_voice","keyboard_float_model","keyboard_font_tools","keyboard_text_size"->{
                    dismiss()
                    return
                }
            }
            rvItemList?.postDelayed({
                dismiss()
            }, 500)

        }
    }

    /**
     * A fast click returns before anything is stored. Otherwise the boolean is stored under the
     * engine type for every type, including non-switch tiles, which always pass false.
     */
    private fun setItemClick(engineType: String, z: Boolean) {
        if (ClickUtils.isFastClick()) {
            return
        }
        KeyboardSettings.putBoolean(engineType, z)
        MainInputIME.getInstance().resetSkbSelection()
        when (engineType) {
            "keyboard_skin" -> {
                PushHelper.pushActivityRoute(context, 1)
            }
            "keyboard_emoji_think" -> {
                // In float mode only a toast is shown, but the flag was already stored above.
                if (AppSettings.instance.isFloatMode()) {
                    showToastByResId(R.string.float_keyboard_no_support_function)
                } else {
                    KeyRecordTracker.reportKeyboardSettingEvent(
                        "expression1",
                        if (!z) "2" else "1",
                        if (!z) "关闭" else "打开"
                    )
                    showToastByResId(if (z) R.string.keyboard_emoticon_doutu_think_open else R.string.keyboard_emoticon_doutu_think_close)
                    // Turning emoji think on also closes the font tools panel; the emoji-think
                    // panel is closed in both cases.
                    if(z){
                        MainInputIME.getInstance().dismissFontTools()
                    }
                    MainInputIME.getInstance().dismissEmojiThink()
                }

            }
            "change_height" -> {
                // Height adjustment is refused in float mode and in landscape, each case with its
                // own toast.
                if (AppSettings.instance.isFloatMode()) {
                    showToastByResId(R.string.float_keyboard_no_support_function)
                    return
                }
                if (!DisplayUtils.isPortrait(context)) {
                    showToastByResId(R.string.lan_keybpard_no_support_function)
                    return
                }
                if (context is MainInputIME && (context as MainInputIME).flyTopLayout != null) {
                    val popupWindow = ModifyKeyboardHeightWindow(
                        context
                    )
                    val point: Point = DisplayUtils.getScreenSize(context)
                    // The height popup receives the screen height and this popup's current width.
                    popupWindow.setSize(point.y, width)
                    // When the window reports a navigation bar, the height popup is raised by the
                    // navigation bar height; with no window it counts as having none.
                    val hasnav: Boolean = (context as MainInputIME).window?.window?.let { BarUtils.isNavBarVisible(it) } ?: false
                    popupWindow.showAtLocation(
                        (context as MainInputIME).anchorView,
                        Gravity.BOTTOM,
                        0,
                        0 + if (hasnav) BarUtils.getNavBarHeight() else 0
                    )
                }
            }
            "keyboard_float_model" -> {
                val appSettings = AppSettings.instance
                // Toggles first and reloads the configuration, so the tracking branch below reads
                // the new state; for example, turning it on records "1".
                appSettings.toggleFloatMode()
                MainInputIME.getInstance().reloadConfiguration()
                if (appSettings.isFloatMode()) {
                    KeyRecordTracker.addSuspendedKeyboardClick("1", "打开")
                } else {
                    KeyRecordTracker.addSuspendedKeyboardClick("2", "关闭")
                }
            }
            "keyboard_share_friend" -> {
                val text = context.resources.getString(R.string.share_app_tip)
                val input = MainInputIME.getInstance()
                // Commits the share text into the current editor as a candidate; with no IME
                // instance the call is skipped.
                input?.commitCandidate(text)
            }
            "keyboard_clipboard"->{
                // Opens a clipboard window the same size as this popup, dropped below
                // flyTopLayout; it needs the context to be the IME with that layout present.
                if (context is MainInputIME && (context as MainInputIME).flyTopLayout != null) {
                    val parent = (context as MainInputIME).flyTopLayout
                    val defaultWindow = ClipboardWindow(
                        context, width, height
                    )
                    defaultWindow.showAsDropDown(parent)
                }
            }
            "keyboard_help_center" -> {
                AppRouter.navigateToHelpFeedback(context, "helpCenter", true)
            }
            "keyboard_caculate" -> {
                AppRouter.navigateToCalculator(context, engineType)
            }
        }
    }

    /**
     * Does nothing when no IME instance exists. Otherwise it writes the key and applies the same
     * state to ScreenTransWindow.
     */
    private fun startScreenTransWindow(z: Boolean, key: String) {
        if (MainInputIME.getInstance() != null) {
            if (z) {
                KeyboardSettings.putBoolean(key, true)
                ScreenTransWindow.getInstance().setTransEnabled(true)
            } else {
                KeyboardSettings.putBoolean(key, false)
                ScreenTransWindow.getInstance().setTransEnabled(false)
            }
        }
    }

    /**
     * Finds the translate-ball tile by engine type, so unlike updateSCreenTransIconStatus it does
     * not depend on the tile being at index 4.
     */
    fun changeScreenTransType(boolean: Boolean) {
        firstModeAdapter?.let {
            var index = 0
            it.data.forEach { item ->
                if (item.engineType == "keyboard_translate_ball") {
                    item.isSelected = boolean
                    it.notifyItemChanged(index)
                }
                index++
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoftVisible(event: OnSoftVisibleEvent) {
        // Runs on the main thread and closes the popup only when the keyboard is hidden while the
        // popup is showing; dismissing also unregisters it through the dismiss listener.
        if (!event.isShow && isShowing) {
            dismiss()
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnSettingListener(onSettingListener: OnSettingListener) {
        this.onSettingListener = onSettingListener
    }

    /**
     * Called after a non-translate-ball tap with the tile position, its engine type and its state
     * after any flip.
     */
    interface OnSettingListener {
        /**
         *  点击item回调
         */
        fun onSettingClick(position: Int, engineType: String, isSelected: Boolean)
    }

    /**
     * Clicks read width and height again, so the clipboard window and the height popup pick up the
     * values set here.
     */
    fun setWH(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun updateSCreenTransIconStatus(isOpen: Boolean) {
        // Relies on the translate-ball tile sitting at index 4, as built by initData.
        val modeItem = firstModeAdapter?.getItem(4)
        modeItem?.isSelected = isOpen
        firstModeAdapter?.notifyItemChanged(4)
    }
}
