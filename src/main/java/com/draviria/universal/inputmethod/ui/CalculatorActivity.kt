/*
 * Runs an on-screen four-function calculator with percent, delete and clear keys, laid out as a
 * four-column grid of twenty square keys. Every key press goes through handleSymbolInput, which
 * asks a helper whether the key's text may be appended to tv_result, regroups the last operand
 * with thousands separators, and keeps endText equal to that operand. Pressing "=" copies the
 * expression into tv_equation and evaluates it as strings: percents become hundredths, and
 * multiply and divide pairs are reduced left to right before additions, each step computed with
 * BigDecimal. A visible tv_equation marks result mode, in which the next digit or point starts
 * over and an operator continues from the result. Page start and stop are reported to
 * KeyRecordTracker.
 */
package com.draviria.universal.inputmethod.ui

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.base.activity.BaseCommonActivity
import com.draviria.universal.inputmethod.input.calc.CalculateAdapter
import com.draviria.universal.inputmethod.input.data.CalculateSymbolData
import app.common.DisplayUtils
import app.common.TraceLog
import app.keyboard.report.KeyRecordTracker
import app.keyboard.report.PageRegistry
import common.support.ext.copyText
import common.support.ext.showCenterToastByResId
import com.blankj.utilcode.util.SizeUtils
import kotlinx.android.synthetic.main.layout_calculator_activity.*
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

@Route(path = "/keyborad/calculator")
class CalculatorActivity : BaseCommonActivity() {


    /**
     * Key size in pixels. It is the screen width minus 50dp of margins, split over four columns.
     * Keys are square because itemHeight copies this value.
     */
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    /**
     * Matches a mantissa with an optional trailing E. It is put in front of an operator pattern so
     * that a left operand in scientific notation is captured whole.
     */
    private val REGEX_SCIENCE = "-?(\\d+)(\\.?\\d*)E?"


