/*
 * Shows a screen where the user types into a text field, with the soft keyboard open, to try out a
 * skin or font under a cover image. Callers build an Intent, set the companion extension
 * properties on it and pass it to launch. readIntentExtras copies those extras into fields, and
 * setupViews relies on them to load the cover and pick the hint. The same two flags choose the
 * pageType reported to KeyRecordTracker in onStart and onStop. Back, share and the scroll view
 * each hide the keyboard before acting, and share captures rl_share as a bitmap for shareImage.
 */
package com.draviria.universal.keyboard.skin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import app.common.BitmapUtils
import app.common.IntentBooleanExtra
import app.common.SharedPrefs
import app.common.StringExtraDelegate
import app.image.transform.ImageOptions
import app.keyboard.report.KeyRecordTracker
import app.keyboard.report.PageRegistry
import app.model.SkinAttemptViewModel
import app.share.shareImage
import app.util2.KeyboardUtils
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseVmActivity
import com.draviria.universal.keyboard.main.PersonActivity
import common.support.img.glide.loadImage
import kotlinx.android.synthetic.main.activity_skin_attempt.*

/**
 * 皮肤体验界面
 */
class SkinAttemptActivity : BaseVmActivity<SkinAttemptViewModel>() {
    // An empty value means no cover, and setupViews then shows the default drawable instead.
    private var themeCoverPath: String = ""
    override var isNeedTitleBar: Boolean = false
    private var isFromCustom = false
    private var isFromFont = false

    private fun shareTheme() {
        // The cast throws ClassCastException if rl_share is not a RelativeLayout in the layout.
        val rl = rl_share as RelativeLayout
        val bitmap = BitmapUtils.captureView(rl)
        shareImage(this, bitmap, getString(R.string.share_app_tip), "theme share image")
    }

    override fun readIntentExtras(bundle: Bundle?): Boolean {
        // orEmpty turns a missing extra into an empty string, which setupViews treats as no cover.
        themeCoverPath = intent.ThemeCoverUrl.orEmpty()
        isFromFont = intent.isFromFont
        isFromCustom = intent.isFromCustom
        return super.readIntentExtras(bundle)
    }

    override fun setupViews() {
        initBaseViews()
        if (!TextUtils.isEmpty(themeCoverPath)) {
            // Loads the cover with rounded corners turned off.
            iv_theme_cover.loadImage(themeCoverPath, ImageOptions().apply {
                roundCorner = false
            })
        } else {
            iv_theme_cover.setImageResource(R.drawable.mine_skin_collect_default)
        }

        // Focus is requested before showKeyboard so the keyboard opens on this field.
        et_feel_input.requestFocus()
        et_feel_input.isFocusable = true
        //显示软键盘
        KeyboardUtils.showKeyboard(et_feel_input)
        SharedPrefs.getBooleanOr("cur_skin_has_sound", false)
        // Both flags set the same hint; with neither set, the hint from the layout stays.
        if (isFromCustom) {
            et_feel_input.hint = getString(R.string.input_content_feel_keyboard)
        }
        if (isFromFont) {
            et_feel_input.hint = getString(R.string.input_content_feel_keyboard)
        }
    }

    override fun getViewModelClass(): Class<SkinAttemptViewModel> {
        return SkinAttemptViewModel::class.java
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_skin_attempt
    }

    override fun onViewClicked() {
        super.onViewClicked()
        // Tapping the scroll view only dismisses the keyboard, while back also finishes and share
        // also captures the view.
        setOnViewsClickListener(iv_back, iv_share, sv_view) { v ->

            when (v.id) {
                R.id.sv_view -> {
                    KeyboardUtils.hideKeyboard(et_feel_input)
                }
                R.id.iv_share -> {
                    KeyboardUtils.hideKeyboard(et_feel_input)
                    shareTheme()
                }
                R.id.iv_back -> {
                    KeyboardUtils.hideKeyboard(et_feel_input)
                    finish()
                }
                else -> {
                }
            }
        }
    }

    // Plays the back-fade transition after the base finish on every exit path.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_back_fade_in, R.anim.anim_back_fade_out);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaces the default open animation with the enter-fade pair.
        overridePendingTransition(R.anim.anim_enter_fade_in, R.anim.anim_enter_fade_out)
        PersonActivity.jumpSkinStore = true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(et_feel_input)

        KeyRecordTracker.reportPageStop("experiencePage")
    }

    override fun onStart() {
        super.onStart()
        // Font is checked first, so if both flags are true the report uses "font"; with neither
        // flag set it falls back to "skin".
        if (isFromFont) {
            KeyRecordTracker.reportPageEventWithExt("experiencePage", pageType = "font")
        } else if (isFromCustom) {
            KeyRecordTracker.reportPageEventWithExt("experiencePage", pageType = "customSkin")
        } else {
            KeyRecordTracker.reportPageEventWithExt("experiencePage", pageType = "skin")
        }
    }

    override fun onStop() {
        // Records the current page id under fromPageId, and reports before super.onStop runs.
        val ext = hashMapOf<String, String>()
        ext["fromPageId"] = PageRegistry.currentPageId
        if (isFromFont) {
            KeyRecordTracker.reportPageExtEvent("experiencePage", ext, "font")
        } else if (isFromCustom) {
            KeyRecordTracker.reportPageExtEvent("experiencePage", ext, "customSkin")
        } else {
            KeyRecordTracker.reportPageExtEvent("experiencePage", ext, "skin")
        }
        super.onStop()
    }

    // Any activity started for a result from here also plays the back-fade transition.
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.anim_back_fade_in, R.anim.anim_back_fade_out);
    }

    companion object {

        fun launch(context: Context, intent: Intent) {
            // Overwrites the intent's target with this activity, so the caller's intent only needs
            // to carry the extras.
            intent.setClassName(context, SkinAttemptActivity::class.java.name)
            context.startActivity(intent)
        }

        /**
         * These are stored as intent extras, so set them on the intent before launch;
         * readIntentExtras reads them back.
         */
        var Intent.ThemeCoverUrl: String? by StringExtraDelegate()
        var Intent.isFromFont by IntentBooleanExtra()
        var Intent.isFromCustom by IntentBooleanExtra()

    }
}
