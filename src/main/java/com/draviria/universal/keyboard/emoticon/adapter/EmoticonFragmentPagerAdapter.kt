package com.draviria.universal.keyboard.emoticon.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.draviria.universal.keyboard.api.domain.EmoticonCategory
import com.draviria.universal.keyboard.emoticon.ExpressionCategoryFragment

/**
 * The emoticon tab's pages: one ExpressionCategoryFragment per category. A page's item id is its
 * category's id, so a new category list does not reuse another category's page.
 */
class EmoticonFragmentPagerAdapter(fm: FragmentManager, private val categories: List<EmoticonCategory>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = categories.size

    /**
     * The id rides in the fragment's arguments, so a re-created page finds its category again.
     */
    override fun getItem(position: Int): Fragment = ExpressionCategoryFragment().apply {
        arguments = bundleOf(ExpressionCategoryFragment.CATEGORY_ID to categories[position].id)
    }

    override fun getPageTitle(position: Int): CharSequence = categories[position].name

    /**
     * Numeric ids are used as they are, others fall back to the string's hash: "12" gives 12,
     * "abc" gives 96354.
     */
    override fun getItemId(position: Int): Long =
        categories[position].id.toLongOrNull() ?: categories[position].id.hashCode().toLong()

    /**
     * Null for a position outside the list, instead of throwing.
     */
    fun getCategoryId(position: Int): String? = categories.getOrNull(position)?.id

    fun getCategories(): List<EmoticonCategory>? = categories
}
