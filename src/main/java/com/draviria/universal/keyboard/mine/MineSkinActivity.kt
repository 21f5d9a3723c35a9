/*
 * Hosts a background tab and a theme tab, each backed by a fragment that is swapped into
 * mine_frameLayout when its tab title is clicked. prepare reads the cached id lists first, then
 * init sets the title's right icon from those lists and builds the fragments, so the theme
 * fragment receives its ids as an argument. A single isEdit flag, flipped from the right icon or a
 * bus event, restyles that icon and is pushed to both fragments through refreshEditState. Leaving
 * a tab always leaves edit mode first.
 */
package com.draviria.universal.keyboard.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.prefs.LiveBus
import app.keyboard.report.KeyRecordTracker
import app.keyboard.report.PageRegistry
import app.common.DisplayUtils
import app.common.IntentBooleanExtra
import app.common.CacheHelper
import app.common.TraceLog
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmActivity
import androidx.core.view.isVisible
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import kotlinx.android.synthetic.main.activity_mine_skin.*

class MineSkinActivity : BaseVmActivity<BaseViewModel>() {
    override fun getLayoutId() = R.layout.activity_mine_skin
    
    // Set from the IS_MINE_BG extra; picks the default tab and which id list decides whether the
    // right icon is shown.
    private var mDefaultIsBg = false
    override var isNeedTitleBar = false
    private var mMineBackgroundFragment: MineBackgroundFragment? = null
    private var mMineThemeFragment: MineThemeFragment? = null
    // Comma-joined ids of the cached lists; an empty cache gives an empty string.
    private var mLocalThemeIds = ""
    private var mLocalBgIds = ""
    var isEdit = false
    // Fragment currently in the frame; null until the first tab click. It is passed to
    // replaceFragment as the outgoing fragment and receives forwarded activity results.
    private var mCurrFragment: Fragment? = null
    
    // Joins cached theme ids with commas, for example ["a","b","c"] gives "a,b,c" and an empty
    // list gives "".
    private fun joinThemeIds(): String {
        val ids = CacheHelper.getList("all_use_theme_ids", String::class.java)
        val sb = StringBuilder("")
        for (i in 0 until ids.size) {
            if (i > 0) sb.append(",")
            sb.append(ids[i])
        }
        return sb.toString()
    }
    
    // Must run after prepare so mLocalThemeIds is filled; only the theme fragment gets arguments.
    private fun createFragments() {
        mMineBackgroundFragment = MineBackgroundFragment()
        mMineThemeFragment = MineThemeFragment().apply {
            arguments = Bundle().apply { putString("theme_ids", mLocalThemeIds) }
        }
    }
    
    override fun clickDefaultTab() {
        if (mDefaultIsBg) findViewById<TextView>(R.id.tv_mine_bg)?.performClick() 
        else findViewById<TextView>(R.id.tv_mine_theme)?.performClick()
    }
    
    override fun observeEvents() {
        // On each event, edit mode is left if active, which also refreshes both fragments; a true
        // event then refreshes the background fragment once more.
        LiveBus.observe2<Boolean>("MINE_SKIN_EDIT", this) { isEditEvent ->
            if (isEdit) toggleEditMode()
            if (isEditEvent) mMineBackgroundFragment?.refreshEditState()
        }
    }
    
    fun toggleEditMode() {
        // Edit mode shows a wider 52x25 dp confirm image without tint. Leaving edit mode goes back
        // to the tinted 32x20 dp edit icon.
        isEdit = !isEdit
        findViewById<ImageView>(R.id.iv_right_icon).run {
            setImageResource(if (isEdit) R.drawable.icon_mine_edit_sure else R.drawable.ic_title_edit)
            layoutParams = layoutParams.apply {
                width = DisplayUtils.dpToPxGlobal(if (isEdit) 52f else 32f)
                height = DisplayUtils.dpToPxGlobal(if (isEdit) 25f else 20f)
            }
            if (isEdit) clearColorFilter() else setColorFilter(ContextCompat.getColor(this@MineSkinActivity, R.color.base_3d3d3d))
        }
        
        // Safe-call because these stay null until createFragments has run.
        mMineBackgroundFragment?.refreshEditState()
        mMineThemeFragment?.refreshEditState()
    }
    
    fun setRightIconVisible(isVisible: Boolean) {
        findViewById<ImageView>(R.id.iv_right_icon)?.let { it.isVisible = isVisible }
    }
    
    // Only the default tab's list decides visibility: with mDefaultIsBg true and mLocalBgIds "",
    // the icon is GONE even when theme ids exist.
    private fun updateRightIcon() {
        val currentIds = if (mDefaultIsBg) mLocalBgIds else mLocalThemeIds
        TraceLog.logDebug("当前合集ids = $currentIds")
        
        val visible = currentIds.isNotEmpty()
        // This resets the icon to the non-edit style: a 32x20 dp edit icon with a 3d3d3d tint.
        findViewById<ImageView>(R.id.iv_right_icon).run {
            visibility = if (visible) View.VISIBLE else View.GONE
            setImageResource(R.drawable.ic_title_edit)
            layoutParams = layoutParams.apply {
                width = DisplayUtils.dpToPxGlobal(32f)
                height = DisplayUtils.dpToPxGlobal(20f)
            }
            setColorFilter(ContextCompat.getColor(this@MineSkinActivity, R.color.base_3d3d3d))
        }
    }
    
