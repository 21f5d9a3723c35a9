package com.draviria.universal.keyboard.skin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import com.draviria.universal.keyboard.api.domain.ThemeItem
import com.draviria.universal.keyboard.feedback.FeedbackActivity
import com.draviria.universal.keyboard.skin.adapter.ThemeListAdapter
import com.draviria.universal.keyboard.utils.PicSelectUtils
import common.support.ext.showCenterToastByResId
import common.view.KiwiTextView
import keyboard.style.loadmore.LoadMoreEndView
import skin.support.loader.FontManager
import app.banner.BaseListFragment
import app.common.ContextDimenUtil
import app.common.SharedPrefs
import app.common.TraceLog
import java.io.File

class ThemeCategoryFragment : BaseListFragment<SkinViewModel, ThemeItem, BaseViewHolder>() {
    companion object {
        private const val CATEGORY_ID_KEY = "category_id"

        fun newInstance(categoryId: String): ThemeCategoryFragment {
            val args = Bundle()
            args.putString(CATEGORY_ID_KEY, categoryId)

            val fragment = ThemeCategoryFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private var activity: Activity? = null
    private lateinit var themeListAdapter: ThemeListAdapter
    private var curHeight = 0

    private var categoryId = "10000"
    var actionFrom: String = ""

    override fun getViewModelClass(): Class<SkinViewModel> = SkinViewModel::class.java

    override fun onArgumentsReady(args: Bundle?) {
        // A missing argument falls back to "10000", which is also the only category that gets the
        // default placeholder.
        categoryId = args?.getString(CATEGORY_ID_KEY) ?: "10000"
        super.onArgumentsReady(args)
    }

    override fun createContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.fragment_theme_category, null)

    override fun initViews() {
        super.initViews()

        // themeListAdapter is lateinit and only set in createAdapter, so this block depends on
        // createAdapter having run before initViews.
        themeListAdapter.run {

            setOnItemClickListener { _, _, position ->
                val skinThemeItem = getItem(position)
                if (skinThemeItem != null) {
                    getActivity()?.run {
                        // 默认皮肤占位项：恢复默认皮肤
                        if (skinThemeItem.id == "-1") {
                            val skinName =
                                SharedPrefs.getString2("skin_name", "")
                            if (skinName != "fast" && !TextUtils.isEmpty(skinName)) {
                                TraceLog.logError("已恢复默认皮肤")
                                FontManager.reset()
                                getActivity()?.let {
                                    SkinAttemptActivity.launch(it, Intent())
                                }
                            }
                            return@run
                        }
                        SkinDetailActivity.intentHelper.launch(this) {
                            putId(it, skinThemeItem.id)
                        }

                    }
                }
            }

            // The listener is attached only if the view and the RecyclerView already exist when
            // initViews runs; otherwise no scroll listener is added.
            this@ThemeCategoryFragment.view?.findViewById<RecyclerView>(R.id.base_recycleview_fragment_recyclerView)
                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // curHeight adds up the scroll deltas, so it tracks the total offset from
                        // the top only as long as every scroll event reaches this listener.
                        curHeight += dy
                        requireView().findViewById<KiwiTextView>(R.id.tv_custom_theme)!!
                            .apply {
                                // The custom theme button stays hidden until the list has scrolled
                                // past one screen height.
                                visibility =
                                    if (curHeight < ContextDimenUtil.getScreenHeight(getActivity())){
                                        View.GONE
                                    }else{
                                        View.VISIBLE
                                    }
                            }
                    }
                })

            requireView().findViewById<KiwiTextView>(R.id.tv_custom_theme)!!.setOnClickListener {
                getActivity()?.run {
                    PicSelectUtils.checkPermission(this, 16, isCrop = true)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()

        activity = getActivity()

        requireView().findViewById<RecyclerView>(R.id.base_recycleview_fragment_recyclerView)?.setItemAnimator(null)
    }

    override fun createAdapter(): BaseQuickAdapter<ThemeItem, BaseViewHolder> {
        themeListAdapter = ThemeListAdapter()
        return themeListAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(getActivity(), 2)

    override fun loadData2() {
        viewModel.getThemeListByCategory(dataCallback, page, categoryId)
    }

    override fun initEvents() {
        super.initEvents()

        // A language change reloads the list from the first page through refresh().
        LiveEventBus.get("LANGUAGE_CHANGE", String::class.java).observe(this, Observer<String> {
            lazyLoadData()
        })
    }

    /**
     * On refresh the adapter's list is replaced; otherwise the page is appended. The empty or
     * success state is chosen afterwards from the adapter's whole list, so an empty later page
     * still shows success when earlier pages exist.
     */
    override fun onDataLoaded(data: MutableList<ThemeItem>?, isRefresh: Boolean) {
        if (isRefresh) {
            if (data?.size ?: 0 > 0) {
                // 给列表增加 default 占位
                if (categoryId == "10000") {
                    // The "-1" placeholder goes in only for category "10000" and only when the
                    // first page has items, so an empty first page still reaches showEmpty.
                    data?.add(0, ThemeItem("-1"))
                }
            }
            adapter.setNewData(data)
            adapter.disableLoadMoreIfNotFullPage()
        } else {
            data?.let {
                adapter.addData(it)
                if (it.size > 0) {
                    finishLoadMore()
                } else {
                    // An empty later page rolls the page counter back, so the next load asks for
                    // the same page again instead of skipping one.
                    page--
                    showNoMoreData()
                }
            }
        }
        if (adapter.data.isNullOrEmpty()) {
            showEmpty()
        } else showSuccess()
    }

    override fun onReload() {
        super.onReload()
        lazyLoadData()
    }

    override fun lazyLoadData() {
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // The adapter may not exist yet if onResume runs before createAdapter, hence the
        // initialization check.
        if (::themeListAdapter.isInitialized)
            themeListAdapter!!.notifyDataSetChanged()

        // Until the feedback link in the end-of-list view has been tapped once, the list end shows
        // the feedback prompt. Tapping it clears FEED_THEME, so from the next onResume on the
        // plain "no more" view is used.
        if ((SharedPrefs.getBooleanOr("FEED_THEME", true))) {
            val endView = LoadMoreEndView(
                false,
                R.string.base_nomore_feed,
                {
                    SharedPrefs.putBoolean("FEED_THEME", false)
                    // context!! throws if the fragment is detached when the end view is tapped.
                    FeedbackActivity.start(context!!, Intent())
                })
            themeListAdapter.setLoadMoreView(endView)
        } else {
            val endView = LoadMoreEndView(
                false,
                R.string.base_nomore,
                {}
            )
            themeListAdapter.setLoadMoreView(endView)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request codes 1 and 2 are handled here; any other result is ignored.
        if (!(requestCode == 1 ||
                    requestCode == 2)
        ) {
            return
        }

        if (data == null) {
            return
        }

        val selectList = data.getStringArrayListExtra("select_result")
        if (selectList.isNullOrEmpty()) {
            showCenterToastByResId(R.string.picture_get_fail)
            return
        }

        // Only the first selected path is used. Nothing is launched if that file no longer exists
        // on disk.
        val photoPath = selectList.first()
        val file = File(photoPath)
        if (file.exists()) {
            getActivity()?.run {
                BackgroundDetailActivity.intentHelper.launch(
                    this,
                    Intent()
                ) {
                    putData(
                        it, SkinCustomDataChild(originUrl = file.absolutePath)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
