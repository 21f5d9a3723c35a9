package com.draviria.universal.keyboard.emoticon

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.draviria.universal.inputmethod.input.base.BaseLoadingView
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.about.JsWebViewActivity
import com.draviria.universal.keyboard.api.domain.EmoticonCategory
import com.draviria.universal.keyboard.api.domain.ExpressionBanner
import com.draviria.universal.keyboard.mine.MineEmoticonActivity
import com.draviria.universal.keyboard.skin.skinCustom.ImageIndicator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

import common.support.base.BaseApp
import common.view.KiwiTextView

import app.banner.ViewModelFragment
import com.draviria.universal.keyboard.emoticon.adapter.EmoticonFragmentPagerAdapter
import app.banner.adapter.ExpressionBannerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import app.common.DisplayUtils
import app.util2.openBrowserWithUrl
import app.prefs.LiveBus
import app.keyboard.report.KeyRecordTracker
import app.keyboard.report.PageRegistry
import com.draviria.universal.keyboard.util.DensityUtils

import kotlinx.coroutines.Job

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class EmoticonFragment : ViewModelFragment<ExpressionViewModel>() {
    private var mExpressionPagerAdapter: EmoticonFragmentPagerAdapter? = null
    private var isRefresh = false
    private var expressionBanner: Job? = null
    private var expressionCategoryList: Job? = null
    private lateinit var mMyLoadingView: BaseLoadingView
    var action_from = ""
    private var mCurCategoryId = ""
    /**
     * -1 means no page has been selected yet.
     */
    private var curPosition = -1
    override fun getViewModelClass(): Class<ExpressionViewModel> {
        return ExpressionViewModel::class.java
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_emoticon, null)
    }

    override fun initViews() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Swipe refreshes that arrive while one is running are dropped; the flag is
                // cleared only in stopRefreshing, after the category request succeeds or fails.
                if (isRefresh) return
                isRefresh = true
                // The category on screen is kept so that setupCategoryTabs reopens the same tab
                // when the reloaded list arrives. A null id (no adapter yet) becomes "", which
                // means the first tab.
                val categoryId = mExpressionPagerAdapter?.getCategoryId(requireView().findViewById<ViewPager>(R.id.vp_expression_pager)!!.currentItem)
                mCurCategoryId = if (categoryId == null) "" else categoryId
                lazyLoadData()
                val fragment = findCurrentFragment()
                // The visible category page reloads its own content too, so the refresh covers the
                // page list as well as the banner and tabs.
                if (fragment is ExpressionCategoryFragment) fragment.refreshData()
            }
        })
        requireView().findViewById<ViewPager>(R.id.vp_expression_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Selecting the page already shown reports nothing.
                if (curPosition == position) return
                // The page being left is read before curPosition changes, so the first report
                // names the old category and the second names the new one.
                val categoryId = mExpressionPagerAdapter?.getCategoryId(curPosition) ?: ""
                KeyRecordTracker.reportPageEventAlt("emoticonClassPage", mapOf("fromValue" to categoryId, "fromPageId" to PageRegistry.currentPageId))
                curPosition = position
                KeyRecordTracker.reportPageEvent("emoticonClassPage", mapOf("fromValue" to (mExpressionPagerAdapter?.getCategoryId(curPosition) ?: ""), "fromPageId" to PageRegistry.currentPageId))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mMyLoadingView.setOnReloadListener { lazyLoadData() }
    }

    private fun stopRefreshing() {
        // Ordinary loads also call this, so it does nothing unless a swipe refresh is running.
        if (!isRefresh) return
        view?.findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.finishRefresh()
        isRefresh = false
    }

    override fun initListeners() {
        showGone()
        val banner = requireView().findViewById<Banner>(R.id.fragment_expression_header_banner)
        if (banner != null) {
            banner.addBannerLifecycleObserver(activity)
            banner.setBannerGalleryEffect(DisplayUtils.dpToPxGlobal(2f), DisplayUtils.dpToPxGlobal(2.5f), 1f)
            banner.setFocusable(false)
            banner.clearFocus()
        }
        initLoadingView()
    }

    private fun initLoadingView() {
        // This is lateinit. Touching mMyLoadingView before initLoadingView has run throws
        // UninitializedPropertyAccessException.
        mMyLoadingView = BaseLoadingView(requireAttachedContext())
        mMyLoadingView.setLoadingBackground(R.color.transparent)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        mMyLoadingView.setLayoutParams(params)
        // The view starts hidden; only a failed category load with no tabs on screen turns it into
        // the error state.
        mMyLoadingView.setState(BaseLoadingView.State.GONE, mMyLoadingView)
        requireView().findViewById<ConstraintLayout>(R.id.cl_current_content).addView(mMyLoadingView)
    }

    override fun initEvents() {
        viewModel.ExpressionBanner.observe(this) {
            // An empty banner list hides the header instead of showing an empty carousel.
            if (it.data.isEmpty()) {
                requireView().findViewById<Banner?>(R.id.fragment_expression_header_banner)
                    ?.isVisible = false
                return@observe
            }
            requireView().findViewById<Banner?>(R.id.fragment_expression_header_banner)?.isVisible = true
            requireView().findViewById<Banner?>(R.id.fragment_expression_header_banner)?.setAdapter(
                ExpressionBannerAdapter(requireAttachedContext(), it.data).apply {
                    setOnBannerListener { data, _ ->
                        val info = data as ExpressionBanner
                        // Clicks on ad entries are ignored.
                        if (info.isAd) return@setOnBannerListener
                        when (info.link_type) {
                            "1" -> {
                                activity?.openBrowserWithUrl(info.open_url)
                            }

                            "2" -> {
                                activity?.let {
                                    JsWebViewActivity.launcher.startWithIntent(
                                        it, info.open_url, info.name, Intent().apply {
                                            JsWebViewActivity.launcher.setSeatId(
                                                this, info.id
                                            )
                                        })
                                }
                            }

                            "3" -> {
                                when (info.biz_type) {
                                    "1" -> {
                                        // An unknown send_id falls back to the first tab, because
                                        // findCategoryIndex returns 0 when nothing matches.
                                        val index = findCategoryIndex(info.send_id)
                                        requireView().findViewById<ViewPager>(R.id.vp_expression_pager)!!
                                            .setCurrentItem(index)
                                        requireView().findViewById<MagicIndicator>(R.id.vp_expression_tab)
                                            .c(index)
                                    }

                                    "2" -> activity?.let {
                                        ExpressionDetailActivity.launcher.start(it, Intent().apply {
                                            ExpressionDetailActivity.launcher.setSendId(
                                                this, info.send_id.toInt()
                                            )
                                            ExpressionDetailActivity.launcher.setId(
                                                this, info.id
                                            )
                                            ExpressionDetailActivity.launcher.setName(
                                                this, info.name
                                            )
                                        })
                                    }
                                }
                            }
                        }
                    }
                })
        }
        viewModel.expressionCategoryList.observe(this) { data ->
            val categoryList = data.data
            // Both views are shown first, so a non-empty list after an earlier empty one makes
            // them visible again.
            requireView().findViewById<View>(R.id.vp_expression_tab).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.vp_expression_pager).visibility = View.VISIBLE
            // A null or empty category list hides the tab strip and the pager and skips the
            // adapter setup.
            if (categoryList == null || categoryList.size == 0) {
                requireView().findViewById<View>(R.id.vp_expression_tab).visibility = View.GONE
                requireView().findViewById<View>(R.id.vp_expression_pager).visibility = View.GONE
                return@observe
            }

            setupCategoryTabs(categoryList)
        }
        // A language change resets the title text and reloads the banner and categories, so
        // category names come back in the new language.
        LiveBus.get<String>("LANGUAGE_CHANGE").observe(this) {
            requireView().findViewById<KiwiTextView>(R.id.tvTitle)
                .text = getString(R.string.module_emoticon)
            onReload()
        }
    }

    private fun setupCategoryTabs(categoryList: List<EmoticonCategory>) {
        // A new adapter is built each time a list arrives, replacing the pages of the earlier
        // list.
        mExpressionPagerAdapter = EmoticonFragmentPagerAdapter(childFragmentManager, categoryList)
        requireView().findViewById<ViewPager>(R.id.vp_expression_pager).adapter =
            mExpressionPagerAdapter
        val commonNavigator = CommonNavigator(requireAttachedContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return categoryList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = ImageIndicator(context)
                indicator.setMode(2)
                indicator.setYOffset(DensityUtils.dpToPx(1f))
                indicator.setXOffset(DensityUtils.dpToPx(0f))
                indicator.setLineHeight(DensityUtils.dpToPx(3f))
                indicator.setLineWidth(DensityUtils.dpToPx(17f))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simpleTitleView = ColorTransitionPagerTitleView(context)
                simpleTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                simpleTitleView.setNormalColor(ContextCompat.getColor(requireAttachedContext(), R.color.base_101010))
                simpleTitleView.setPadding(DensityUtils.dpToPx(15f).toInt(), 0, DensityUtils.dpToPx(15f).toInt(), 0)
                simpleTitleView.setSelectedColor(ContextCompat.getColor(requireAttachedContext(), R.color.base_3478F5))
                simpleTitleView.setText(categoryList[index].name)
                simpleTitleView.setTypeface(BaseApp.getCommonTyperFace())
                simpleTitleView.setOnClickListener {
                    // The pager scrolls smoothly only to a neighbouring tab (distance 0 or 1).
                    // Farther tabs jump straight there, so it does not animate across every page
                    // in between.
                    requireView().findViewById<ViewPager>(R.id.vp_expression_pager).setCurrentItem(index, Math.abs(requireView().findViewById<ViewPager>(R.id.vp_expression_pager).currentItem - index) < 2)
                }
                return simpleTitleView
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.vp_expression_tab).navigator = commonNavigator
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator?>(R.id.vp_expression_tab),
            requireView().findViewById<ViewPager>(R.id.vp_expression_pager)
        )
        // A pending id from a refresh or from selectCategory chooses the starting tab. A missing
        // or unmatched id gives 0, which is always a valid index here because the list is not
        // empty.
        curPosition = findInitialCategoryIndex(categoryList)
        // The entry report is sent only when no id was pending, so a refresh does not log a page
        // view again.
        if (mCurCategoryId.isEmpty()) {
            KeyRecordTracker.reportPageEvent("emoticonClassPage", mapOf("fromValue" to categoryList[curPosition].id, "fromPageId" to PageRegistry.currentPageId))
        }
        requireView().findViewById<ViewPager>(R.id.vp_expression_pager).setCurrentItem(curPosition)
        requireView().findViewById<MagicIndicator>(R.id.vp_expression_tab).c(curPosition)
        // The pending id is used once, so later list updates start from the first tab.
        mCurCategoryId = ""
    }

    fun selectCategory(categoryId: String) {
        // If the tabs are not built yet, the id is stored and applied by setupCategoryTabs when
        // the category list arrives.
        val totalCategoryCount = view?.findViewById<ViewPager>(R.id.vp_expression_pager)?.adapter?.count ?: 0
        if (totalCategoryCount > 0) {
            val index = findCategoryIndex(categoryId)
            requireView().findViewById<ViewPager>(R.id.vp_expression_pager)?.setCurrentItem(index)
            requireView().findViewById<MagicIndicator>(R.id.vp_expression_tab).c(index)
        } else {
            mCurCategoryId = categoryId
        }
    }

    private fun findCategoryIndex(categoryId: String): Int {
        // Every failed lookup returns 0, so callers always get a usable tab index.
        val adapter = mExpressionPagerAdapter ?: return 0
        val categories = adapter.getCategories() ?: return 0
        if (categories.isEmpty()) return 0
        for (i in 0 until categories.size) {
            if (categories[i].id == categoryId) {
                return i
            }
        }
        return 0
    }

    private fun findInitialCategoryIndex(data: List<EmoticonCategory>): Int {
        // An empty pending id means the first tab.
        if (TextUtils.isEmpty(mCurCategoryId)) return 0
        for (i in 0 until data.size) {
            if (data[i].id == mCurCategoryId) {
                return i
            }
        }
        return 0
    }

    private fun findCurrentFragment(): Fragment? {
        // Returns null until categories are loaded and the pager has an adapter, so refreshing
        // before the first load does not touch a page.
        if (viewModel.expressionCategoryList.value?.data.isNullOrEmpty() ||
            view?.findViewById<ViewPager>(R.id.vp_expression_pager) == null ||
            requireView().findViewById<ViewPager>(R.id.vp_expression_pager).adapter == null
        ) return null
        val vp = requireView().findViewById<ViewPager>(R.id.vp_expression_pager)
        // This is the tag FragmentPagerAdapter gives its pages, "android:switcher:<pager view
        // id>:<item id>". For example, pager id 123 and item id 2 give "android:switcher:123:2".
        return childFragmentManager.findFragmentByTag(
            "android:switcher:" + requireView().findViewById<ViewPager>(R.id.vp_expression_pager).id +
                    ":" + (requireView().findViewById<ViewPager>(R.id.vp_expression_pager).adapter as EmoticonFragmentPagerAdapter).getItemId(vp.currentItem)
        )
    }

    override fun onPostInit() {
        super.onPostInit()
        setOnClickNoRepeat(requireView().findViewById<ImageView>(R.id.ivNext)) {
            if (it.id == R.id.ivNext) {
                activity?.let {
                    MineEmoticonActivity.Launcher.start(
                        it
                    )
                }
            }
        }
    }

    override fun onReload() {
        super.onReload()
        lazyLoadData()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // During a swipe refresh the refresh layout shows its own indicator, so the full loading
        // view is skipped.
        if (!isRefresh) showLoadingView()
        // A banner failure only hides the banner; the loading and error state follows the category
        // request alone.
        expressionBanner = viewModel.getExpressionBanner(method = { }, errorResult = {
            view?.findViewById<Banner>(R.id.fragment_expression_header_banner)?.isVisible = false
        })
        expressionCategoryList = viewModel.getExpressionCategoryList(hideLoading = {
            hideLoadingView()
            stopRefreshing()
            mMyLoadingView.setState(BaseLoadingView.State.GONE, mMyLoadingView)
        }, errorResult = {
            hideLoadingView()
            if ((mExpressionPagerAdapter?.count ?: 0) <= 0) {
                mMyLoadingView.setEnd(false)
                mMyLoadingView.setState(BaseLoadingView.State.LOADING_FALIED, mMyLoadingView)
            }
            stopRefreshing()
        })
    }

    override fun loadData() {
        // 空实现，不执行任何操作
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
