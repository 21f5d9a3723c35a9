/*
 * A floating text-editing panel for the input method that turns button taps into cursor moves,
 * selection, clipboard actions and deletes on the current editor connection. Construction inflates
 * the layout, wires every button to onClick, applies skin colours and subscribes to EventBus. A
 * "choose" toggle holds a left-shift key down so later arrow, Home and End presses extend the
 * selection. Dismissing the panel releases that shift and unsubscribes, and the panel also
 * dismisses itself when a soft-keyboard-hidden event arrives.
 */
package com.draviria.universal.inputmethod.input.widiget.popwindows

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.widiget.dialog.BaseInputPopWindow

import common.support.base.BaseApp
import common.support.ext.copyText
import common.support.ext.pasteText
import common.support.ext.showToastByResId
import common.support.model.event.OnSoftVisibleEvent
import common.view.BarmakDrawableTextView
import common.view.KiwiTextView

import g.p.a.a.d.tint.tintViews

import app.common.DisplayUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import skin.support.SkinCompatManager
import skin.support.widget.DarkNoSelectorVectorSkinImageView

/** 文本编辑浮窗 */
class TextEditPopWindow(private val mContext: Context, width: Int, height: Int) :
  BaseInputPopWindow(mContext), View.OnClickListener {

  private var chooseSelStart = 0

  init {
    // The popup is a panel inside the keyboard, so it must not ask for or adjust to an input
    // method of its own.
    inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
    this.setBackgroundDrawable(null)
    // With clipping off, the window may be positioned partly outside the screen bounds instead of
    // being pushed back inside.
    isClippingEnabled = false
    //加载布局文件
    val view = LayoutInflater.from(mContext).inflate(R.layout.pop_font_edit, null)
    //绑定布局
    contentView = view
    //设置宽、高
    isNeedYOffset(true,DisplayUtils.dpToPxGlobal(1f)/2)
    this.width = width
    this.height = height
    // EventBus rejects registering the same subscriber twice, so the check keeps construction from
    // failing if this instance is already registered.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    setOnDismissListener {
      // Releasing shift here ends any selection mode started by clickChoose, so later keys in the
      // editor do not keep extending a selection after the panel closes.
      MainInputIME.getInstance().getConnection()?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT))   // up,left.to.avoid.selection
      EventBus.getDefault().unregister(this)
    }
    initView(view)
    applySkin()
  }

  /**
   * Custom skins get flat backgrounds plus state-based tint and border drawables on both the icons
   * and the text buttons; the default skin only recolours the text and compound drawables of the
   * text buttons.
   */
  private fun applySkin() {
    val skinManager = SkinCompatManager.getInstance()
    if (!skinManager.isDefaultSkin()) {
      val strokeWidth = DisplayUtils.dpToPxGlobal(1f)
      val radiusWidth = DisplayUtils.dpToPxGlobal(5f).toFloat()
      contentView.findViewById<RelativeLayout>(R.id.rl_title).background = null
      contentView.findViewById<RelativeLayout>(R.id.rl_title).elevation = 0f
      contentView.findViewById<FrameLayout>(R.id.fl_container).setBackgroundColor(bgRgb)
      contentView.findViewById<KiwiTextView>(R.id.tv_title).setTextColor(iconRgb)
      val views = arrayOf(
        contentView.findViewById<ImageView>(R.id.iv_left),
        contentView.findViewById<ImageView>(R.id.iv_right),
        contentView.findViewById<ImageView>(R.id.iv_down),
        contentView.findViewById<ImageView>(R.id.iv_up),
        contentView.findViewById<ImageView>(R.id.iv_left_line),
        contentView.findViewById<ImageView>(R.id.iv_right_line),

        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_all_choose),
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_cut),
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_paste),
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_delete),
        contentView.findViewById<KiwiTextView>(R.id.tv_choose),
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_copy))
      views.forEach {
        tintViews(iconRgb, it)
        // The selected entry is listed first, so a selected button such as tv_choose turns
        // iconSelectRgb and every other state falls through to the empty set and iconRgb.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colors = intArrayOf(iconSelectRgb, iconRgb)
        it.backgroundTintList = ColorStateList(states, colors)
        it.background = getStateDrawable(it, radiusWidth, strokeWidth)
      }
    } else {
      val views = arrayOf(
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_all_choose),
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_cut),
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_paste),
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_delete),
        contentView.findViewById<KiwiTextView>(R.id.tv_choose),
        contentView.findViewById<BarmakDrawableTextView>(R.id.tv_copy))
      for (t_view in views) {
        // post runs the recolouring from the view's message queue after this constructor returns,
        // not during init.
        t_view.post {
          t_view.setTextColor(iconRgb)
          t_view.compoundDrawables.forEach {
            it?.let { drawable ->
              drawable.setTintList(ColorStateList.valueOf(iconRgb))
            }
          }
        }
      }
    }
  }

  /**
   * The toggle reads the old state before flipping it: if it was off, shift goes down and the
   * button shows selected; if it was on, shift goes up. The visual state flips even when there is
   * no connection.
   */
  private fun clickChoose() {
    val selected = contentView.findViewById<KiwiTextView>(R.id.tv_choose).isSelected
    contentView.findViewById<KiwiTextView>(R.id.tv_choose).isSelected = !selected
    if (MainInputIME.getInstance().getConnection() == null) return
    if (selected) {
      MainInputIME.getInstance().getConnection().sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT))
      // up,left.to.avoid.selection
    } else {
      MainInputIME.getInstance().getConnection().sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT))   // down,left.to.select
    }
  }

  /**
   * Builds a background for the pressed, selected and default states. Alpha 0x33 is about 20% and
   * 0x66 about 40% of iconRgb.
   */
  private fun getStateDrawable(view: View, radiusWidth: Float, strokeWidth: Int): StateListDrawable {
    val edgeSelectNormal = GradientDrawable()
    edgeSelectNormal.setColor(ColorStateList.valueOf(Color.TRANSPARENT))
    // Only text buttons get a rounded outline at rest; image buttons stay fully transparent until
    // pressed or selected.
    if (view is TextView) {
      edgeSelectNormal.cornerRadius = radiusWidth
      edgeSelectNormal.setStroke(strokeWidth, ColorStateList.valueOf(iconRgb).withAlpha(0x66))
    }
    val edgeSelectPress = GradientDrawable()
    edgeSelectPress.cornerRadius = radiusWidth
    edgeSelectPress.setColor(ColorStateList.valueOf(iconRgb).withAlpha(0x33))
    edgeSelectPress.setStroke(strokeWidth, ColorStateList.valueOf(iconRgb).withAlpha(0x66))

    val edgeSelectSelected = GradientDrawable()
    edgeSelectSelected.cornerRadius = radiusWidth
    edgeSelectSelected.setColor(ColorStateList.valueOf(iconRgb).withAlpha(0x33))
    edgeSelectSelected.setStroke(strokeWidth, iconSelectRgb)

    // StateListDrawable uses the first entry that matches, so a view that is both pressed and
    // selected shows the pressed drawable, and the empty set must come last as the fallback.
    val edgeSelectBg = StateListDrawable()
    edgeSelectBg.addState(intArrayOf(android.R.attr.state_pressed), edgeSelectPress)
    edgeSelectBg.addState(intArrayOf(android.R.attr.state_selected), edgeSelectSelected)
    edgeSelectBg.addState(intArrayOf(), edgeSelectNormal)
    return edgeSelectBg
  }

  private fun initView(view_parent: View) {
    contentView.findViewById<DarkNoSelectorVectorSkinImageView>(R.id.ivFinish)
      .setOnClickListener {
        dismiss()
      }
    contentView.findViewById<ImageView>(R.id.iv_down).setOnClickListener(this)
    contentView.findViewById<ImageView>(R.id.iv_up).setOnClickListener(this)
    contentView.findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
    contentView.findViewById<ImageView>(R.id.iv_right).setOnClickListener(this)
    contentView.findViewById<ImageView>(R.id.iv_left_line).setOnClickListener(this)
    contentView.findViewById<ImageView>(R.id.iv_right_line).setOnClickListener(this)
    contentView.findViewById<BarmakDrawableTextView>(R.id.tv_all_choose).setOnClickListener(this)

    contentView.findViewById<BarmakDrawableTextView>(R.id.tv_cut).setOnClickListener(this)
    contentView.findViewById<BarmakDrawableTextView>(R.id.tv_paste).setOnClickListener(this)
    contentView.findViewById<BarmakDrawableTextView>(R.id.tv_delete).setOnClickListener(this)
    contentView.findViewById<KiwiTextView>(R.id.tv_choose).setOnClickListener(this)
    contentView.findViewById<BarmakDrawableTextView>(R.id.tv_copy).setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    val id = v?.id
    // Arrow, Home/End and paste cases only set keyCode and fall through to the shared sendKeyEvent
    // below; cases that finish their own work return early.
    var keyCode = 0
    when (id) {
      R.id.iv_down -> keyCode = KeyEvent.KEYCODE_DPAD_DOWN
      R.id.iv_up -> keyCode = KeyEvent.KEYCODE_DPAD_UP
      R.id.iv_left -> keyCode = KeyEvent.KEYCODE_DPAD_LEFT
      R.id.iv_right -> keyCode = KeyEvent.KEYCODE_DPAD_RIGHT
      R.id.iv_left_line -> keyCode = KeyEvent.KEYCODE_MOVE_HOME
      R.id.iv_right_line -> keyCode = KeyEvent.KEYCODE_MOVE_END //按钮End键
      // After selecting all text, choose mode is switched on if it was off, so shift is held and
      // the following arrow keys adjust that selection.
      R.id.tv_all_choose -> {
        MainInputIME.getInstance().onExtractTextContextMenuItem(android.R.id.selectAll)
        if (!contentView.findViewById<KiwiTextView>(R.id.tv_choose).isSelected) {
          clickChoose()
        }
        return
      }
      R.id.tv_cut -> {
        // Cut copies the current selection to the clipboard, then removes it with a delete key; an
        // empty selection does nothing and shows no toast.
        val s = MainInputIME.getInstance().curChooseText
        if (s.length > 0) {
          showToastByResId(R.string.cut_success)
          BaseApp.getAppContext().copyText(s)
          MainInputIME.getInstance().sendDeleteKey()
        }
        return
      }
      R.id.tv_paste -> {
        // KEYCODE_PASTE exists only from API 24, so older systems read the clipboard and commit
        // its text directly.
        if (Build.VERSION.SDK_INT < 24) {
          val value = MainInputIME.getInstance().pasteText()
          if (value != null) {
            MainInputIME.getInstance().commitTextToEditor(value.toString())
          }
          return
        }
        keyCode = KeyEvent.KEYCODE_PASTE
      }
      R.id.tv_choose -> {
        clickChoose()
        return
      }
      R.id.tv_copy -> {
        val chosenText = MainInputIME.getInstance().curChooseText
        if (chosenText.isNotEmpty()) {
          BaseApp.getAppContext().copyText(chosenText)
          showToastByResId(R.string.remind_already_copy)
        }
        return
      }
      R.id.tv_delete -> MainInputIME.getInstance().sendDeleteKey()
    }
    // Only the key-down event is sent. If getConnection() returns null at this point, the
    // exception is caught and printed rather than crashing the keyboard.
    try {
      MainInputIME.getInstance().getConnection().sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Runs on the main thread because dismiss touches the window; show events are ignored and the
   * panel only closes on a hide event while it is showing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSoftVisible(event: OnSoftVisibleEvent) {
    if (!event.isShow) {
      if (isShowing) {
        dismiss()
      }
    }
  }
}