    override fun initViews() {
        initTitleBar()
        setTitleResId(R.string.caculate)

        val screenWidth = DisplayUtils.getRealMetrics2(this).widthPixels
        // Example: a 1080px-wide screen at density 3 makes 50dp equal 150px, so each key is (1080
        // - 150) / 4 = 232px.
        itemWidth = (screenWidth - SizeUtils.dp2px(50f)) / 4
        itemHeight = itemWidth

        // Keys are added row by row, four per row, so a grid position is row × 4 + column and the
        // click position indexes straight into calcLists. The flag is true for every non-digit key
        // except the point. "d" is the delete key.
        calcLists.add(CalculateSymbolData("C", true))
        calcLists.add(CalculateSymbolData("%", true))
        calcLists.add(CalculateSymbolData("d", true))
        calcLists.add(CalculateSymbolData("÷", true))

        calcLists.add(CalculateSymbolData("7", false))
        calcLists.add(CalculateSymbolData("8", false))
        calcLists.add(CalculateSymbolData("9", false))
        calcLists.add(CalculateSymbolData("×", true))

        calcLists.add(CalculateSymbolData("4", false))
        calcLists.add(CalculateSymbolData("5", false))
        calcLists.add(CalculateSymbolData("6", false))
        calcLists.add(CalculateSymbolData("-", true))

        calcLists.add(CalculateSymbolData("1", false))
        calcLists.add(CalculateSymbolData("2", false))
        calcLists.add(CalculateSymbolData("3", false))
        calcLists.add(CalculateSymbolData("+", true))

        calcLists.add(CalculateSymbolData("00", false))
        calcLists.add(CalculateSymbolData("0", false))
        calcLists.add(CalculateSymbolData(".", false))
        calcLists.add(CalculateSymbolData("=", true))

        TraceLog.logDebug("itemHeight=$itemHeight itemWidth=$itemWidth")

        var calculateAdapter: BaseQuickAdapter<CalculateSymbolData, BaseViewHolder>? =
            CalculateAdapter(this, calcLists, itemWidth, itemHeight)
        rv_calculate.layoutManager = GridLayoutManager(this, 4)
        rv_calculate.adapter = calculateAdapter

        calculateAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // The key's own TextView is passed on because the append logic reads the key's
                    // text from it.
                    val tvSymbol = view.findViewById<TextView>(
                        R.id.tv_symbol
                    )
                    handleSymbolInput(position, tvSymbol)
                }
            }

        tv_result.setSizeToFit()
        // Tapping the result copies it to the clipboard.
        tv_result.setOnClickListener {
            copyText(tv_result.text.toString())
            showCenterToastByResId(R.string.remind_already_copy)
        }

        // Copies the whole equation, e.g. "2+3=" followed by "5" gives "2+3=5". The equation is
        // only visible after "=".
        tv_equation.setOnClickListener {
            copyText(tv_equation.text.toString() + tv_result.text.toString())
            showCenterToastByResId(R.string.remind_already_copy)
        }

    }

    /**
     * Returns to edit mode with empty texts and an empty endText. Hiding tv_equation here is also
     * how calculateResult notices that an error occurred.
     */
    private fun clearCalculator() {
        setResultStyle(false)
        endText = ""
        tv_equation.text = ""
        tv_result.text = ""
        tv_equation.visibility = View.GONE
    }

    /**
     * Holds the twenty keys in grid order, and handleSymbolInput looks up the pressed key by
     * adapter position.
     */
    private val calcLists: ArrayList<CalculateSymbolData> = ArrayList()

    /**
     * The display counts as empty when tv_result is blank or exactly "0". Most keys treat both
     * cases the same, either replacing the text or refusing the input.
     */
    private fun isResultZero() = "0" == tv_result.text
            || tv_result.text.isEmpty()

    /**
     * The last operand of tv_result with commas removed. It is refreshed after each key press and
     * by deleteLastChar, cleared by clearCalculator, and read by appendDecimalPoint to refuse a
     * second point.
     */
    private var endText = ""

    /**
     * 处理符号输入
     */
    private fun handleSymbolInput(position: Int, view: TextView) {
        val curData = calcLists[position]
        TraceLog.logDebug("curData=$curData")
        // Any key but "=" returns tv_result to the editing style, so the green result look lasts
        // only until the next press.
        if (curData.text != "=") {
            setResultStyle(false)
        }
        // isContinue means the key's text should be appended. isOperators is set only for digit
        // keys and triggers regrouping of the last operand.
        var isContinue = false
        var isOperators = false
        when (curData.text) {
            "C" -> {
                clearCalculator()
            }
            "=" -> {
                calculateResult()
            }
            "+", "-", "×", "÷" -> {
                isContinue = appendOperator(view)
            }
            "d" -> {
                deleteLastChar()
            }
            "." -> {
                isContinue = appendDecimalPoint()
            }
            "%" -> {
                isContinue = appendPercent()
            }
            else -> {
                // A visible equation means a result is showing, so a digit starts a new
                // expression.
                if (tv_equation.visibility == View.VISIBLE) {
                    tv_equation.visibility = View.GONE
                    clearCalculator()
                }
                // A digit after a percent gets an implied multiply: "50%" then "2" becomes
                // "50%×2".
                if (tv_result.text.toString()
                        .endsWith("%")
                ) {
                    tv_result.text = tv_result.text.toString() + "×"

                }
                isContinue = true
                isOperators = true
            }

        }
        if (isContinue) {
            val text = view.text
            val resultText = tv_result.text
            // On an empty or "0" display the key replaces the text, except ".", which is appended
            // to give "0.". "00" collapses to a single "0", and a first "-" starts a negative
            // number.
            if (isResultZero() && text != ".") {
                if (text == "00") {
                    tv_result.text = "0"
                } else {
                    tv_result.text = text
                }
            } else {
                val s = resultText.toString() + text
                if (isOperators) {
                    // The last operand is whatever follows the last operator, and "%" counts as a
                    // separator too.
                    val split = s.split("[-+×÷%]".toRegex())
                    if (split.isNotEmpty()) {
                        try {
                            endText = split[split.size - 1].replace(",", "")
                            // An operand may be at most 10 characters once commas are removed. An
                            // 11th character is refused with a toast and nothing is appended.
                            if (endText.length > 10) {
                                showCenterToastByResId(R.string.more_than_max_input)
                                return
                            }
                            TraceLog.logDebug("input endText=$endText")
                            // Operands with a point are kept as typed, because grouping would turn
                            // "1.50" into "1.5".
                            if (endText.contains(".")) {
                                setResultText(s)
                                return
                            }
                            // Example: "3+1,234" plus "5" gives s = "3+1,2345" and endText =
                            // "12345", which formats as "12,345". The text before the operand,
                            // "3+", is kept and joined to it.
                            val numberFormat = NumberFormat.getInstance(Locale.US)
                            numberFormat.maximumFractionDigits = 10
                            val numResult =
                                numberFormat.format(endText.toDouble())
                            TraceLog.logDebug("input numResult=$numResult")
                            var start = s.substring(0, s.length - split[split.size - 1].length)
                            start += numResult
                            TraceLog.logDebug("start result=$start")
                            setResultText(start)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            setResultText(s)
                        }
                    }
                } else {
                    setResultText(s)
                }
            }

        } else {
            // Keys that don't append still refresh endText from the current text, so it keeps up
            // with C, = and refused keys.
            try {
                val s = tv_result.text.toString()
                val split = s.split("[-+×÷%]".toRegex())
                if (split.isNotEmpty()) {
                    endText = split[split.size - 1].replace(",", "")
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * 删除最后一个符号
     */
    private fun deleteLastChar() {
        // Nothing is deleted on an empty or "0" display. Deleting leaves result mode by hiding the
        // equation, so a shown result becomes editable.
        if (isResultZero()) {
            return
        }
        if (tv_equation.visibility == View.VISIBLE) {
            tv_equation.visibility = View.GONE
        }
        // A comma just before the last character is removed together with it, so the text never
        // ends in a separator.
        tv_result.text = when {
            tv_result.text.length == 1 -> ""
            tv_result.text[tv_result.text.length - 2] == ',' -> tv_result.text.subSequence(
                0,
                tv_result.text.length - 2
            )
                .toString()
            else -> tv_result.text.subSequence(0, tv_result.text.length - 1)
                .toString()
        }
        val splitStr = tv_result.text.toString()
        val split = splitStr.split("[-+×÷%]".toRegex())
        // The last operand is regrouped: "12,345" loses "5" to become "12,34", which is parsed as
        // 1234 and shown as "1,234". If that operand is empty, as after deleting "4" from "3+4",
        // parsing throws and the text stays "3+".
        if (split.isNotEmpty()) {
            try {
                endText = split[split.size - 1].replace(",", "")
                // An operand with a point stays as typed, so "12.5" minus its last digit is "12.".
                if (endText.contains(".")) return
                val numberFormat = NumberFormat.getInstance(Locale.US)
                numberFormat.maximumFractionDigits = 10
                val numResult =
                    numberFormat.format(endText.toDouble())
                var start = splitStr.substring(0, splitStr.length - split[split.size - 1].length)
                start += numResult
                TraceLog.logDebug("start result=$start")
                setResultText(start)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (isResultZero()) {
            setResultStyle(false)
        }
    }

    /**
     * append小数点
     */
    private fun appendDecimalPoint(): Boolean {
        // A point pressed in result mode starts a new number.
        if (tv_equation.visibility == View.VISIBLE) {
            clearCalculator()
        }
        // The "0" set here becomes "0." once handleSymbolInput appends the point.
        if (isResultZero()) {
            tv_result.text = "0"
        }
        if (!TextUtils.isEmpty(endText)) {
            if (endText.contains(".")) return false
        }
        // Otherwise a point is allowed only right after a digit, not after an operator or "%".
        return tv_result.text.matches(".*[0-9]$".toRegex())
    }

    /**
     * Formats the final value for display, e.g. 1234567890 becomes "1.23E9" and 1234.5 becomes
     * "1,234.5". Input already containing "E" is returned unchanged, and output is cut to 50
     * characters. An unparsable string clears the calculator with an error toast and returns "".
     */
    private fun formatResult(resultString: String): String {
        var numResult = ""
        try {
            if (resultString.contains("E")) {
                return resultString
            }

            // Values above 1,000,000,000 use scientific notation with at most two mantissa
            // decimals. Smaller values are grouped with commas with up to 10 fraction digits.
            if (resultString.toDouble() > 1000000000) {
                val numbereFormat = DecimalFormat("0.##E0")
                numResult = numbereFormat.format(resultString.toDouble())
            } else {
                val numberFormat = NumberFormat.getInstance(Locale.US)
                numberFormat.maximumFractionDigits = 10
                numResult =
                    numberFormat.format(resultString.toDouble()).toString()
            }
            if (numResult.length > 50) {
                numResult = numResult.substring(0, 50)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showExpressionError()
        }
        TraceLog.logDebug("numResult=$numResult")
        return numResult

    }

    /**
     * 计算结果
     */
    private fun calculateResult() {
        // Evaluation is refused on an empty display, while a result is already shown, and when the
        // text ends in an operator or point. A trailing "%" is allowed.
        if (isResultZero()) {
            return
        }
        if (tv_equation.visibility == View.VISIBLE) {
            return
        }
        val regex = "[-+×÷.]".toRegex()
        if (regex.matches(tv_result.text.last().toString())) {
            return
        }
        // The equation is made visible before evaluation. Error paths call clearCalculator, which
        // hides it again, and the check after reduction relies on that.
        tv_equation.visibility = View.VISIBLE
        tv_equation.text = tv_result.text.toString() + "="
        // Subtraction becomes adding a negative, so "10-3" turns into "10+-3". The second replace
        // restores exponent signs ("1E-5" becomes "1E+-5" and then "1E-5"), and commas are
        // dropped. A leading "+" left by a leading minus is then removed.
        var result = tv_result.text.toString().replace("-", "+-").replace("E+", "E").replace(
            ",",
            ""
        )
        if (result.startsWith("+")) {
            result = result.substring(1, result.length)
        }
        TraceLog.logDebug("百分号计算前 expression=$result")
        try {
            // Each operand ending in "%" is replaced by its value divided by 100, so "50%×2"
            // becomes "0.5×2". The lookbehind stops "5%" from matching inside "25%". An exception
            // here is only logged, and evaluation continues with the partly rewritten text.
            if (result.contains("%")) {
                val list = result.split("[-+×÷]".toRegex())
                if (list.isNotEmpty()) {
                    for (single in list) {
                        TraceLog.logDebug("取单个值 single=$single")
                        if (single.contains("%")) {
                            val single_value = single.substring(0, single.length - 1)
                            val bigValue =
                                BigDecimal(single_value).divide(BigDecimal(100)).toString()
                            result = result.replace(Regex("(?<![\\d.])" + Regex.escape(single)), bigValue)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TraceLog.logDebug("百分号计算后 expression=$result")

        // Multiply and divide are reduced before additions, so "2+3×4" becomes "2+12" and then
        // "14".
        val afterMul = performMultiplyAndDivide(result)
        TraceLog.logDebug("performMultiplyAndDivide expression=$afterMul")
        val afterAdd = performAdd(afterMul)
        TraceLog.logDebug("performAdd expression=$afterAdd")
        // An evaluation error has already cleared the calculator and shown a toast.
        if (tv_equation.visibility != View.VISIBLE) return
        if (afterAdd == "Infinity") {
            showExpressionError()
            return
        }
        // Results with a negative exponent are shown as "0".
        val numResult = if (afterAdd.contains("E-")) {
            "0"
        } else {
            afterAdd
        }
        setResultStyle(true)
        setResultText(formatResult(numResult))
    }

    /**
     * append符号
     */
    private fun appendOperator(view: TextView): Boolean {

        // On an empty display only "-" is accepted. In result mode the operator continues from the
        // result. An operator after another operator or a point is refused rather than swapped, so
        // "5+" then "×" stays "5+". After "%" an operator is allowed.
        if (isResultZero() && view.text != "-") {
            return false
        }
        if (tv_equation.visibility == View.VISIBLE) {
            tv_equation.visibility = View.GONE
            setResultStyle(false)
        }
        val s = tv_result.text.toString()
        return !s.matches(".*[-+×÷.]".toRegex())
    }

    /**
     * append百分号
     */
    private fun appendPercent(): Boolean {
        // A percent needs a non-empty display that ends in a digit, and it leaves result mode so
        // the result can be extended.
        if (isResultZero()) {
            return false
        }
        if (tv_equation.visibility == View.VISIBLE) {
            tv_equation.visibility = View.GONE
        }

        return tv_result.text.matches(".*[0-9]$".toRegex())
    }

    /**
     * performAdd
     */
    private fun performAdd(expression: String): String {
        // Reduces each a+b pair left to right. Subtraction already arrives here as a+-b.
        var afterOtherAdd = expression

        return reduceExpression(afterOtherAdd, "-?(\\d+)(\\.?\\d*)\\+-?(\\d+)(\\.?\\d*)")
    }

    private fun reduceExpression(expression: String, pattern: String): String {
        var afterFor = expression

        // When the text holds an "E", the first search puts REGEX_SCIENCE in front of the pattern,
        // so "1.23E9+5" is matched whole rather than as "9+5". If that finds nothing, the plain
        // pattern is used. Later searches use only the plain pattern.
        var temp = if (afterFor.contains("E")) {
            "$REGEX_SCIENCE$pattern".toRegex().find(afterFor)
        } else {
            pattern.toRegex().find(afterFor)
        }
        if (temp == null) {
            temp = pattern.toRegex().find(afterFor)
        }
        TraceLog.logDebug("temp=${temp?.value}")
        while (temp != null) {
            // Each match is replaced by its value until none is left. Only the matched range is
            // replaced, so identical text elsewhere is left for later passes.
            val replace = afterFor.replaceRange(temp.range, evaluateSingle(temp.value))
            afterFor = replace
            temp = pattern.toRegex().find(afterFor)
        }
        return afterFor
    }

    /**
     * 乘除
     */
    private fun performMultiplyAndDivide(expression: String): String {
        // Reduces × and ÷ pairs leftmost first, so "8÷2×2" becomes "4.000000000×2" and then
        // "8.000000000", which formatResult shows as "8".
        var afterMul = expression

        afterMul = reduceExpression(afterMul, "-?(\\d+)(\\.?\\d*)[×÷]-?(\\d+)(\\.?\\d*)")
        return afterMul
    }

    /**
     * Evaluates one matched pair with BigDecimal. The whole string must match the add, divide or
     * multiply pattern, optionally with REGEX_SCIENCE in front, and anything else yields "0".
     * Splitting on the operator works because a minus always belongs to a number, e.g. "2+-3"
     * gives "-1".
     */
    private fun evaluateSingle(singleExpression: String): String {
        var singleResult = ""
        try {
            singleResult = if ("-?(\\d+)(\\.?\\d*)\\+-?(\\d+)(\\.?\\d*)".toRegex()
                    .matches(singleExpression) || "$REGEX_SCIENCE-?(\\d+)(\\.?\\d*)\\+-?(\\d+)(\\.?\\d*)".toRegex()
                    .matches(singleExpression)
            ) {
                TraceLog.logDebug("加号match it=$singleExpression")
                val splitSingle = singleExpression.split("+")
                BigDecimal(splitSingle[0]).add(BigDecimal(splitSingle[1])).toString()
            } else if ("-?(\\d+)(\\.?\\d*)÷-?(\\d+)(\\.?\\d*)".toRegex()
                    .matches(singleExpression) || "$REGEX_SCIENCE-?(\\d+)(\\.?\\d*)÷-?(\\d+)(\\.?\\d*)".toRegex()
                    .matches(singleExpression)
            ) {
                TraceLog.logDebug("除号match")
                val splitSingle = singleExpression.split("÷")
                // Division keeps 9 decimals rounded half up, so "1÷3" gives "0.333333333".
                // Dividing by zero throws, which clears the calculator with an error toast and
                // returns "0".
                BigDecimal(splitSingle[0]).divide(
                    BigDecimal(splitSingle[1]),
                    9,
                    BigDecimal.ROUND_HALF_UP
                ).toString()
            } else if ("-?(\\d+)(\\.?\\d*)×-?(\\d+)(\\.?\\d*)".toRegex()
                    .matches(singleExpression) || "$REGEX_SCIENCE-?(\\d+)(\\.?\\d*)×-?(\\d+)(\\.?\\d*)".toRegex()
                    .matches(singleExpression)
            ) {
                TraceLog.logDebug("乘号match")
                val splitSingle = singleExpression.split("×")
                TraceLog.logDebug("numList[0]=${splitSingle[0]} numList[1]=${splitSingle[1]} ${BigDecimal(splitSingle[0]).multiply(BigDecimal(splitSingle[1]))}")
                BigDecimal(splitSingle[0]).multiply(BigDecimal(splitSingle[1])).toString()

            } else {
                "0"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showExpressionError()
            return "0"
        }
        try {
            TraceLog.logDebug("singleResult=$singleResult")
            // Results with a negative exponent become "0". Positive exponents are shortened to two
            // mantissa decimals, so "1.2345E+10" becomes "1.23E10".
            if (singleResult.contains("E-")) {
                return "0"
            }
            var reduceResult = singleResult.replace("E+", "E")
            if (reduceResult.contains("E")) {
                val numbereFormat = DecimalFormat("0.##E0")
                reduceResult = numbereFormat.format(reduceResult.toDouble())
            }
            return reduceResult
        } catch (e: Exception) {
            e.printStackTrace()
            showExpressionError()
            return singleResult
        }
    }

    /**
     * 设置结果样式
     */
    private fun setResultStyle(isEquals: Boolean) {
        // Result mode wraps the text, shows it in green on a green background at alpha 255 × 20 /
        // 100 = 51, and limits it to one line. Edit mode fills the width with dark text, no
        // background and up to two lines.
        if (isEquals) {
            tv_result.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.RIGHT or Gravity.BOTTOM
                }
            val colors = R.color.green_00BA51
            tv_result.setTextColor(ContextCompat.getColor(this, colors))
            val color = ColorStateList.valueOf(ContextCompat.getColor(this, colors)).withAlpha(255 * 20 / 100)
            tv_result.setBackgroundColor(color.defaultColor)
            tv_result.maxLines = 1
        } else {
            tv_result.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.RIGHT or Gravity.BOTTOM
                }
            tv_result.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.base_181818
                )
            )
            tv_result.background = null
            tv_result.maxLines = 2
        }
    }

    /**
     * 设置文本
     */
    private fun setResultText(result: String) {
        tv_result.text = result
    }

    /**
     * 展示表达式错误
     */
    private fun showExpressionError() {
        clearCalculator()
        showCenterToastByResId(
            R.string.expression_error
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_calculator_activity
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun loadData() {

    }

    override fun onStart() {
        super.onStart()
        // The calculator page is reported as started each time the activity becomes visible.
        KeyRecordTracker.reportPageStart("calcPage")
    }

    override fun onStop() {
        // The source page comes from the "action_from" extra, or from PageRegistry.currentPageId
        // when that extra is missing or empty. The event is sent before the stop report.
        val extra = intent?.getStringExtra("action_from") ?: ""
        KeyRecordTracker.reportPageEventWithExt(
            "calcPage",
            mapOf(
                "fromPageId" to (extra.ifEmpty { PageRegistry.currentPageId })
            )
        )
        KeyRecordTracker.reportPageStop("calcPage")
        super.onStop()
    }

    fun onEmptyHook() {}

}
