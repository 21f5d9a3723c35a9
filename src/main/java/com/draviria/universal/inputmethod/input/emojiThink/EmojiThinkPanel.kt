package com.draviria.universal.inputmethod.input.emojiThink

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import java.util.concurrent.Executors
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.StringUtils
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.expression.sendExpressionForIME
import com.draviria.universal.inputmethod.input.net.NetUtils
import com.draviria.universal.inputmethod.input.net.fetchEmojiThinkData
import com.lib.imgeneralcoreso.JavaPersonalizeInerItem
import common.support.ext.showToastByResId
import common.support.img.glide.downloadImage
import common.support.tools.giftools.BitmapMaker
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The extra_emoji_think panel: the pictures the cloud suggests for the typed word, re-sorted by the
 * engine, in a row above the keys. [onShow] puts the panel on screen once a word has pictures; a
 * tapped picture is sent as a doutu sticker is (downloaded, then sendExpressionForIME) and [onClose]
 * takes the panel away.
 */
class EmojiThinkPanel(context: Context, private val onShow: (View) -> Unit, onClose: () -> Unit) {
    val view: View = LayoutInflater.from(context).inflate(R.layout.extra_emoji_think, null)
    val adapter = EmojiThinkAdapter()
    /**
     * The main scope, so the callback and its adapter updates start on the main thread unless
     * moved off it.
     */
    private val scope = MainScope()
    private var job: Job? = null
    // One fetch at a time: fetchEmojiThinkData keeps the call in NetUtils between setting and running it.
    private val fetchThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    init {
        view.findViewById<RecyclerView>(R.id.extra_emoji_think_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@EmojiThinkPanel.adapter
        }
        view.findViewById<View>(R.id.extra_emoji_think_close).setOnClickListener { onClose() }
        adapter.setOnItemClickListener { _, _, position ->
            val url = adapter.data[position]
            downloadImage(
                context,
                url,
                onSuccess = {
                    if (it != null) {
                        // Nothing is sent when the download gives no bitmap.
                        sendExpressionForIME(context, it, "", 0f, StringUtils.isGifUrl(url), "", url)
                    }
                },
                onFailure = { showToastByResId(R.string.send_emoji_fail) },
                width = BitmapMaker.DEFAULT_WIDTH,
                height = BitmapMaker.DEFAULT_HEIGHT
            )
            // The panel closes right away, and sending happens later when the download finishes.
            onClose()
        }
    }

    fun think(word: String) {
        // The previous word's job is cancelled before the next one starts.
        job?.cancel()
        job = scope.launch(fetchThread) {
            try {
                fetchEmojiThinkData(mapOf("text" to word), word, object : NetUtils.TipsCallback {
                    override fun onResult(list: List<JavaPersonalizeInerItem>) {
                        // An empty answer keeps the panel as it was and never calls onShow.
                        if (list.isEmpty()) return
                        adapter.info = word
                        // The URL is baseurl followed by itemName, with no separator added. For
                        // example, "b/" and "x.gif" give "b/x.gif".
                        adapter.setNewData(list.map { it.baseurl + it.itemName }.toMutableList())
                        onShow(view)
                    }
                })
            } catch (e: Exception) {
                // No answer: no suggestions.
            }
        }
    }

    fun cancel() {
        job?.cancel()
    }
}
