/*
 * Builds the settings screen: five setting lists filled from the view model, two language labels
 * that switch the app language, and one click dispatcher for every list row. initValue must run
 * before initListeners, because initValue applies the saved language and creates the lateinit
 * adapters that initListeners then fills. Tapping a language label runs applyLanguage, which
 * changes the locale and calls initListeners again to reload texts, colors and list data.
 * handleClick maps each row's type either to a boolean preference flip or to opening another
 * screen, dialog, browser page or share sheet.
 */
package com.draviria.universal.keyboard.setting

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.banner.ViewModelFragment
import app.cache.util.CacheUtil
import app.common.ClickUtils
import app.common.DeviceUtils
import app.common.SharedPrefs
import language.support.util.MultiLanguageUtil as LanguageUtils
import app.share.shareText
import app.common.InputMethodUtils.isInputMethodEnabled
import app.util2.openBrowserWithUrl
import com.jeremyliao.liveeventbus.LiveEventBus
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.input.utils.NotificationUtils
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.about.AboutUsActivity
import com.draviria.universal.keyboard.feedback.FeedbackActivity
import com.draviria.universal.keyboard.setting.adapter.SettingAdapter
import com.draviria.universal.keyboard.setting.dialog.SimpleInfoDialog
import common.support.base.BaseApp
import common.support.ext.gotoMarket
import common.support.ext.showCenterToastByResId
import ime.keyboard.model.KeyboardModeManager
import ime.keyboard.model.KeyboardSettings
import kotlinx.android.synthetic.main.fragment_setting.*

