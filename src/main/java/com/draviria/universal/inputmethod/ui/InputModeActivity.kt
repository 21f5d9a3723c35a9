/*
 * Shows a consent dialog over this activity that the user cannot close by touching outside it, and
 * records whether the user agrees or refuses through InputModeConfig. initListener reads the
 * isFirst extra and builds a CommonDialog, and setupDialog then wires that dialog's views. The two
 * language tabs flip isChinese and call setupAgreementText, which picks one of four texts by
 * isChinese and isFirst and styles it through applyColorSpans and applyBoldSpans. Agree or refuse
 * stores a mode, asks the view model for a skin list, dismisses the dialog and finishes with
 * RESULT_OK. The activity also finishes in onStop, so leaving it ends it.
 */
package com.draviria.universal.inputmethod.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.input.InputModeConfig
import app.common.ContextDimenUtil
import app.common.StringUtils
import app.common.widget.dialog.BaseDialog
import app.common.widget.dialog.CommonDialog
import app.common.widget.dialog.DialogViewHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.activity.BaseActivity
import com.draviria.universal.inputmethod.ui.viewModel.KeyBoardActivityModel
import common.support.base.dialog.ViewConvertListener

/**
 *explain：选择输入法模式
 */
@Route(path = "/keyborad/input/inputmode")
class InputModeActivity : BaseActivity() {

    /**
     * Held in the companion so callers can read the value from the class without an instance.
     */
    companion object {
        val INPUTMODE_ACTIVITY_RESULTCODE = 9001
    }

    /**
     * Created in onCreate after super.onCreate. The click handlers reach it with safe calls, so if
     * it is null they skip the skin request but still store the mode and close.
     */
    private var viewModel: KeyBoardActivityModel? = null
    /**
     * Set from the launching intent in initListener and read by setupAgreementText. When true, it
     * selects the long first-run texts and leaves the function TextView untouched.
     */
    private var isFirst = false

    /**
     * Chinese first-run text. applyColorSpans colours from its first 《 to its first 》 and from its
     * last 《 to its last 》, so both bracketed titles must stay in the text for the spans to land
     * on them.
     */
    private val firstContentZh =
        "感谢您使用BARMAK输入法!\n" +
        "\t\t\t您的信任对我们至关重要,我们深知您对个人信息和隐私保护的重视,请在使用前充分阅读《用户协议》和《隐私协议》全部条款.\n\n" +
        "\t\t\t如您同意上述协议,您将进入到完整体验模式,体验到精准的输入和更丰富的功能,部分使用数据将上传到云端用于提供云词库、语音、翻译等服务.\n\n" +
        "\t\t\t如您拒绝上述协议,您将进入到基础打字模式.您可以继续使用我们的服务,但仅可以使用基础的文字符号输入功能,不能使用语音、翻译、皮肤表情等云服务."

