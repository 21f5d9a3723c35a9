/*
 * Builds the expression-pack tab and switches one grid between two contents: a pack's pictures in
 * four columns, or the server's list of packs in two. The added packs are read from CacheHelper
 * under "expression_current_download_list" and reread after every download. Their ids, joined with
 * commas, go to the server both to fill the bottom strip and to fetch the more list. Adding a pack
 * runs a server status check, then downloadEmoji, then a strip refill and an added mark. While
 * attached it listens on EventBus for the window's Add, and it posts an event when a pack is
 * opened.
 */
package com.draviria.universal.inputmethod.expression.ui.expressionWidgetViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.CacheHelper
import app.common.DisplayUtils
import app.expression.download.downloadEmoji
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.expression.adapter.KeyboardExpressionAdapter
import com.draviria.universal.inputmethod.expression.adapter.keyboardExpressionBottomListAdapter
import com.draviria.universal.inputmethod.expression.adapter.keyboardExpressionShowAdapter
import com.draviria.universal.inputmethod.expression.viewModel.ExpressionExtraViewModel
import com.draviria.universal.inputmethod.expression.viewModel.ExpressionMainViewModel
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.data.Emoji
import com.draviria.universal.inputmethod.input.data.ExpressionBottomDataItem
import common.listener.ResultListener
import common.support.ext.showToastByResId
import common.support.img.glide.downloadImage
import common.support.model.event.EventBusEntry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The expression-pack tab of the expression window (input_emotion_expression_widget): the added
 * packs' logos in the bottom strip, a pack's pictures in the grid, and the "more" list of packs
 * from the server with Add (which downloads the pack).
 */
class ExpressionWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** A picture tapped: (picture file or URL, its URL, whether text is selected, selected text). */
    var mOnExpressionClickListener: OnExpressionClickListener? = null

    /**
     * A fun interface, so a Kotlin lambda can be assigned to the listener. sendPicture passes the
     * downloaded image as owner and the URL it came from as content.
     */
    fun interface OnExpressionClickListener {
        fun onExpressionClick(owner: Any, content: String, hasSelectionText: Boolean, text: String)
    }

    /** The pack opened from the more list, which the window's Add adds. */
    private var openedPack: Emoji? = null

    private val mainViewModel = ExpressionMainViewModel()
    private val extraViewModel = ExpressionExtraViewModel()
    /**
     * The one grid shared by both contents. showPictures and showMore each set its adapter and
     * span count before loading.
     */
    private val list: RecyclerView
    private val bottomAdapter = keyboardExpressionBottomListAdapter()
    private val moreAdapter = KeyboardExpressionAdapter()
    private val showAdapter: keyboardExpressionShowAdapter
    /**
     * The cached added packs in the cache's order. The strip holds the server's order for the same
     * ids, which may differ, so the two are read together only under showPack's bounds check.
     */
    private var added: List<Emoji> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.input_emotion_expression_widget, this)
        list = findViewById(R.id.input_emotion_expression_widget_expressionlist)
        list.layoutManager = GridLayoutManager(context, 4)
        // The screen width less 16dp, split four ways. A 1080-pixel screen where 16dp is 48 pixels
        // gives (1080 − 48) / 4 = 258 per picture cell.
        val cell = (resources.displayMetrics.widthPixels - DisplayUtils.dpToPxGlobal(16f)) / 4
        showAdapter = keyboardExpressionShowAdapter(cell)
        findViewById<RecyclerView>(R.id.input_emotion_expression_widget_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = bottomAdapter
        }
        bottomAdapter.setOnItemClickListener { _, _, position -> showPack(position) }
        // The picture grid's data are picture URLs, so a tap hands sendPicture the URL at that
        // position.
        showAdapter.onItemClickListener = { position -> sendPicture(showAdapter.data[position]) }
        // Add on a pack already marked isAdded does nothing. Any other tap on the cell opens the
        // pack: it is remembered for the window's Add, posted with the pack itself, and the grid
        // switches to its pictures.
        moreAdapter.onExpressionExtraItemClickListener = { item, view, _ ->
            if (view.id == R.id.tv_add) {
                if (!item.isAdded) addPack(item)
            } else {
                openedPack = item
                EventBus.getDefault().post(EventBusEntry("KEYBOARD_OPEN_EMOTION_DETAIL", item))
                showPictures(item.id)
            }
        }
        findViewById<View>(R.id.iv_more).setOnClickListener { showMore() }
        findViewById<View>(R.id.input_emotion_expression_widget_more).setOnClickListener { showMore() }
    }

    /** The added packs again, and the first one's pictures (the more list when none is added). */
    fun reset() {
        // Read from the cache on each reset, so the strip follows what the cache holds now rather
        // than what this view last saw.
        added = CacheHelper.getList("expression_current_download_list", Emoji::class.java)
        if (added.isEmpty()) {
            // With nothing added, the strip is emptied so logos from an earlier reset do not
            // linger, and the grid shows the more list instead.
            bottomAdapter.setNewData(mutableListOf())
            showMore()
            return
        }
        // showPack(0) waits for the strip reply because it reads bottomAdapter.data. Run earlier,
        // its bounds check would return on the empty strip and no pictures would load.
        fillStrip { showPack(0) }
    }

    /** The strip of the added packs, as the server lists them. */
    private fun fillStrip(then: () -> Unit = {}) {
        // The ids go as one comma-joined string, so packs 12 and 7 become "12,7". The reply
        // replaces the strip, and only then does the follow-up run.
        mainViewModel.getExpressionBottomList(added.joinToString(",") { it.id.toString() }, { items ->
            bottomAdapter.setNewData(items.toMutableList())
            then()
        })
    }

    private fun showPack(position: Int) {
        val items = bottomAdapter.data
        // The position must exist in both the strip and added, which are filled at different
        // moments. A tap past either list's end is ignored.
        if (position >= items.size || position >= added.size) return
        // Marks the tapped logo as selected and clears every other.
        items.forEachIndexed { i, item: ExpressionBottomDataItem -> item.isSelected = i == position }
        bottomAdapter.notifyDataSetChanged()
        // The id comes from the strip item, not from added, because the strip follows the server's
        // order. With added [7, 12] and a strip [12, 7], position 0 opens pack 12.
        showPictures(items[position].id)
    }

    private fun showPictures(id: Int) {
        (list.layoutManager as GridLayoutManager).spanCount = 4
        // The span count and adapter switch before the request, so the previous pack's pictures
        // stay until the detail reply replaces them. A detail with no img list leaves the grid
        // empty.
        list.adapter = showAdapter
        extraViewModel.getExpressionDetail(id, { detail ->
            showAdapter.setNewData((detail.img ?: emptyList()).toMutableList())
        })
    }

    private fun showMore() {
        // The packs in two columns, as their adapter lays its cells out.
        (list.layoutManager as GridLayoutManager).spanCount = 2
        list.adapter = moreAdapter
        // A new mutable map keyed by pack id on each showMore. addPack writes into it so a newly
        // added pack is marked without fetching the list again.
        moreAdapter.localEmoji = HashMap(added.associateBy { it.id })
        // The listener ignores start and finish and replaces the list's data with each result it
        // gets.
        extraViewModel.getExpressionMoreList(null, object : ResultListener<Emoji>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(resultList: MutableList<Emoji>) {
                moreAdapter.setNewData(resultList)
            }
        }, 1, added.joinToString(",") { it.id.toString() })
    }

    /** Add: the server says whether the pack may be added (status 1); then it joins the added packs. */
    private fun addPack(item: Emoji) {
        // The success lambda gets a status that may be null. Only status 1 leads to a download;
        // anything else, null included, shows the empty-content toast. A failed request shows the
        // network toast.
        extraViewModel.isExpressionOff({ status ->
            if (status?.status == 1) {
                download(item) {
                    // After the download, the more list's map gains the pack and the list is
                    // redrawn so its cell shows the added mark. download has already refilled the
                    // strip.
                    moreAdapter.localEmoji[item.id] = item
                    moreAdapter.notifyDataSetChanged()
                }
            } else {
                showToastByResId(R.string.expression_content_null)
            }
        }, { showToastByResId(R.string.network_exception) }, item.id)
    }

    /** Downloads the pack into the expression folder; then it joins the added packs. */
    private fun download(item: Emoji, then: () -> Unit = {}) {
        // A pack without a URL returns here without downloading, so neither the refill nor then
        // runs and nothing is marked.
        downloadEmoji(item, item.url ?: return) {
            // added is reread from the cache rather than appended to, so it matches the cache
            // after the download. The strip refill runs before then.
            added = CacheHelper.getList("expression_current_download_list", Emoji::class.java)
            fillStrip()
            then()
        }
    }

    private fun sendPicture(url: String) {
        // The IME is fetched up front, but its selection is read inside the callback, so the state
        // sent is the one when the image is ready.
        val ime = MainInputIME.getInstance()
        downloadImage(context, url, { file ->
            if (file != null) {
                mOnExpressionClickListener?.onExpressionClick(file, url, ime.hasSelectionText(), ime.getCurChooseText())
            }
        }, { showToastByResId(R.string.send_emoji_fail) }, 240, 240)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus refuses to register the same subscriber twice, so reattaching checks first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregistering on detach means a detached widget receives no events until it is attached
        // again.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /** The window's Add on an opened pack. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entry: EventBusEntry<*>) {
        // openedPack is set only when a pack cell is tapped in the more list, so before that this
        // event does nothing. The annotation delivers it on the main thread.
        if (entry.id == "KEYBOARD_GO_ADD_EMOTION_DETAIL") {
            openedPack?.let { download(it) }
        }
    }
}