class SettingFragment : ViewModelFragment<SettingViewModel>() {
    // One adapter per section list. All five are lateinit, so reading any of them before initValue
    // assigns it throws.
    private lateinit var languageAdapter: SettingAdapter
    private lateinit var inputAdapter: SettingAdapter
    private lateinit var keyboardAdapter: SettingAdapter
    private lateinit var translateAdapter: SettingAdapter
    private lateinit var otherAdapter: SettingAdapter
    // Type 2 belongs to tv_language_kk and type 3 to tv_language_ru. initValue overwrites this
    // start value with the saved one.
    private var curLanguageType = 2
    // Holds the value from the last onHiddenChanged call, so onPause can tell whether the fragment
    // is currently shown.
    private var ishidden  = false
    override fun getViewModelClass(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    override var isNeedLazyLoad  = false

    override fun createContentView(inflater: LayoutInflater): View {
        // The view is inflated with a null parent, so layout params set on the layout's root are
        // not applied.
        return View.inflate(activity, R.layout.fragment_setting, null)
    }
    override fun loadData() {

    }

    // Called at setup and again from applyLanguage, so every text here is read from resources in
    // the current locale. The section ids passed to getSettingItems are not in screen order:
    // translate uses 5 and other uses 4.
    override fun initListeners() {
        updateLanguageTextColors()
        tv_setting.text = resources.getString(R.string.setting)
        tv_language_title.text = resources.getString(R.string.keyboard_language)
        tv_input_title.text = resources.getString(R.string.input_setting)
        tv_keyboard_title.text = resources.getString(R.string.keyboard_settings)
        tv_translate_title.text = resources.getString(R.string.translate_settings)
        tv_other_title.text = resources.getString(R.string.other)
        // With no attached context the lists keep their previous data, while the titles above are
        // still updated.
        attachedContext  ?. let {
            languageAdapter.setNewData(viewModel.getSettingItems(it , 1))
            inputAdapter.setNewData(viewModel.getSettingItems( it , 2))
            keyboardAdapter.setNewData(viewModel.getSettingItems(it , 3))
            translateAdapter.setNewData(viewModel.getSettingItems(it , 5))
            otherAdapter.setNewData(viewModel.getSettingItems(it , 4))
        }
        // When the version name is null the label reads just "Version ".
        tv_version_size.text = "Version " + (DeviceUtils.getVersionName(activity)?:"")
    }

    override fun initValue() {
        super.initValue()
        showGone()
        // The saved language is applied before the adapters are built, so the UI starts in the
        // stored language; 2 is used when nothing has been saved yet. The other screens follow it.
        LanguageUtils.getInstance().setLanguage(requireActivity(), SharedPrefs.getInt2("save_language", 2))
        // Posts an empty string, so receivers only learn that the language changed, not which one
        // it is.
        LiveEventBus.get("LANGUAGE_CHANGE", String::class.java).post("")
        curLanguageType = SharedPrefs.getInt2("save_language", 2)
        // All five adapters are wired the same way: a row tap and a switch tap both go to
        // handleClick with the item's type. finishInitialize is called only after the adapter is
        // attached to its RecyclerView.
        inputAdapter = SettingAdapter().apply {
            setOnSettingItemSwitchClickListener {
                handleClick(it.type)
            }
            setOnSettingClickListener {
                handleClick(it.type)
            }
        }

        rv_input_settings.adapter = inputAdapter
        inputAdapter.finishInitialize()
        keyboardAdapter = SettingAdapter().apply {
            setOnSettingItemSwitchClickListener {
                handleClick(it.type)
            }
            setOnSettingClickListener {
                handleClick(it.type)
            }
        }
        rv_keyboard_settings.adapter = keyboardAdapter
        keyboardAdapter.finishInitialize()
        translateAdapter= SettingAdapter().apply {
            setOnSettingItemSwitchClickListener {
                handleClick(it.type)
            }
            setOnSettingClickListener {
                handleClick(it.type)
            }
        }
        rv_translate_settings.adapter = translateAdapter
        translateAdapter.finishInitialize()
        languageAdapter = SettingAdapter().apply {
            setOnSettingItemSwitchClickListener {
                handleClick(it.type)
            }
            setOnSettingClickListener {
                handleClick(it.type)
            }
        }
        rv_languages.adapter = languageAdapter
        languageAdapter.finishInitialize()
        otherAdapter = SettingAdapter().apply {
            setOnSettingItemSwitchClickListener {
                handleClick(it.type)
            }
            setOnSettingClickListener {
                handleClick(it.type)
            }
        }
        rv_other.adapter = otherAdapter
        otherAdapter.finishInitialize()

    }

    // The steps run in a fixed order: set the locale, rebuild the texts and lists in the new
    // locale, broadcast the change, then redraw the notification. The notification uses
    // keyboard_screen_trans, which is false when it was never set.
    private fun applyLanguage( languageType :Int) {
       LanguageUtils.getInstance().setLanguage(
            requireActivity(),
            languageType
        )
        initListeners()
        LiveEventBus.get("LANGUAGE_CHANGE", String::class.java).post("")
        NotificationUtils.getInstance().showNotification(KeyboardSettings.getBooleanWithDefault("keyboard_screen_trans", false))
    }
    // Worked case: with curLanguageType 3, tv_language_ru gets base_3478F5 and tv_language_kk gets
    // base_8b8b8b. Any value other than 2 or 3 greys both labels. Without a context nothing
    // changes.
    private fun updateLanguageTextColors() {
        val context = attachedContext
        if ( context != null) {
            val selectedColor = ContextCompat.getColor(context, R.color.base_3478F5)
            val normalColor = ContextCompat.getColor(context, R.color.base_8b8b8b)
            tv_language_kk.setTextColor(if (curLanguageType == 2) selectedColor else normalColor)
            tv_language_ru.setTextColor(if (curLanguageType == 3) selectedColor else normalColor)
        }
    }

    var action_from = ""
    override fun onViewClicked() {
        super.onViewClicked()
        // The guards make tapping the language that is already selected do nothing. Because
        // curLanguageType is set before applyLanguage runs, the recolor inside initListeners
        // highlights the new choice.
        SettingFragment@this.setOnClickNoRepeat(tv_language_kk, tv_language_ru, block = {
            when(it.id) {
                R.id.tv_language_kk -> {
                    if (curLanguageType != 2) {
                        curLanguageType = 2
                        applyLanguage(curLanguageType)
                    }
                }
                R.id.tv_language_ru -> {
                    if (curLanguageType != 3) {
                        curLanguageType = 3
                        applyLanguage(curLanguageType)
                    }
                }
            }
        })

    }


    // Hiding the fragment clears action_from.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.ishidden = hidden
        if (hidden) {
            action_from = ""
        }
    }

    // action_from is cleared here only while the fragment is visible. When it is hidden,
    // onHiddenChanged has already cleared it.
    override fun onPause() {
        super.onPause()
        if (ishidden) return
        action_from = ""
    }


    override fun onResume() {
        super.onResume()
        if (ishidden) {
        }
    }


    override fun initViews() {

    }