    /**
     * Counterpart of firstContentZh for the other language tab, shown when isFirst is true. Its
     * colour spans run from the first « to the first », and from the last « to the last ».
     */
    private val firstContentUg =
        "\u0628\u0627\u0631\u0645\u0627\u0642 \u0643\u0649\u0631\u06af\u06c8\u0632\u06af\u06c8\u0686\u0646\u0649 \u0626\u0649\u0634\u0644\u06d5\u062a\u0643\u0649\u0646\u0649\u06ad\u0649\u0632\u06af\u06d5 \u0631\u06d5\u06be\u0645\u06d5\u062a!\n" +
        "\t\t\t\u0633\u0649\u0632\u0646\u0649\u06ad \u0626\u0649\u0634\u06d5\u0646\u0686\u0649\u06ad\u0649\u0632 \u0628\u0649\u0632 \u0626\u06c8\u0686\u06c8\u0646 \u0626\u0649\u0646\u062a\u0627\u064a\u0649\u0646 \u0645\u06c7\u06be\u0649\u0645\u060c \u0628\u0649\u0632 \u0633\u0649\u0632\u0646\u0649\u06ad \u0634\u06d5\u062e\u0633\u0649\u064a \u0626\u06c7\u0686\u06c7\u0631 \u06cb\u06d5 \u0634\u06d5\u062e\u0633\u0649\u064a \u0633\u0649\u0631\u0646\u0649 \u0642\u0648\u063a\u062f\u0627\u0634\u0642\u0627 \u0626\u06d5\u06be\u0645\u0649\u064a\u06d5\u062a \u0628\u06d0\u0631\u0649\u062f\u0649\u063a\u0627\u0646\u0644\u0649\u0642\u0649\u06ad\u0649\u0632\u0646\u0649 \u064a\u0627\u062e\u0634\u0649 \u0628\u0649\u0644\u0649\u0645\u0649\u0632\u060c \u0633\u0649\u0632 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0634\u062a\u0649\u0646 \u0628\u06c7\u0631\u06c7\u0646\u00ab \u0626\u0627\u0628\u06c7\u0646\u0649\u0686\u0649\u0644\u0627\u0631 \u0643\u06d0\u0644\u0649\u0634\u0649\u0645\u0649\u00bb \u06cb\u06d5\u00ab \u0634\u06d5\u062e\u0633\u0649\u064a \u0633\u0649\u0631 \u0643\u06d0\u0644\u0649\u0634\u0649\u0645\u0649\u00bb \u0646\u0649\u06ad \u0628\u0627\u0631\u0644\u0649\u0642 \u0645\u0627\u062f\u062f\u0649\u0644\u0649\u0631\u0649\u0646\u0649 \u062a\u0648\u0644\u06c7\u0642 \u0626\u0648\u0642\u06c7\u067e \u0686\u0649\u0642\u0649\u06ad.\n\n" +
        "\t\t\t\u0626\u06d5\u06af\u06d5\u0631 \u0633\u0649\u0632 \u064a\u06c7\u0642\u0649\u0631\u0649\u0642\u0649 \u0643\u06d0\u0644\u0649\u0634\u0649\u0645\u06af\u06d5 \u0642\u0648\u0634\u06c7\u0644\u0633\u0649\u06ad\u0649\u0632\u060c\u00ab\u062a\u0648\u0644\u06c7\u0642 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u00bb\u06af\u06d5 \u0643\u0649\u0631\u0649\u067e\u060c \u062a\u06d0\u062e\u0649\u0645\u06c7 \u0645\u06c7\u0643\u06d5\u0645\u0645\u06d5\u0644 \u0628\u0648\u0644\u063a\u0627\u0646 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634 \u06cb\u06d5 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0644\u0627\u0631\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u06d5\u0644\u06d5\u064a\u0633\u0649\u0632\u060c \u0642\u0649\u0633\u0645\u06d5\u0646 \u0633\u0627\u0646\u0644\u0649\u0642 \u0645\u06d5\u0644\u06c7\u0645\u0627\u062a\u0644\u0627\u0631 \u0633\u06c6\u0632 \u0626\u0627\u0645\u0628\u0649\u0631\u0649 \u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u0649\u062a\u0649\u0631\u0649\u063a\u0627 \u064a\u0648\u0644\u0644\u0649\u0646\u0649\u067e\u060c \u0626\u06d5\u0642\u0644\u0649\u064a \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0644\u0649\u0642 \u0633\u06c6\u0632 \u0626\u0627\u0645\u0628\u0649\u0631\u0649\u060c\u0626\u0627\u06cb\u0627\u0632\u0644\u0649\u0642 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634\u060c \u062a\u06d5\u0631\u062c\u0649\u0645\u06d5 \u0642\u0627\u062a\u0627\u0631\u0644\u0649\u0642 \u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u06d5\u062a\u0644\u06d5\u0631\u06af\u06d5 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0644\u0649\u062f\u06c7.\n\n" +
        "\t\t\t\u0626\u06d5\u06af\u06d5\u0631 \u0633\u0649\u0632 \u064a\u06c7\u0642\u0649\u0631\u0649\u0642\u0649 \u0643\u06d0\u0644\u0649\u0634\u0649\u0645\u0646\u0649 \u0631\u06d5\u062a \u0642\u0649\u0644\u0633\u0649\u06ad\u0649\u0632\u060c \u0633\u0649\u0632 \u00ab\u0626\u0627\u062f\u062f\u0649\u064a \u062e\u06d5\u062a \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634 \u06be\u0627\u0644\u0649\u062a\u0649\u00bb\u06af\u06d5 \u0643\u0649\u0631\u0649\u0633\u0649\u0632. \u0633\u0649\u0632 \u0628\u0649\u0632\u0646\u0649\u06ad \u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u0649\u062a\u0649\u0645\u0649\u0632\u0646\u0649 \u062f\u0627\u06cb\u0627\u0645\u0644\u0649\u0642 \u0626\u0649\u0634\u0644\u06d5\u062a\u0633\u0649\u06ad\u0649\u0632 \u0628\u0648\u0644\u0649\u062f\u06c7\u060c \u0644\u06d0\u0643\u0649\u0646 \u067e\u06d5\u0642\u06d5\u062a\u0644\u0627 \u0626\u0627\u0633\u0627\u0633\u0644\u0649\u0642 \u064a\u06d0\u0632\u0649\u0642 \u06cb\u06d5 \u06be\u06d5\u0631\u067e \u0628\u06d5\u0644\u06af\u0649\u0644\u06d5\u0631\u0646\u0649 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0649\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u06d5\u0644\u06d5\u064a\u0633\u0649\u0632\u060c \u0626\u0627\u06cb\u0627\u0632\u0644\u0649\u0642 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634\u060c \u062a\u06d5\u0631\u062c\u0649\u0645\u06d5\u060c \u062a\u06d5\u06af\u0644\u0649\u0643 \u062a\u0627\u062e\u062a\u0627 \u06cb\u06d5 \u0686\u0649\u0631\u0627\u064a \u0626\u0649\u067e\u0627\u062f\u0649\u0633\u0649 \u0642\u0627\u062a\u0627\u0631\u0644\u0649\u0642 \u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u06d5\u062a\u0644\u06d5\u0631\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u06d5\u0644\u0645\u06d5\u064a\u0633\u0649\u0632. "


