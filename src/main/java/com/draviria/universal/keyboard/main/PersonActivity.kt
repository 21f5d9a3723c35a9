package com.draviria.universal.keyboard.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.LiveBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmActivity
import com.draviria.universal.keyboard.emoticon.EmoticonFragment
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The home screen: the skin, emoticon and settings tabs in main_frameLayout, switched by the bottom
 * bar. It reads the launch extras once resumed and in onNewIntent: action_type in the codes of
 * IntentRouter's links and AppRouter.navigateToOutWeb (pushes come as those links, see AppRouter.openPage),
 * target_id, outweb_url and is_start_form_input_guide. studyFun (14) names a page the app does not hold:
 * the home screen opens as it is.
 */
@Route(path = "/main/person")
class PersonActivity : BaseVmActivity<BaseViewModel>() {

    companion object {
        const val IS_START_FORM_INPUT_GUIDE = "is_start_form_input_guide"
        const val ACTION_TYPE = "action_type"
        const val TARGET_ID = "target_id"
        const val OUTWEB_URL = "outweb_url"

        /** action_type: IntentRouter's link types and AppRouter.navigateToOutWeb's page. */
        const val ACTION_SKIN = 1
        const val ACTION_EMOJI = 2
        const val ACTION_MINE = 4
        const val ACTION_DIY = 5
        const val ACTION_YAN_SKIN = 6
        /**
         * Opens outweb_url with ACTION_VIEW; no tab is switched.
         */
        const val ACTION_OUTWEB = 7

        /**
         * Tab numbers index TAB_FRAGMENTS and the tab views in selectTab, in this order.
         */
        const val TAB_SKIN = 0
        const val TAB_EMOTICON = 1
        const val TAB_SETTING = 2

        /** The tabs' fragments, by name: each opens once its class is built. */
        private val TAB_FRAGMENTS = arrayOf(
            "com.draviria.universal.keyboard.skin.ThemeFragment",
            "com.draviria.universal.keyboard.emoticon.EmoticonFragment",
            "com.draviria.universal.keyboard.setting.SettingFragment"
        )

        /** Set when a skin is being tried; the home screen then comes back on the skin tab. */
        @JvmStatic
        var jumpSkinStore = false

        /**
         * setClass keeps the caller's extras, which handleIntent reads.
         */
        fun start(context: Context, intent: Intent) {
            intent.setClass(context, PersonActivity::class.java)
            context.startActivity(intent)
        }
    }

    override var isNeedTitleBar = false

    private var currentFragment: Fragment? = null

    /**
     * -1 until the first tab is chosen, so the first selectTab always runs.
     */
    var currentTab = -1
        private set

    override fun getLayoutId(): Int = R.layout.activity_person

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun bindTabClicks() {
        setOnViewsClickListener(
            findViewById<View>(R.id.tab_skin),
            findViewById<View>(R.id.tab_emoticon),
            findViewById<View>(R.id.tab_setting)
        ) {
            when (it.id) {
                R.id.tab_skin -> selectTab(TAB_SKIN)
                R.id.tab_emoticon -> selectTab(TAB_EMOTICON)
                R.id.tab_setting -> selectTab(TAB_SETTING)
            }
        }
    }

    /** The tabs' labels follow the app language chosen on the settings tab. */
    override fun observeEvents() {
        LiveBus.observe2<String>("LANGUAGE_CHANGE", this) {
            // The labels are re-read from resources; the event's value is not used.
            findViewById<TextView>(R.id.tab_skin).text = getString(R.string.person_tab_skin)
            findViewById<TextView>(R.id.tab_emoticon).text = getString(R.string.person_tab_emoticon)
            findViewById<TextView>(R.id.tab_setting).text = getString(R.string.person_tab_setting)
        }
    }

    override fun clickDefaultTab() {
        selectTab(TAB_SKIN)
    }

    /** The launch extras are read once the tabs are resumed, so the tab opened hears its category. */
    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume; handleIntent removes the action extras, so a later resume does not
        // repeat the action.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is handled here and again at onPostResume; its extras are gone by then,
        // so it acts once.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Cleared before switching, so the skin tab is forced only once per try.
        if (jumpSkinStore) {
            jumpSkinStore = false
            selectTab(TAB_SKIN)
        }
    }

    /** A picture picked on the skin tab comes back here, where the picker was started; the tab on screen takes it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only currentFragment gets the result, not the other tabs.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /** Shows the tab's fragment in main_frameLayout and marks its tab; a tab whose class is not built stays empty. */
    fun selectTab(tab: Int) {
        // Re-selecting the shown tab does nothing, so its fragment is not rebuilt.
        if (tab == currentTab) return
        currentTab = tab
        val tabs = intArrayOf(R.id.tab_skin, R.id.tab_emoticon, R.id.tab_setting)
        // Marks only the chosen tab view; the array's order matches TAB_SKIN, TAB_EMOTICON,
        // TAB_SETTING.
        tabs.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == tab }
        val tag = TAB_FRAGMENTS[tab]
        // A fragment already added under its class name is reused; otherwise one is built by name.
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: try {
            // A class that is absent or cannot be built throws Fragment.InstantiationException,
            // caught below.
            supportFragmentManager.fragmentFactory.instantiate(classLoader, tag)
        } catch (e: Fragment.InstantiationException) {
            e.printStackTrace()
            null
        } ?: return
        // replaceFragment gets the outgoing fragment and the same tag the lookup above uses.
        replaceFragment(R.id.main_frameLayout, currentFragment, fragment, tag)
        currentFragment = fragment
    }

    /** Opens what the launch extras ask for. From the guide, the home screen opens on the skin tab. */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // The guide flag only picks the skin tab; an action below can still switch tabs.
        if (intent.getBooleanExtra(IS_START_FORM_INPUT_GUIDE, false)) selectTab(TAB_SKIN)
        // -1 when absent matches no action, so only the guide flag applies.
        val actionType = intent.getIntExtra(ACTION_TYPE, -1)
        // A missing target_id is posted as "-1".
        val targetId = intent.getIntExtra(TARGET_ID, -1)
        when (actionType) {
            // skin and yanSkin: a theme category; diy: a background category (the custom backgrounds are there)
            ACTION_SKIN, ACTION_YAN_SKIN -> {
                selectTab(TAB_SKIN)
                // The category id travels as a string, e.g. 12 as "12".
                LiveEventBus.get("CHECK_THEME_CATEGORY", String::class.java).post(targetId.toString())
            }
            ACTION_DIY -> {
                selectTab(TAB_SKIN)
                LiveEventBus.get("CHECK_BACKGROUND_CATEGORY", String::class.java).post(targetId.toString())
            }
            ACTION_EMOJI -> {
                // The category goes straight to the fragment; it is skipped when currentFragment
                // is not an EmoticonFragment.
                selectTab(TAB_EMOTICON)
                (currentFragment as? EmoticonFragment)?.selectCategory(targetId.toString())
            }
            ACTION_MINE -> selectTab(TAB_SETTING)
            ACTION_OUTWEB -> {
                val url = intent.getStringExtra(OUTWEB_URL)
                // A null or empty URL opens nothing.
                if (!url.isNullOrEmpty()) {
                    // With no app to view the URL, the exception is printed and the home screen
                    // stays.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Handled once: the activity is reused, and a later resume must not open the page or tab again.
        intent.removeExtra(ACTION_TYPE)
        // target_id and outweb_url stay; without action_type they do nothing.
        intent.removeExtra(IS_START_FORM_INPUT_GUIDE)
    }
}
