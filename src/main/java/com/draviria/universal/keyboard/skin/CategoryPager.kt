/*
 * Keeps a row of text titles and a ViewPager in step for a list of categories. The constructor
 * replaces the indicator's content with a horizontally scrolling title row and listens for page
 * changes. setCategories rebuilds the titles and gives the pager a fresh adapter whose pages come
 * from fragmentOf with each category id. Tapping a title moves the pager, and every page change
 * restyles the titles, so both directions go through the pager's current item.
 */
package com.draviria.universal.keyboard.skin

import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.EmoticonCategory
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The category row and pager of the skin and background tabs: one title per category in the
 * indicator, one fragment per category in the pager, each following the other.
 */
class CategoryPager(
    private val fm: FragmentManager,
    private val indicator: MagicIndicator,
    private val pager: ViewPager,
    private val fragmentOf: (String) -> Fragment
) {
    /**
     * Callers can read this, as select does; only setCategories replaces it.
     */
    var categories: List<EmoticonCategory> = emptyList()
        private set
    /**
     * Child i of this row is the title of categories[i], and highlight relies on that order and on
     * every child being a TextView.
     */
    private val titles = LinearLayout(indicator.context)

    init {
        indicator.removeAllViews()
        indicator.addView(HorizontalScrollView(indicator.context).apply {
            isHorizontalScrollBarEnabled = false
            addView(titles)
        })
        // Added once here rather than per adapter, so it keeps working across setCategories calls.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = highlight(position)
        })
    }

    fun setCategories(list: List<EmoticonCategory>) {
        categories = list
        titles.removeAllViews()
        list.forEachIndexed { index, category ->
            titles.addView(TextView(indicator.context).apply {
                text = category.name
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                // Padding is in pixels, while the text size is in dp.
                setPadding(24, 0, 24, 0)
                setOnClickListener { pager.currentItem = index }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        // A new adapter is made on every call. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT leaves only
        // the page on screen resumed, which callers can use to find the visible page.
        pager.adapter = object : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = list.size
            override fun getItem(position: Int) = fragmentOf(list[position].id)
            override fun getPageTitle(position: Int) = list[position].name
        }
        // A rebuilt row starts unstyled and no page change has to happen, so the titles are styled
        // here for the page the pager shows.
        highlight(pager.currentItem)
    }

    /** Shows the category with this id; false when it is not (yet) among the categories. */
    fun select(categoryId: String): Boolean {
        // Matches on id, and with duplicate ids the first one wins; for example ids [a, b, c] and
        // c give index 2.
        val index = categories.indexOfFirst { it.id == categoryId }
        if (index < 0) return false
        pager.currentItem = index
        return true
    }

    private fun highlight(position: Int) {
        for (i in 0 until titles.childCount) {
            (titles.getChildAt(i) as TextView).apply {
                // Only the title at position is bold and dark, and all others are grey; a position
                // past the list leaves every title grey.
                paint.isFakeBoldText = i == position
                setTextColor(ContextCompat.getColor(context, if (i == position) R.color.base_101010 else R.color.base_8b8b8b))
            }
        }
    }
}
