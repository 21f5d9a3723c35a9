package com.draviria.universal.keyboard.skin

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.banner.ViewModelFragment
import com.draviria.universal.keyboard.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The backgrounds half of the skin tab: the background categories from the server (theme/cates type 2) as
 * tabs over a pager of [BackgroundCategoryFragment]s.
 */
class MainBackgroundFragment : ViewModelFragment<BackgroundViewModel>() {
    private var pager: CategoryPager? = null
    private var pendingCategory: String? = null

    override fun getViewModelClass(): Class<BackgroundViewModel> = BackgroundViewModel::class.java

    override fun createContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.fragment_main_background, null)

    override fun initViews() {
        pager = CategoryPager(childFragmentManager,
            requireView().findViewById<MagicIndicator>(R.id.fragment_main_background_magic_indicator)!!,
            requireView().findViewById<ViewPager>(R.id.viewPage)!!) { BackgroundCategoryFragment.newInstance(it) }
    }

    override fun initListeners() {}

    override fun initEvents() {
        viewModel.backgroundCategoryList.observe(this, Observer { data ->
            pager?.setCategories(data?.data ?: emptyList())
            if (data?.data.isNullOrEmpty()) showEmpty() else showSuccess()
            pendingCategory?.let { selectCategory(it) }
        })
    }

    override fun loadData() {}

    override fun lazyLoadData() {
        showLoading()
        viewModel.getBackgroundCategoryList(errorResult = { showLoadFailed() })
    }

    override fun onReload() {
        super.onReload()
        lazyLoadData()
    }

    /** Opens the category with this id, now or once the categories have come. */
    fun selectCategory(categoryId: String) {
        pendingCategory = if (pager?.select(categoryId) == true) null else categoryId
    }
}
