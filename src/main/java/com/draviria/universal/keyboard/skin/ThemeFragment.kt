/*
 * Hosts a two-tab screen where one shared container (theme_frameLayout) shows either the skin
 * fragment or the background fragment through switchFragment. Tab taps, and the event-bus messages
 * CHECK_THEME_CATEGORY and CHECK_BACKGROUND_CATEGORY, all follow the same steps: style the tab
 * labels, switch the container, then record the new child in mCurrFragment. The recorded child
 * receives forwarded activity results and decides the IS_MINE_BG flag when the next-arrow opens
 * MineSkinActivity. The child fragments must exist before any switch, so initFragments has to run
 * before the first switch in initEvents.
 */
package com.draviria.universal.keyboard.skin

import android.annotation.SuppressLint
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.banner.ViewModelFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.mine.MineSkinActivity
import com.draviria.universal.keyboard.mine.MineSkinActivity.Companion.IS_MINE_BG
import common.view.KiwiTextView

class ThemeFragment : ViewModelFragment<BaseViewModel>() {

    /**
     * Null until initFragments runs; each tab then reuses this one instance, so a switch never
     * builds a new child.
     */
    private var mSkinFragment: SkinFragment ?= null
    private var mBackgroundFragment: MainBackgroundFragment ?= null
    /**
     * The child now in the container, or null before the first switch; it is handed to
     * switchFragment as the one being left.
     */
    private var mCurrFragment: Fragment ?= null
    /**
     * Each tag is passed to switchFragment together with its own fragment instance.
     */
    private val mBgFragmentTag = "mBackgroundFragmentTag"
    private val mSkinFragmentTag = "mSkinFragmentTag"
    /**
     * Mirrors the last onHiddenChanged value, so onPause can tell whether this fragment was hidden
     * among siblings.
     */
    private var ishidden = false
    /**
     * Built on the first tap of iv_feel_keyboard and reused on later taps; onStop releases it but
     * keeps the reference.
     */
    private var mFeelDialog: CurKeyboardFeelDialog ?= null
    var action_from = ""


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initFragments() {
        mSkinFragment = SkinFragment()
        mBackgroundFragment = MainBackgroundFragment()
    }

    // Highlights the selected tab: bold, larger and darker text
    private fun applyTabStyle(isTheme: Boolean) {
        val tvTheme = requireView().findViewById<KiwiTextView>(R.id.tv_theme)!!
        tvTheme.paint.isFakeBoldText = isTheme
        val tvBackground = requireView().findViewById<KiwiTextView>(R.id.tv_background)!!
        tvBackground.paint.isFakeBoldText = !isTheme

        // Bold is set even when detached, but sizes and colours need an activity for the colour
        // lookup; with false the background label gets 23dip in base_101010 and the theme label
        // 19dip in base_8b8b8b.
        activity?.let {
            if (isTheme) {
                tvTheme.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
                tvTheme.setTextColor(ContextCompat.getColor(it, R.color.base_101010))
                tvBackground.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19F)
                tvBackground.setTextColor(ContextCompat.getColor(it, R.color.base_8b8b8b))
            } else {
                tvBackground.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
                tvBackground.setTextColor(ContextCompat.getColor(it, R.color.base_101010))
                tvTheme.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19F)
                tvTheme.setTextColor(ContextCompat.getColor(it, R.color.base_8b8b8b))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the child on screen receives the result; a hidden tab gets nothing.
        mCurrFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.ishidden = hidden
    }

    override fun onPause() {
        super.onPause()
        // While hidden, a pause keeps action_from; only a visible pause clears it.
        if (ishidden) return
        action_from = ""
    }

    override fun onResume() {
        super.onResume()
        if (ishidden) return
    }

    override fun onStop() {
        super.onStop()
        mFeelDialog?.release()
    }

    override fun initViews() {
        requireView().findViewById<ImageView>(R.id.ivNext)!!.setOnClickListener {
            activity?.let { it1 ->
                MineSkinActivity.start(it1, Intent().apply {
                    // The assignment writes the imported MineSkinActivity companion member, not an
                    // Intent extra; it is true only while the background tab is current.
                    IS_MINE_BG = mCurrFragment == mBackgroundFragment
                })
            }
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun loadData() {
    }

    override fun initListeners() {
        // initFragments runs here, so the let blocks in initEvents find non-null children if
        // initEvents runs afterwards.
        showGone()
        initFragments()
    }

    @SuppressLint("SetTextI18n")
    override fun initEvents() {
        // The theme tab is the default; mCurrFragment is still null here, so the switch starts
        // with no previous child.
        applyTabStyle(true)
        mSkinFragment?.let {
            switchFragment(R.id.theme_frameLayout, mCurrFragment, it, mSkinFragmentTag)
        }
        mCurrFragment = mSkinFragment
        // Tab labels are read again from resources on a language change; observing with this
        // fragment as owner ties the subscription to its lifecycle.
        LiveEventBus.get("LANGUAGE_CHANGE", String::class.java).observe(this, Observer {
            requireView().findViewById<KiwiTextView>(R.id.tv_theme)!!.text = getString(R.string.module_theme)
            requireView().findViewById<KiwiTextView>(R.id.tv_background)!!.text = getString(R.string.module_background)
        })

        LiveEventBus.get("CHECK_BACKGROUND_CATEGORY", String::class.java).observe(this,  Observer<String> { s ->
            mBackgroundFragment?.let {
                // The category is chosen before the switch, so the tab opens already on the
                // requested category.
                it.selectCategory(s)
                applyTabStyle(false)
                switchFragment(R.id.theme_frameLayout, mCurrFragment, it, mBgFragmentTag)
                mCurrFragment = it
            }
        })

        LiveEventBus.get("CHECK_THEME_CATEGORY", String::class.java).observe(this,  Observer<String> { s ->
            mSkinFragment?.let {
                it.selectCategory(s)
                applyTabStyle(true)
                switchFragment(R.id.theme_frameLayout, mCurrFragment, it, mSkinFragmentTag)
                mCurrFragment = it
            }
        })
    }

    override fun onPostInit() {
        super.onPostInit()
        // One handler serves all three views and dispatches on the clicked view's id.
        setOnClickNoRepeat(requireView().findViewById<KiwiTextView>(R.id.tv_theme)
            ,requireView().findViewById<KiwiTextView>(R.id.tv_background)
            ,requireView().findViewById<ImageView>(R.id.iv_feel_keyboard)
        ){
            when(it.id) {
                R.id.tv_background -> {
                    applyTabStyle(false)
                    mBackgroundFragment?.let {
                        switchFragment(R.id.theme_frameLayout, mCurrFragment, it, mBgFragmentTag)
                    }
                    mCurrFragment = mBackgroundFragment
                }
                R.id.tv_theme -> {
                    applyTabStyle(true)
                    mSkinFragment?.let {
                        switchFragment(R.id.theme_frameLayout, mCurrFragment, it, mSkinFragmentTag)
                        mCurrFragment = it
                    }
                }
                R.id.iv_feel_keyboard -> {
                    activity?.let { act ->
                        if (mFeelDialog == null) {
                            mFeelDialog = CurKeyboardFeelDialog(act)
                        }
                        mFeelDialog?.show()
                    }
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater): View {
        // With a null parent, layout params on the layout's root element are not applied at
        // inflation.
        val rootView: View = inflater.inflate(R.layout.fragment_theme, null)
        return rootView
    }
}
