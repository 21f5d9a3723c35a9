package com.draviria.universal.keyboard.skin

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.banner.ViewModelFragment
import com.draviria.universal.keyboard.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The themes half of the skin tab: the theme categories from the server (theme/cates type 1) as
 * tabs over a pager of [ThemeCategoryFragment]s.
 */
class SkinFragment : ViewModelFragment<SkinViewModel>() {
    private var pager: CategoryPager? = null
    private var pendingCategory: String? = null

    override fun getViewModelClass(): Class<SkinViewModel> = SkinViewModel::class.java

    override fun createContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.fragment_skin, null)

    override fun initViews() {
        pager = CategoryPager(childFragmentManager,
            requireView().findViewById<MagicIndicator>(R.id.magic_indicator)!!,
            requireView().findViewById<ViewPager>(R.id.viewPager)!!) { ThemeCategoryFragment.newInstance(it) }
    }

    override fun initListeners() {}

    override fun initEvents() {
        viewModel.themeCategoryList.observe(this, Observer { data ->
            pager?.setCategories(data?.data ?: emptyList())
            if (data?.data.isNullOrEmpty()) showEmpty() else showSuccess()
            pendingCategory?.let { selectCategory(it) }
        })
    }

    override fun loadData() {}

    override fun lazyLoadData() {
        showLoading()
        viewModel.getThemeCategoryList(errorResult = { showLoadFailed() })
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
