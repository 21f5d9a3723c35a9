/*
 * Shows the keyboard's saved clipboard texts in a popup, where tapping an entry pastes it,
 * long-pressing offers a single delete and a toolbar button clears everything. The list is read as
 * JSON from the SharedPrefs key "chipboard_cache" into one adapter, and every deletion writes the
 * adapter's current list back through ClipboardCacheManager.updateCache. While the window exists
 * it is registered as clipboard listener 2 and as an EventBus subscriber, and both are removed in
 * the dismiss listener. The window closes itself after a paste, on the close button, or when an
 * OnSoftVisibleEvent reports the soft keyboard hidden.
 */
package com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard

import skin.support.utils.SkinColorHelper
import skin.support.content.res.SkinCompatResources
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.widiget.SkinLineView
import com.draviria.universal.inputmethod.input.widiget.dialog.BaseInputPopWindow

import common.support.ext.isNightMode
import common.support.ext.showToastByResId
import common.support.model.event.EventBusEntry
import common.support.model.event.OnSoftVisibleEvent
import common.support.widget.AppToggleButton
import common.view.KiwiTextView

import ime.keyboard.model.KeyboardSettings
import ime.keyboard.model.Environment2 as Environment

import app.common.JsonUtils
import app.common.SharedPrefs
import app.keyboard.report.KeyRecordTracker
import popup.SafePopupWindow

import skin.support.SkinCompatManager

import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The popup's size is fixed at construction from the given width and height.
 */