    override fun initEvents() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        
    }

    // Dispatches a click from one of the setting lists by its item type
    private fun handleClick(clickType: Int) {
        // Each toggle branch reads its flag with a default of true and stores the opposite. For
        // example, the first tap on an unset key reads true and writes false. Every navigation
        // branch runs only while an activity is attached.
        when (clickType) {
            200002 -> {
                val isOn = SharedPrefs.getBooleanOr("setting_switch_language_russia", true)
                SharedPrefs.putValue("setting_switch_language_russia", !isOn)
            }
            200004 -> {
                val isOn = SharedPrefs.getBooleanOr("setting_switch_language_latin", true)
                SharedPrefs.putValue("setting_switch_language_latin", !isOn)
            }
            200008 -> {
                activity?.let {
                    val intent = Intent()
                    // The source tag "setUpPage" is set through a property scoped to
                    // SoundEffectActivity, which is why the assignment sits inside
                    // with(SoundEffectActivity).
                    with(SoundEffectActivity) { intent.SOUNDEFFECT_FROM_SOURCE = "setUpPage" }
                    SoundEffectActivity.launchWithIntent(it, intent)
                }
            }
            200005 -> {
                val isOn = SharedPrefs.getBooleanOr("keyboard_first_upper_case_model", true)
                SharedPrefs.putValue("keyboard_first_upper_case_model", !isOn)
            }
            200006 -> {
                val isOn = SharedPrefs.getBooleanOr("SETTING_SWITCH_DBCLICK_END", true)
                SharedPrefs.putValue("SETTING_SWITCH_DBCLICK_END", !isOn)
            }
            200007 -> {
                val isOn = SharedPrefs.getBooleanOr("KEY_SETTING_SWITCH_CLIPBOARD", true)
                SharedPrefs.putValue("KEY_SETTING_SWITCH_CLIPBOARD", !isOn)
            }
            200009 -> {
                // In float keyboard mode a toast is shown and the method returns before the font
                // size screen can open.
                if (KeyboardModeManager.isFloatKeyboard()) {
                    showCenterToastByResId(R.string.float_keyboard_no_support_function)
                    return
                }
                activity?.let {
                    val intent = Intent()
                    with(FontSizeActivity) { intent.FONTSIZE_FROM_SOURCE = "setUpPage" }
                    FontSizeActivity.startFontSizeActivityWithIntent(it, intent)
                }
            }
            200010 -> {
                activity?.let {
                    FeedbackActivity.startWithIntent(it, Intent())

                }
            }
            200011 -> {
                activity?.let {
                    val intent = Intent()
                    // The about screen opens with the page value "centerPage".
                    AboutUsActivity.launcher.setPage(intent, "centerPage")
                    AboutUsActivity.launcher.startWithIntent(it, intent)
                }

            }
            200012 -> {
                activity?.let {
                    val appLink = getString(R.string.share_app_tip)

                    shareText(it, appLink)
                }

            }
            200013 -> {
                // The cache is cleared and the toast appears only when the input method is
                // enabled; otherwise the click does nothing.
                if (isInputMethodEnabled(activity)) {
                    CacheUtil.clearCache(requireContext())
                    showCenterToastByResId(R.string.clear_over)
                }

            }
            200014 -> {
                // Taps that ClickUtils reports as fast are ignored, so quick repeated taps cannot
                // stack dialogs.
                if (!ClickUtils.isFastClick()) {
                    activity?.let {
                        val noLike = getString(R.string.no_like)
                        val description = getString(R.string.do_you_like_app)
                        val like = getString(R.string.like_it)
                        // Two dialogs in sequence. Confirming the first opens a second dialog,
                        // whose confirm stores USE_COUNT as 4 and opens the market page for this
                        // package. Cancelling the first stores the same value and opens feedback
                        // instead.
                        SimpleInfoDialog(it, true, true, null, description, noLike, like, 0).apply {
                            setOnConfirmClickListener {
                                val description = getString(R.string.go_to_play_evaluation_desc)
                                val like = getString(R.string.go_to_play_evaluation)

                                SimpleInfoDialog(it, true, true, null, description, null, like, 0).apply {
                                    setOnConfirmClickListener {
                                       SharedPrefs.putInt("USE_COUNT", 4)
                                        it.gotoMarket(it.packageName)

                                    }
                                }.show()
                            }
                            setOnCancelClickListener {
                                SharedPrefs.putInt("USE_COUNT", 4)
                                FeedbackActivity.startWithIntent(it, Intent())


                            }
                        }.show()
                    }
                }
            }
            200015 -> {
                activity?.let {
                    ScreenTransSettingActivity.launcher.start(it)
                }
            }
            200016 -> {
               activity?.let { it.openBrowserWithUrl("https://chat.whatsapp.com/ExampleGroupInvite") }
            }
            200017 -> {
                activity?.let {
                    it.openBrowserWithUrl("https://t.me/+ExampleChannel")
                }
            }
            // This branch both saves the flag and pushes the new value to the running input
            // method. The safe calls skip the push when no instance or container exists, and the
            // saved flag still changes.
            200018 -> {
                val isOn = SharedPrefs.getBooleanOr("SETTING_SWITCH_SHOW_NUM", true)
                SharedPrefs.putValue("SETTING_SWITCH_SHOW_NUM", !isOn)
                MainInputIME.getInstance()?.skbContainer?.setShowFirstNumber(!isOn)
            }
            200019 -> {
                activity?.let {
                    val intent = Intent()
                    // The font type screen opens with the same "setUpPage" source value that the
                    // sound and font size screens receive.
                    FontTypeActivity.launcher.setPage(intent, "setUpPage")
                    FontTypeActivity.launcher.startWithIntent(it, intent)
                }
            }
        }
    }

}