    /**
     * Chinese text shown when isFirst is false. Worked colour spans: the first 《 sits at index 26
     * and the first 》 at 31, giving span 26..32; the last pair sits at 33 and 38, giving span
     * 33..39.
     */
    private val basicModeContentZh = "您正在使用基础打字模式，部分功能无法正常使用，请同意《用户协议》和《隐私协议》开启完整体验模式。任何模式下，我们都会保护您的隐私和个人信息安全。"
    /**
     * Text for the other language tab, shown in the private TextView when isFirst is false. It
     * needs at least one « » pair for applyColorSpans.
     */
    private val privateContentUg = "\u0633\u0649\u0632 \u06be\u0627\u0632\u0649\u0631 \u0626\u0627\u062f\u062f\u0649\u064a \u062e\u06d5\u062a \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634 \u06be\u0627\u0644\u0649\u062a\u0649\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06cb\u0627\u062a\u0649\u0633\u0649\u0632\u060c \u0642\u0649\u0633\u0645\u06d5\u0646 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0646\u0649 \u0646\u0648\u0631\u0645\u0627\u0644 \u0626\u0649\u0634\u0644\u06d5\u062a\u0643\u0649\u0644\u0649 \u0628\u0648\u0644\u0645\u0627\u064a\u062f\u06c7\u060c \u00ab \u0626\u0627\u0628\u06c7\u0646\u0649\u0686\u0649\u0644\u0627\u0631 \u0643\u06d0\u0644\u0649\u0634\u0649\u0645\u0649\u00bb \u06cb\u06d5\u00ab \u0634\u06d5\u062e\u0633\u0649\u064a \u0633\u0649\u0631 \u0643\u06d0\u0644\u0649\u0634\u0649\u0645\u0649\u00bb\u0646\u0649 \u0645\u0627\u0642\u06c7\u0644\u0644\u0627\u067e \u062a\u0648\u0644\u06c7\u0642 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u0646\u0649 \u0626\u06d0\u0686\u0649\u06ad.\u0642\u0627\u064a\u0633\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0634 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0628\u0648\u0644\u0633\u06c7\u0646\u060c \u0628\u0649\u0632 \u0633\u0649\u0632\u0646\u0649\u06ad \u0634\u06d5\u062e\u0633\u0649\u064a \u0633\u0649\u0631\u0649\u06ad\u0649\u0632 \u06cb\u06d5 \u0626\u06c7\u0686\u06c7\u0631\u0644\u0649\u0631\u0649\u06ad\u0649\u0632\u0646\u0649\u06ad \u0628\u0649\u062e\u06d5\u062a\u06d5\u0631\u0644\u0649\u0643\u0649\u0646\u0649 \u0642\u0648\u063a\u062f\u0627\u064a\u0645\u0649\u0632."
    /**
     * Shown in the function TextView only when isFirst is false. applyBoldSpans bolds 同意 at index
     * 2 (span 2..4) and the last occurrence of 完整体验模式.
     */
    private val functionContentZh = "如您同意上述协议，您将进入到完整体验模式，体验到精准的输入和更丰富的功能，部分使用数据将上传到云端用于提供云词库、语音、翻译等服务。"
    /**
     * Version of the function text for the other tab. applyBoldSpans searches it for two literal
     * phrases, so both phrases must stay spelled exactly as they appear in that method.
     */
    private val functionContentUg = "\u0626\u06d5\u06af\u06d5\u0631 \u0633\u0649\u0632 \u064a\u06c7\u0642\u0649\u0631\u0649\u0642\u0649 \u0643\u06d0\u0644\u0649\u0634\u0649\u0645\u06af\u06d5 \u0642\u0648\u0634\u06c7\u0644\u0633\u0649\u06ad\u0649\u0632\u060c\u00ab\u062a\u0648\u0644\u06c7\u0642 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u00bb\u06af\u06d5 \u0643\u0649\u0631\u0649\u067e\u060c \u062a\u06d0\u062e\u0649\u0645\u06c7 \u0645\u06c7\u0643\u06d5\u0645\u0645\u06d5\u0644 \u0628\u0648\u0644\u063a\u0627\u0646 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634 \u06cb\u06d5 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0644\u0627\u0631\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u06d5\u0644\u06d5\u064a\u0633\u0649\u0632\u060c \u0642\u0649\u0633\u0645\u06d5\u0646 \u0633\u0627\u0646\u0644\u0649\u0642 \u0645\u06d5\u0644\u06c7\u0645\u0627\u062a\u0644\u0627\u0631 \u0633\u06c6\u0632 \u0626\u0627\u0645\u0628\u0649\u0631\u0649 \u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u0649\u062a\u0649\u0631\u0649\u063a\u0627 \u064a\u0648\u0644\u0644\u0649\u0646\u0649\u067e\u060c \u0626\u06d5\u0642\u0644\u0649\u064a \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0644\u0649\u0642 \u0633\u06c6\u0632 \u0626\u0627\u0645\u0628\u0649\u0631\u0649\u060c\u0626\u0627\u06cb\u0627\u0632\u0644\u0649\u0642 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634\u060c \u062a\u06d5\u0631\u062c\u0649\u0645\u06d5 \u0642\u0627\u062a\u0627\u0631\u0644\u0649\u0642 \u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u06d5\u062a\u0644\u06d5\u0631\u06af\u06d5 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0644\u0649\u062f\u06c7."