class ClipboardWindow(private val context: Context, width: Int, height: Int) :
    BaseInputPopWindow(context), ClipboardCacheManager.OnClipboardChangeListener {
    /**
     * The adapter's data is the list of record: deletions edit it first and then persist it, so it
     * must stay a list of strings.
     */
    private val adapter = ClipboardCommonWordsAdapter()

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_chipboard, null)
        isNeedYOffset(true, 0)
        setWidth(width)
        setHeight(height)
        this.setBackgroundDrawable(null)
        isOutsideTouchable = true
        isTouchable = true
        // The interceptor returns false, so it never consumes touches and they reach the content
        // views.
        setTouchInterceptor { _, _ -> false }
        initView()
        // Key 2 must match the key removed in the dismiss listener, or the manager keeps calling
        // back into a dismissed window.
        ClipboardCacheManager.addOnChipboardChangeListener(2, this)
        // On dismiss, the window stops clipboard callbacks, posts CLOSE_CLIPBOARD_WINDOW, and
        // drops its EventBus registration.
        setOnDismissListener {
            ClipboardCacheManager.removeOnChipboardChangeListener(2)
            EventBus.getDefault().post(EventBusEntry("CLOSE_CLIPBOARD_WINDOW", ""))
            EventBus.getDefault().unregister(this@ClipboardWindow)
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this@ClipboardWindow)) {
            EventBus.getDefault().register(this@ClipboardWindow)
        }
    }

    /**
     * The default skin uses fixed resource colors, adjusting only the close icon and the empty
     * image at night. A custom skin takes one text color from setting0font_rgb and derives every
     * other tint from it.
     */
    private fun applySkin() {
        val skinManager = SkinCompatManager.getInstance()
        if (skinManager.isDefaultSkin()) {
            contentView.findViewById<ConstraintLayout>(R.id.lay_container).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.d_e9eaee_to_n_2d2d31
                )
            )

            if (isNightMode(context)) {
                contentView.findViewById<ImageView>(R.id.iv_close_pop).imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.c_f1f8ff))
                contentView.findViewById<ImageView>(R.id.iv_empty)
                    .setImageResource(R.drawable.ic_no_data_night)
            }
        } else {
            val color = SkinCompatResources.getColor(context, R.color.setting0font_rgb)
            contentView.findViewById<ConstraintLayout>(R.id.lay_container).setBackgroundColor(
                settingBgRgb
            )
            contentView.findViewById<KiwiTextView>(R.id.tv_clip).setTextColor(color)
            contentView.findViewById<KiwiTextView>(R.id.tv_bottom_tip).setTextColor(color)
            contentView.findViewById<ImageView>(R.id.iv_close_pop).imageTintList =
                ColorStateList.valueOf(color)
            contentView.findViewById<ImageView>(R.id.iv_empty).imageTintList =
                ColorStateList.valueOf(color).withAlpha(102)
            contentView.findViewById<KiwiTextView>(R.id.tv_empty_info)
                .setTextColor(ColorStateList.valueOf(color).withAlpha(102))
            // The toggle colors are derived from the same skin color at 30% and 10% alpha, with a
            // transparent second color.
            contentView.findViewById<AppToggleButton>(R.id.atb_auto_save).setAllColor(
                SkinColorHelper.alphaColor(color, 0.3f),
                Color.TRANSPARENT,
                color, SkinColorHelper.alphaColor(color, 0.1f)
            )
            // Under a custom skin, these backgrounds are cleared and the top line hidden, so the
            // container's skin background shows through.
            contentView.findViewById<View>(R.id.ll_empty_rv).setBackgroundColor(settingBgRgb)
            contentView.findViewById<RelativeLayout>(R.id.ll_chip_tools).background = null
            contentView.findViewById<RecyclerView>(R.id.rv_chip_items).background = null
            contentView.findViewById<RelativeLayout>(R.id.tv_bottom_bar).background = null
            contentView.findViewById<SkinLineView>(R.id.rl_top_line).visibility = View.GONE
            contentView.findViewById<ImageView>(R.id.iv_delete_all).imageTintList =
                ColorStateList.valueOf(color)

        }
    }

    /**
     * Views are wired first, then data is loaded, and applySkin runs last.
     */
    private fun initView() {

        val llChipTools = contentView.findViewById<RelativeLayout>(R.id.ll_chip_tools)
        val llChipToolsLp = llChipTools.layoutParams
        // The tool row's height follows the height held by Environment.getInstance().
        llChipToolsLp.height = Environment.getInstance().height


        // Delete-all does not delete right away: it shows the fl_delete_pop overlay with a dimmed
        // background and waits for tv_confirm.
        contentView.findViewById<ImageView>(R.id.iv_delete_all).setOnClickListener {
            contentView.findViewById<FrameLayout>(R.id.fl_delete_pop).visibility = View.VISIBLE
            contentView.findViewById<FrameLayout>(R.id.fl_delete_pop)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.c_66000000))
        }
        contentView.findViewById<ImageView>(R.id.iv_close_pop).setOnClickListener {
            this@ClipboardWindow.dismiss()
        }
        // Tapping the overlay itself cancels: it is hidden and its background reset to
        // transparent.
        contentView.findViewById<FrameLayout>(R.id.fl_delete_pop).setOnClickListener {
            contentView.findViewById<FrameLayout>(R.id.fl_delete_pop).visibility = View.GONE
            contentView.findViewById<FrameLayout>(R.id.fl_delete_pop)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
        contentView.findViewById<AppToggleButton>(R.id.atb_auto_save)?.run {
            // When the setting was never stored, auto-save counts as on.
            isChecked = KeyboardSettings.getBooleanWithDefault("keyboard_clipboard_auto_save", true)
            // The tip text follows the toggle: when checked it shows the close tip, otherwise the
            // auto-save tip.
            contentView.findViewById<KiwiTextView>(R.id.tv_bottom_tip).text = this.context.getString(
                if (isChecked)
                    R.string.clipboard_auto_save_close_tip
                else
                    R.string.clipboard_auto_save_tip
            )
            // Each change is written to KeyboardSettings at once, and the tip is updated to match.
            setOnCheckedChangeListener { _, checked ->
                KeyboardSettings.putBoolean("keyboard_clipboard_auto_save", checked)
                contentView.findViewById<KiwiTextView>(R.id.tv_bottom_tip).text = this.context.getString(
                    if (checked)
                        R.string.clipboard_auto_save_close_tip
                    else
                        R.string.clipboard_auto_save_tip
                )
            }

        }
        // Confirm hides the overlay the same way cancel does, then clears the list.
        contentView.findViewById<KiwiTextView>(R.id.tv_confirm).setOnClickListener {
            contentView.findViewById<FrameLayout>(R.id.fl_delete_pop).visibility = View.GONE
            contentView.findViewById<FrameLayout>(R.id.fl_delete_pop)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            deleteAllData()
        }


        adapter.bindToRecyclerView(contentView.findViewById<RecyclerView>(R.id.rv_chip_items))
        // The long-press callback supplies the touch coordinates used to place the delete bubble
        // and the adapter position to remove.
        adapter.setOnLongClickDeleteListener { view, x, y, position ->
            initDeleteWindow(view, x, y, position)
        }
        adapter.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    KeyRecordTracker.addShearClick()
                    val data = this@ClipboardWindow.adapter.getItem(position)
                    // The item is handed over as a nullable String.
                    pasteChipData(data as? String)
                }
            }
        setCacheData()
        applySkin()
    }


    private fun setEmptyData() {
        adapter.setNewData(null)
        refreshEmptyShow()
    }

    /**
     * forceAccept is set on the IME before the text is committed, and the window closes after the
     * paste.
     */
    private fun pasteChipData(data: String?) {
        MainInputIME.getInstance().forceAccept = true
        MainInputIME.getInstance().commitCandidate(data.toString())
        this@ClipboardWindow.dismiss()
    }

    /**
     * The adapter is cleared first, so the list written to the cache is the adapter's now-empty
     * data.
     */
    private fun deleteAllData() {
        setEmptyData()
        ClipboardCacheManager.updateCache(adapter.data as List<String>)
        showToastByResId(R.string.finish)
    }

    /**
     * Builds a small delete bubble for one entry as a separate SafePopupWindow over the IME's
     * flyTopLayout, with a fully transparent background drawable.
     */
    private fun initDeleteWindow(view: View, x: Int, y: Int, pos: Int) {
        val deleteDialog = LayoutInflater.from(context).inflate(R.layout.clipboard_delete_dialog, null)
        val popupWindow = SafePopupWindow(deleteDialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(
            ColorDrawable(Color.parseColor("#00000000"))
        )

        // With UNSPECIFIED specs the view reports its natural size, which is needed before
        // showing, because measuredWidth and measuredHeight are zero until a measure pass.
        deleteDialog.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // These sizes position the bubble centred on the touch and above it: with x 500 and
        // popWidth 200 the x offset is 400, and with y 600 and popHeight 80 the y position is 600
        // - 200 = 400.
        val popWidth = deleteDialog.measuredWidth
        val popHeight = deleteDialog.measuredHeight
        val llContent = deleteDialog.findViewById<LinearLayout>(R.id.ll_content)
        val imgDown = deleteDialog.findViewById<ImageView>(R.id.iv_down_arrow)
        val skinManager = SkinCompatManager.getInstance()
        // Only the default skin at night recolors the bubble, filling its GradientDrawable
        // background and tinting the arrow with c_f1f8ff.
        if (skinManager.isDefaultSkin() && isNightMode(context)) {
            val backgroundDrawable = llContent.background as? GradientDrawable
            val accentWhiteColor = ContextCompat.getColor(context, R.color.c_f1f8ff)
            deleteDialog.findViewById<ImageView>(R.id.iv_delete).imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.d_ff_to_n_2d2d31))
            deleteDialog.findViewById<TextView>(R.id.btv_delete)
                .setTextColor(ContextCompat.getColor(context, R.color.d_ff_to_n_2d2d31))
            backgroundDrawable?.setColor(accentWhiteColor)
            imgDown.imageTintList = ColorStateList.valueOf(accentWhiteColor)
        }
        deleteDialog.findViewById<TextView>(R.id.btv_delete).setOnClickListener {
            // The position is checked because the list can change between the long-press and the
            // tap, for example through a cache callback. When the check fails nothing is removed
            // and the bubble stays open.
            if (pos >= 0 && adapter.itemCount > pos) {
                adapter.remove(pos)
                // The cache is rewritten from the adapter after each removal, so the stored list
                // and the shown list stay equal.
                ClipboardCacheManager.updateCache(adapter.data as List<String>)
                refreshEmptyShow()
                popupWindow.dismiss()
            }
        }
        //以触点为水平中心
        val xOff = x - popWidth / 2
        //在上方显示
        popupWindow.showAtLocation(
            MainInputIME.getInstance()?.flyTopLayout, Gravity.NO_GRAVITY,
            xOff,
            y - (2.5f * popHeight).toInt()
        )
    }

    /**
     * Any non-empty clipboard change reloads the whole list from SharedPrefs rather than inserting
     * the new text. Empty text is ignored, and true is returned in every case.
     */
    override fun onChipboardDataListener(data: String): Boolean {
        if (!TextUtils.isEmpty(data)) {
            setCacheData()
        }
        return true
    }

    /**
     * The stored JSON is parsed twice: Gson with a string-list TypeToken decides whether it is
     * empty, then JsonUtils builds the list that is shown. For example, "[]" leads to the empty
     * state, and a two-element array shows two rows. On any exception the stored value is reset to
     * "" and the adapter keeps its previous data.
     */
    private fun setCacheData() {
        try {
            val data = SharedPrefs.getValue("chipboard_cache", "").toString()
            var listData: List<*>? = null
            if (!TextUtils.isEmpty(data)) {
                val listOfString: Type = object : TypeToken<ArrayList<String>>() {}.type
                listData = Gson().fromJson(data, listOfString)
            }
            if (TextUtils.isEmpty(data) || (listData != null && listData.isEmpty())) {
                setEmptyData()
            } else {
                // Each element is turned into a String with toString, so the adapter holds only
                // strings.
                val list = (JsonUtils.fromJson(data, ArrayList::class.java) as ArrayList<*>).map {
                    it.toString()
                }
                adapter.setNewData(list)
                refreshEmptyShow()
            }

        } catch (e: Exception) {
            SharedPrefs.putValue("chipboard_cache", "")
        }
    }

    /**
     * This runs on the main thread because it dismisses a window. It acts only when the keyboard
     * is being hidden and this window is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoftVisible(event: OnSoftVisibleEvent) {
        if (!event.isShow) {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * With no items, the delete-all icon becomes INVISIBLE and keeps its space, while the empty
     * view is switched between VISIBLE and GONE.
     */
    private fun refreshEmptyShow() {
        if (null != contentView.findViewById<View>(R.id.iv_delete_all)) {
            contentView.findViewById<ImageView>(R.id.iv_delete_all).visibility =
                if (adapter.data.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        if (null != contentView) {
            contentView.findViewById<View>(R.id.ll_empty_rv)?.visibility =
                if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }

    }

}
