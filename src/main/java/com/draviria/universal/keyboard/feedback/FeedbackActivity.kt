/*
 * Collects feedback text, an optional contact and up to three pictures, then sends them. The add
 * tile opens the gallery picker for the slots still free; picked paths come back through
 * onActivityResult and become tiles in picAdapter. send() checks the text, compresses any
 * pictures, and passes the resulting files to FeedbackViewModel. The view model uploads each
 * picture in turn, posts the feedback with their URLs, and only then calls onSent, which closes
 * the screen.
 */
package com.draviria.universal.keyboard.feedback

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.adapter.FeedbackPicAdapter
import app.picker.ImageSelector
import app.util2.compressPicWithLuBan
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmInputActivity
import com.draviria.universal.keyboard.provider.entity.FeedBackPicShowEntity
import com.draviria.universal.keyboard.utils.PicSelectUtils
import common.support.ext.showToastByText
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Feedback: the text, a contact way and up to [MAX_PIC] pictures from the gallery (compressed, each
 * uploaded with upload/index), sent with feedback/add, the pictures' URLs comma-separated in pic;
 * the screen closes once it is sent. An empty text is not sent.
 */
class FeedbackActivity : BaseVmInputActivity<FeedbackActivity.FeedbackViewModel>() {

    class FeedbackViewModel : BaseViewModel() {
        /**
         * Pictures are uploaded one after another in list order, so pic keeps the picked order:
         * two files give "url1,url2". With no files the joined string is empty and ifEmpty sends
         * pic as null.
         */
        fun upLoadFeedBack(content: String, pics: List<File>, contact: String?, onSent: () -> Unit) {
            launch(block = {
                val urls = pics.map {
                    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", it.name, it.asRequestBody("image/jpeg".toMediaType())).build()
                    // If upload/index returns no data, !! throws and the block stops before
                    // feedback/add, so no feedback is sent and onSent never runs.
                    API_SERVICE.uploadPic(body).apiData()!!.url
                }
                API_SERVICE.upLoadFeedBack(content, urls.joinToString(",").ifEmpty { null }, contact).apiData()
                onSent()
            })
        }
    }

    override var isNeedTitleBar = false

    /** The picked pictures, as tiles with a delete button. */
    private val picAdapter = object : MultipleItemRvAdapter<FeedBackPicShowEntity, BaseViewHolder>(ArrayList()) {
        init {
            // finishInitialize calls registerItemProvider; without it the picture provider is
            // never registered and no tile can be drawn.
            finishInitialize()
        }

        override fun getViewType(t: FeedBackPicShowEntity): Int = t.itemType

        override fun registerItemProvider() {
            // The delete callback removes the entry at its index in data. FeedBackPicShowEntity is
            // a plain class, so indexOf matches that exact object even when two tiles share a
            // path.
            mProviderDelegate.registerProvider(FeedbackPicAdapter { remove(data.indexOf(it)) })
        }
    }

    override fun getViewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        findViewById<TextView>(R.id.page_title_text).setText(R.string.feedback_title)
        findViewById<TextView>(R.id.page_subtitle).setText(R.string.feedback_send)
        findViewById<RecyclerView>(R.id.picRecycler).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = picAdapter
        }
    }

    override fun initListener() {
        findViewById<android.view.View>(R.id.back_image).setOnClickListener { finish() }
        findViewById<TextView>(R.id.page_subtitle).setOnClickListener { send() }
        findViewById<View>(R.id.picAddImage).setOnClickListener {
            // Example: with one picture picked, left is 2 and the picker is asked for at most 2;
            // with three, the click does nothing.
            val left = MAX_PIC - picAdapter.data.size
            // The remaining count passed to the picker is the only limit on how many new paths can
            // come back.
            if (left > 0) PicSelectUtils.checkPermission(this, PicSelectUtils.CHOOSE_PIC_TYPE_IS_GALLERY, left)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick adds nothing.
        if (resultCode != RESULT_OK) return
        // Each returned path becomes one tile, appended after the ones already shown.
        data?.getStringArrayListExtra(ImageSelector.SELECT_RESULT)?.forEach { picAdapter.addData(FeedBackPicShowEntity(it)) }
    }

    private fun send() {
        val content = findViewById<EditText>(R.id.content_edit_text).text.toString().trim()
        // The text is trimmed first, so whitespace-only feedback counts as empty and only shows
        // the toast.
        if (content.isEmpty()) {
            showToastByText(getString(R.string.feedback_empty), false)
            return
        }
        // A blank contact is sent as null rather than as an empty string.
        val contact = findViewById<EditText>(R.id.input_edit_text).text.toString().trim().ifEmpty { null }
        val paths = picAdapter.data.map { it.getPicPath() }.toMutableList()
        // Without pictures, compression is skipped and the view model sends no URLs.
        if (paths.isEmpty()) {
            mViewModel.upLoadFeedBack(content, emptyList(), contact) { finish() }
        } else {
            // The compression callback's files, not the original paths, are what get uploaded.
            compressPicWithLuBan(picPathList = paths) { mViewModel.upLoadFeedBack(content, it, contact) { finish() } }
        }
    }

    companion object {
        /**
         * Caps the pictures per feedback; initListener subtracts the current count from it.
         */
        const val MAX_PIC = 3

        fun start(context: Context, intent: Intent) = startWithIntent(context, intent)

        fun startWithIntent(context: Context, intent: Intent) {
            intent.setClass(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