    /**
     * Button labels. setupDialog swaps between the Zh pair and the Ug pair whenever a language tab
     * is clicked.
     */
    private val refuseZh = "拒绝"
    private val refuseUg = "قوشۇلمايمەن"
    private val agreeZh = "同意"
    private val agreeUg = "قوشۇلىمەن"
    /**
     * Starts true, which matches the Chinese labels set when the dialog opens. The tab listeners
     * flip it before re-running setupAgreementText.
     */
    private var isChinese = true
    /**
     * Returns the layout inflated for the activity itself. The choices the user sees come from the
     * dialog built in initListener.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_translate
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initData() {


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same overridePendingTransition call also follows finish and startActivityForResult,
        // so opening, launching and closing all use one transition setting.
        overridePendingTransition(-1,-1)
        // The view model must exist before any button click. Clicks can only happen after the
        // dialog is shown, so this holds.
        initViewModel()
    }

    override fun hasLeftIcon(): Boolean {
        return false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(-1,-1)
    }

    /**
     * Because the activity finishes whenever it stops, it never resumes. A user who leaves
     * mid-dialog sees the dialog again only if the activity is launched again.
     */
    override fun onStop() {
        super.onStop()
        finish()

    }
    override fun hasRightText(): Boolean {
        return false
    }

    override fun initListener() {
        // Must run before the dialog builds its views, since setupDialog and setupAgreementText
        // read isFirst. A missing extra or a null intent yields false.
        isFirst = intent?.getBooleanExtra("isFirst", false)?: false
        // The dialog is centred and fixed at 290 by 363 dp. Outside touches do not cancel it, so
        // it closes through the buttons or another dismiss. Its dismiss listener also sets
        // RESULT_OK and finishes, so every dismissal hands RESULT_OK back to the caller.
        CommonDialog.newInstance().setLayoutId(R.layout.dialog_input_model)
            .setConvertListener(object : ViewConvertListener() {
                override fun convert(holder: DialogViewHolder, dialog: BaseDialog) {
                    setupDialog(holder, dialog)
                }
            })
            .setGravity(Gravity.CENTER)
            .setWidth(ContextDimenUtil.dpToPx(this, 290))
            .setHeight(ContextDimenUtil.dpToPx(this, 363))
            .setMargin(0)
            .setOnDismissListener(BaseDialog.OnDismissListener { setResult(Activity.RESULT_OK);finish() })
            .setOutCancel(false)
            .show(supportFragmentManager)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(-1,-1)
    }
    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * ViewModelProvider is scoped to this activity, so repeated calls return the same instance for
     * the activity's lifetime.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(KeyBoardActivityModel::class.java)
    }

    // Function to set up the dialog views and handle actions
    private fun setupDialog(holder: DialogViewHolder, dialog: BaseDialog) {
        // Find the view elements by their IDs
        val viewZhLine = holder.getView<View>(R.id.v_zh_line)
        val viewUigLine = holder.getView<View>(R.id.v_uig_line)
        // tvZh and tvUig act as language tabs. v_zh_line and v_uig_line are markers whose
        // visibility shows which tab is selected.
        val tvZh = holder.getView<TextView>(R.id.tv_zh)
        val tvUig = holder.getView<TextView>(R.id.tv_uig)
        val btvPrivateContent = holder.getView<TextView>(R.id.btv_private_content)
        val btvFunctionContent = holder.getView<TextView>(R.id.btv_function_content)
        val btvRefuse = holder.getView<TextView>(R.id.btv_refuse)
        val btvAgree = holder.getView<TextView>(R.id.btv_agree)

        // Set up the agreement text in the TextView
        setupAgreementText(btvPrivateContent, btvFunctionContent)
        // The buttons open with the labels of the language shown, Chinese, as its tab sets them.
        btvRefuse.text = refuseZh
        btvAgree.text = agreeZh

        // Set click listener for the Uyghur text option
        tvUig.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // isChinese is flipped before setupAgreementText runs, because that method reads
                // it to pick the text.
                isChinese = false
                viewUigLine.visibility = View.VISIBLE
                viewZhLine.visibility = View.INVISIBLE
                btvRefuse.text = refuseUg
                btvAgree.text = agreeUg
                // Each switch rebuilds both texts, with span indexes computed from the newly
                // chosen string, so the spans always match the text on screen.
                setupAgreementText(btvPrivateContent, btvFunctionContent)
            }
        })

        // Set click listener for the Chinese text option
        tvZh.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                isChinese = true
                viewUigLine.visibility = View.INVISIBLE
                viewZhLine.visibility = View.VISIBLE
                btvRefuse.text = refuseZh
                btvAgree.text = agreeZh
                setupAgreementText(btvPrivateContent, btvFunctionContent)
            }
        })

        // Set click listener for the Agree button
        btvAgree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Agreeing gives the full mode, refusing the basic typing mode.
                InputModeConfig.setMode(2)
                // Agree sends "1" to getSkinList and closes at once. Refuse sends "2" and closes
                // after a delay.
                viewModel?.getSkinList("1")
                dialog.dismiss() // Dismiss the dialog
                setResult(Activity.RESULT_OK)
                finish() // Finish the activity
            }
        })

        // Set click listener for the Refuse button
        btvRefuse.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Refuse stores mode 1, where agree stores mode 2.
                InputModeConfig.setMode(1)
                viewModel?.getSkinList("2")
                // The Runnable runs on the button's view after 200 ms. It then dismisses, sets
                // RESULT_OK and finishes, just like the agree path.
                view.postDelayed(object : Runnable {
                    override fun run() {
                        dialog.dismiss() // Dismiss the dialog after a delay
                        setResult(Activity.RESULT_OK)
                        finish() // Finish the activity
                    }
                }, 200)
            }
        })
    }

    // Function to set up the agreement text in the provided TextViews
    private fun setupAgreementText(privateTv: TextView, functionTv: TextView) {
        // LinkMovementMethod lets clickable spans in the text receive taps. The transparent
        // highlight set below hides the tap highlight.
        privateTv.movementMethod = LinkMovementMethod.getInstance()
        // Picks from four texts: Chinese or the other language by isChinese, first-run or basic by
        // isFirst.
        val content = if (isChinese) {
            if (isFirst) {
                firstContentZh // Set Chinese first content
            } else {
                basicModeContentZh // Set Chinese basic mode content
            }
        } else {
            if (isFirst) {
                firstContentUg // Set Uyghur first content
            } else {
                privateContentUg // Set Uyghur private content
            }
        }
        // The context is used only to resolve the green colour resource for the spans.
        privateTv.text = applyColorSpans(if (isChinese) privateTv.context else privateTv.context, content)
        privateTv.setHighlightColor(ContextCompat.getColor(if(isChinese) privateTv.context else privateTv.context,R.color.transparent))
        // On the first run the function TextView keeps whatever text the layout gives it.
        if(isFirst){
            return
        }

        functionTv.movementMethod = LinkMovementMethod.getInstance()
        val functionContent = if (isChinese) functionContentZh else functionContentUg
        // Uses bold spans here rather than colour spans. Each call builds a fresh builder, so
        // spans from the previous language never pile up.
        functionTv.text = applyBoldSpans(if (isChinese) functionTv.context else functionTv.context, functionContent)
        functionTv.setHighlightColor(ContextCompat.getColor(functionTv.context,R.color.transparent))
    }

    // Function to apply bold spans to specific parts of the content
    fun applyBoldSpans(context: Context, content: String): SpannableStringBuilder {
        // Copies the content into a new builder. Each span's end index is the found start plus the
        // exact length of the searched phrase.
        val ssb = SpannableStringBuilder(content)

        // StringUtils.isUyghur decides which pair of phrases to search for.
        if (StringUtils.isUyghur(content)) { // Check if content is Uyghur
            // Bolds the first match of the phrase. The phrase is 10 characters long, so the span
            // ends at start + 10.
            ssb.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                content.indexOf("قوشۇلسىڭىز", startIndex = 0, ignoreCase = false),
                content.indexOf("قوشۇلسىڭىز", startIndex = 0, ignoreCase = false) + 10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // lastIndexOf picks the final occurrence. The phrase is 21 characters long, counting
            // its two spaces, hence + 21.
            ssb.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                content.lastIndexOf("تولۇق ئىقتىدار ھالىتى", ignoreCase = false),
                content.lastIndexOf("تولۇق ئىقتىدار ھالىتى", ignoreCase = false) + 21,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // In functionContentZh, 同意 first starts at index 2, so the span covers 2..4.
            ssb.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                content.indexOf("同意", startIndex = 0, ignoreCase = false),
                content.indexOf("同意", startIndex = 0, ignoreCase = false) + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The phrase is six characters long, so the span ends at the last match's start + 6.
            ssb.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                content.lastIndexOf("完整体验模式", ignoreCase = false),
                content.lastIndexOf("完整体验模式", ignoreCase = false) + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ssb
    }

    // Function to apply color spans to specific parts of the content
    fun applyColorSpans(context: Context, content: String): SpannableStringBuilder {
        // Colours the bracketed titles green with two spans: one from the first opening mark to
        // the first closing mark, and one from the last opening mark to the last closing mark.
        // With a single pair, both spans cover the same range.
        val ssb = SpannableStringBuilder(content)
        // The non-Chinese texts use « and », while the Chinese texts use 《 and 》.
        if (StringUtils.isUyghur(content)) { // Check if content is Uyghur
            // The + 1 takes the closing mark into the span, since a span's end index is exclusive.
            ssb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_00BA51)),
                content.indexOf("«", startIndex = 0, ignoreCase = false),
                content.indexOf("»", startIndex = 0, ignoreCase = false) + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Covers the last « » pair. In a text with two titles, this is the second one.
            ssb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_00BA51)),
                content.lastIndexOf("«", ignoreCase = false),
                content.lastIndexOf("»", ignoreCase = false) + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // In basicModeContentZh this gives span 26..32, which covers 《用户协议》.
            ssb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_00BA51)),
                content.indexOf("《", startIndex = 0, ignoreCase = false),
                content.indexOf("》", startIndex = 0, ignoreCase = false) + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // In basicModeContentZh this gives span 33..39, which covers 《隐私协议》.
            ssb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_00BA51)),
                content.lastIndexOf("《", ignoreCase = false),
                content.lastIndexOf("》", ignoreCase = false) + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ssb
    }
}
