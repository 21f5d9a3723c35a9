/*
 * Shows a four-column grid of image URLs loaded from a stored send-history list and sends an image
 * when one is tapped. initViews computes the cell width, sets up the grid, and applies the skin
 * background. Each send downloads the image, passes the resulting file to
 * mOnDoutuChildClickListener and moves the URL to the front of the stored history. When the
 * isDoutuWidgetHistory attribute is set, every send reloads the grid from that history.
 */
package com.draviria.universal.inputmethod.expression.ui.doutuWidgetViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import app.common.CacheHelper as ListStorage
import app.common.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.expression.adapter.keyboardDoutuShowAdapter
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.base.view.BaseCommonRecycleView
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import common.support.ext.showToastByResId
import common.support.img.glide.downloadImage
import common.support.tools.giftools.BitmapMaker
import ime.keyboard.model.Environment2 as Environment
import ime.keyboard.viewmodel.DoutuViewModel
import java.io.File
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources

class DoutuWidgetView : BaseCommonRecycleView<String, BaseViewHolder> {
    /**
     * This constructor reads no XML attributes, so isDoutuWidgetHistory stays false and sends
     * never reload the grid.
     */
    constructor(context: Context?, category_id: Int) : super(context) {
        this.category_id = category_id
    }

    constructor(context: Context?) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    private var viewModel: DoutuViewModel? = null
    private var screenWidth: Int = 0
    private lateinit var doutuShowAdapter: keyboardDoutuShowAdapter
    private var isDoutuWidgetHistory: Boolean = false
    var category_id = 0
    var mOnDoutuChildClickListener: ((File, String, Boolean, String) -> Unit)? = null
    override fun getView(): Int {
        return R.layout.doutu_widget_hot_view_layout
    }

    override fun initViews() {
        hideLoading()
        // width of one of the four grid columns
        screenWidth = (Environment.getInstance().getScreenWidth() - DisplayUtils.dpToPxGlobal(16f)) / 4
        // screenWidth is set before super.initViews so that any adapter built from
        // getRecyclerViewAdapter afterwards receives the computed cell width rather than 0.
        super.initViews()
        viewModel = DoutuViewModel()

        hideLoading()

        val recyclerView = findViewById<RecyclerView>(R.id.base_common_recycleview_view_recyclerView)
        // With no item animator, setNewData and notifyItemRangeChanged redraw rows without change
        // animations.
        recyclerView.itemAnimator = null
        applySkinAndLayout()
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        val array: TypedArray? =
            context?.obtainStyledAttributes(
                attrs,
                R.styleable.DoutuWidgetView
            )
        // The flag falls back to false when the context is null or the attribute is absent.
        isDoutuWidgetHistory =
            array?.getBoolean(
                R.styleable.DoutuWidgetView_isDoutuWidgetHistory,
                false
            ) ?: false
        // Android requires a TypedArray to be recycled after use, and the value has already been
        // copied into the field.
        array?.recycle()
    }

    override fun getRecyclerViewAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
        doutuShowAdapter =
            keyboardDoutuShowAdapter(screenWidth)
        return doutuShowAdapter
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 4)
    }

    /**
     * 重新刷新数据
     */
    override fun onReload() {
        initState()
    }

    override fun initPullListener() {
        super.initPullListener()
        // The position indexes the adapter's current data. After sending, the input method's
        // selection is reset.
        doutuShowAdapter.onItemClickListener = { position ->
            val url = doutuShowAdapter.data[position]
            sendDoutu(url)
            MainInputIME.getInstance().resetSkbSelection()
        }
    }

    override fun initState() {
        refreshHistory()
    }

     fun refreshHistory() {
        clearLoadMoreListener()
        val doutuHistoryList = ListStorage.getList("doutu_send_history_list", String::class.java)

        // A null list skips this block, and the check below then decides the state.
        doutuHistoryList?.let {
            (doutuShowAdapter as BaseQuickAdapter<String, BaseViewHolder>).setNewData(it)
            if (it.size > 0) {
                showSuccess()
            } else {
                showEmpty()
            }
        }

        // When the adapter was never created, the empty state is shown. Otherwise the adapter's
        // data decides between hiding the loader and showing the empty state.
        if (!this::doutuShowAdapter.isInitialized)
            showEmpty()
        else
            if (doutuShowAdapter.data.size > 0) hideLoading() else showEmpty()
    }

    fun sendDoutu(url: String) {
        // The history below is updated whatever the outcome of this download.
        downloadImage(
            context,
            url,
            onSuccess = {
                if (it != null) {
                    // The URL is passed twice, once as the source and once as the last argument.
                    // The Boolean comes from StringUtils.isGifUrl.
                    mOnDoutuChildClickListener?.invoke(it, url, StringUtils.isGifUrl(url), url)
                }
            },
            onFailure = {
                showToastByResId(R.string.send_emoji_fail)
            },
            width = BitmapMaker.DEFAULT_WIDTH,
            height = BitmapMaker.DEFAULT_HEIGHT
        )

        // most recent first, at most 20 entries
        val history = ListStorage.getList("doutu_send_history_list", String::class.java)
        // Worked example: with [a, b, c], sending b gives [b, a, c]. A new URL d gives [d, a, b,
        // c]. A duplicate is removed before the insert, so the list can exceed 20 by at most one,
        // and a single removeAt of the last entry restores the cap.
        if (history.size > 0) {
            if (history.contains(url)) {
                history.remove(url)
            }
            history.add(0, url)
            if (history.size > 20) {
                history.removeAt(history.size - 1)
            }
        } else {
            // With an empty history, the URL becomes the only entry.
            history.add(url)
        }
        ListStorage.putList("doutu_send_history_list", history)

        if (isDoutuWidgetHistory) refreshHistory()
    }

    private fun applySkinAndLayout() {
        // The default skin uses the app's own color resource. Any other skin resolves the
        // background through SkinCompatResources.
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            findViewById<QMUIPullLayout>(R.id.base_common_recycleview_view_pull_layout)?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.d_e9eaee_to_n_2d2d31
                )
            )
        } else {
            findViewById<QMUIPullLayout>(R.id.base_common_recycleview_view_pull_layout)?.setBackgroundColor(
                SkinCompatResources.getColor(context, R.color.setting0bg_rgb)
            )
        }

        // The guard covers calls made before getRecyclerViewAdapter has created the adapter. For
        // example, a 1080 px screen at density 3 gives (1080 - 48) / 4 = 258 px per column, and
        // every bound row is then rebound with that width.
        if (this::doutuShowAdapter.isInitialized) {
            screenWidth =
                (Environment.getInstance().getScreenWidth() - DisplayUtils.dpToPxGlobal(16f)) / 4
            doutuShowAdapter.screenWidth = screenWidth
            doutuShowAdapter.notifyItemRangeChanged(0, doutuShowAdapter.data.size)
        }
    }

    /**
     * Reapplying on attach picks up a skin change or a new screen width made while the view was
     * detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applySkinAndLayout()
    }
}