    // Fragment state is not saved, so fragments are not restored on recreation
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        outState.remove("android:support:fragments")
    }
    
    override fun onStart() {
        super.onStart()
        KeyRecordTracker.reportPageStart("skinPage")
    }
    
    override fun onStop() {
        // Sent before super.onStop, carrying the page id PageRegistry holds at that moment as
        // fromPageId.
        KeyRecordTracker.reportPageExtEvent("skinPage", mapOf("fromPageId" to PageRegistry.currentPageId))
        super.onStop()
    }
    
    override fun prepare(savedInstanceState: Bundle?): Boolean {
        // A missing intent or extra yields false, so the theme tab is the default.
        mDefaultIsBg = intent?.IS_MINE_BG ?: false
        mLocalThemeIds = joinThemeIds()
        // Ids of the cached custom skins, for example ids 7 and 9 give "7,9".
        mLocalBgIds = CacheHelper.getList("skin_current_custom_list", SkinCustomDataChild::class.java).joinToString(",") { it.id }
        // Ids are set before super.prepare so init can rely on them.
        return super.prepare(savedInstanceState)
    }
    
    override fun init() {
        // updateRightIcon needs the ids from prepare; the fragments are built afterwards.
        initBaseView()
        updateRightIcon()
        createFragments()
    }
    
    override fun observeViewModel() {}
    override fun bindClickListeners() {
        super.bindClickListeners()
        // One listener serves all four views, dispatched by view id.
        btnClick(arrayOf<View>(iv_right_icon, tv_mine_theme, tv_mine_bg, iv_back)) {
            when (it.id) {
                R.id.iv_back -> finish()
                R.id.iv_right_icon -> toggleEditMode()
                R.id.tv_mine_bg -> {
                    updateTabStyle(true)
                    // Leaving edit mode before the swap restores the non-edit icon and tells both
                    // fragments, so a new tab never opens in edit mode.
                    if (isEdit) toggleEditMode()
                    // The previous mCurrFragment is handed over as the fragment being replaced, so
                    // mCurrFragment is only updated after the call.
                    mMineBackgroundFragment?.let { replaceFragment(R.id.mine_frameLayout, mCurrFragment, it, "mMineSkinOwnFragment") }
                    mCurrFragment = mMineBackgroundFragment
                }
                R.id.tv_mine_theme -> {
                    updateTabStyle(false)
                    if (isEdit) toggleEditMode()
                    mMineThemeFragment?.let { replaceFragment(R.id.mine_frameLayout, mCurrFragment, it, "mMineSkinCollectFragment") }
                    mCurrFragment = mMineThemeFragment
                }
            }
        }
    }
    
    // Bolds and darkens the chosen tab title and greys the other.
    private fun updateTabStyle(isBg: Boolean) {
        findViewById<TextView>(R.id.tv_mine_bg)?.paint?.setFakeBoldText(isBg)
        findViewById<TextView>(R.id.tv_mine_theme)?.paint?.setFakeBoldText(!isBg)
        
        if (isBg) {
            // Posted so the scroll runs after the title is laid out; the background title is
            // scrolled to the right end and the theme title to the left.
            findViewById<TextView>(R.id.tv_mine_bg)?.post { hsv_title.fullScroll(View.FOCUS_RIGHT) }
            findViewById<TextView>(R.id.tv_mine_bg)?.setTextColor(ContextCompat.getColor(this, R.color.base_101010))
            findViewById<TextView>(R.id.tv_mine_theme)?.setTextColor(ContextCompat.getColor(this, R.color.base_8b8b8b))
        } else {
            findViewById<TextView>(R.id.tv_mine_theme)?.post { hsv_title.fullScroll(View.FOCUS_LEFT) }
            findViewById<TextView>(R.id.tv_mine_bg)?.setTextColor(ContextCompat.getColor(this, R.color.base_8b8b8b))
            findViewById<TextView>(R.id.tv_mine_theme)?.setTextColor(ContextCompat.getColor(this, R.color.base_101010))
        }
    }
    
    override fun onResume() { super.onResume() }
    companion object {
        /**
         * Extension property backed by a boolean extra on the Intent, read in prepare.
         */
        var Intent.IS_MINE_BG: Boolean by IntentBooleanExtra()

        fun start(context: Context) {
            context.startActivity(Intent(context, MineSkinActivity::class.java))
        }
        
        /**
         * Keeps the caller's extras, such as IS_MINE_BG, and only retargets the intent at this
         * activity.
         */
        fun start(context: Context, intent: Intent) {
            intent.setClassName(context, MineSkinActivity::class.java.name)
            context.startActivity(intent)
        }
    }
    
    override fun getViewModelClass() = BaseViewModel::class.java
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the fragment being shown; with no tab chosen yet nothing is
        // forwarded.
        mCurrFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
