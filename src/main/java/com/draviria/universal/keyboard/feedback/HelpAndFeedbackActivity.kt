/*
 * Lists the help questions and answers in a vertical RecyclerView. initView sets up the list,
 * observes HelpAndFeedbackViewModel's questionList, and only then asks it to load. Because the
 * observer is registered before the request, the first result is not missed.
 */
package com.draviria.universal.keyboard.feedback

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.HelpFeedbackItem
import com.draviria.universal.keyboard.base.BaseVmInputActivity

/** Help: the questions and answers of HelpAndFeedbackViewModel's list (api/v1/help/list). */
@Route(path = "/main/helpandfeedback")
class HelpAndFeedbackActivity : BaseVmInputActivity<HelpAndFeedbackViewModel>() {

    private val adapter = object : BaseQuickAdapter<HelpFeedbackItem, BaseViewHolder>(R.layout.item_help_question_answer) {
        override fun convert(helper: BaseViewHolder, item: HelpFeedbackItem) {
            // Title and content share one TextView, split by a newline; a missing part shows as an
            // empty line.
            helper.getView<TextView>(R.id.answer).text = "${item.title ?: ""}\n${item.content ?: ""}"
        }
    }

    override var isNeedTitleBar = true

    override fun getViewModelClass(): Class<HelpAndFeedbackViewModel> = HelpAndFeedbackViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_help_feedback

    override fun initView() {
        setTitleResId(R.string.help_center)
        val list = findViewById<RecyclerView>(R.id.activity_help_feedback_recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // A null result or null data clears the list instead of keeping earlier rows.
        mViewModel.questionList.observe(this) { adapter.setNewData(it?.data ?: emptyList()) }
        mViewModel.getQuestionList()
    }
}
