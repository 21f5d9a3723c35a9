/*
 * Shows one emoticon pack from two intent extras, the pack id and its name. The name fills the
 * header at once, and initData asks DetailViewModel to fetch the pack by id. The result is set on
 * the detail LiveData, and observeData then replaces the header with the server's name and the
 * grid's items with the pack's pictures. The companion and launcher objects only write those
 * extras and start the activity, so callers must set the id before starting it.
 */
package com.draviria.universal.keyboard.emoticon

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.ExpressionDetail
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmActivity
import com.draviria.universal.keyboard.emoticon.adapter.ExpressionDetailAdapter

/** One emoticon pack (emoji/detail): its name and its pictures, four to a row. */
@Route(path = "/main/expressdetail")
class ExpressionDetailActivity : BaseVmActivity<ExpressionDetailActivity.DetailViewModel>() {
    private val detailAdapter = ExpressionDetailAdapter()

    class DetailViewModel : BaseViewModel() {
        // Holds the last fetched pack; observeData is its only observer here and redraws header
        // and grid on each value.
        val detail = MutableLiveData<ExpressionDetail>()

        fun loadDetail(id: Int) {
            // The fetched pack is assigned to detail, which triggers observeData's redraw.
            launch(block = { detail.value = API_SERVICE.getExpressionDetail(id).apiData() })
        }
    }

    override fun getViewModelClass(): Class<DetailViewModel> = DetailViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_expression_detail

    override fun initView() {
        showBackButton(true)
        // The header shows the passed name before the fetch finishes; with no name extra it starts
        // blank.
        findViewById<TextView>(R.id.header_text).text = intent.getStringExtra(EXPRESS_NAME) ?: ""
        findViewById<RecyclerView>(R.id.recycler_list).apply {
            layoutManager = GridLayoutManager(this@ExpressionDetailActivity, 4)
            adapter = detailAdapter
        }
    }

    override fun observeData() {
        mViewModel.detail.observe(this) {
            findViewById<TextView>(R.id.header_text).text = it.name
            // A pack with no pictures gets an empty list, so tiles from an earlier value do not
            // linger.
            detailAdapter.setNewData(it.img?.toMutableList() ?: arrayListOf())
        }
    }

    override fun initData() {
        // Without the id extra the request is made for pack id 0.
        mViewModel.loadDetail(intent.getIntExtra(EXPRESS_ID, 0))
    }

    companion object {
        const val EXPRESS_ID = "expressId"
        const val EXPRESS_NAME = "expressName"
        const val SEND_ID = "send_id"

        fun startWithIntent(context: Context, intent: Intent) {
            intent.setClass(context, ExpressionDetailActivity::class.java)
            context.startActivity(intent)
        }

        fun setExpressionId(intent: Intent, id: Int) {
            intent.putExtra(EXPRESS_ID, id)
        }

        fun setExpressionName(intent: Intent, name: String) {
            intent.putExtra(EXPRESS_NAME, name)
        }
    }

    /** The banner's way in: the pack's id comes as the send id. */
    object launcher {
        fun start(context: Context, intent: Intent) = startWithIntent(context, intent)

        fun setSendId(intent: Intent, id: Int) {
            intent.putExtra(SEND_ID, id)
            // Also writing EXPRESS_ID means initData loads this pack when the screen is opened
            // through setSendId alone.
            intent.putExtra(EXPRESS_ID, id)
        }

        fun setId(intent: Intent, id: String) {
            intent.putExtra("id", id)
        }

        fun setName(intent: Intent, name: String) = setExpressionName(intent, name)
    }
}
