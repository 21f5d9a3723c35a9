/*
 * Keeps a TextView showing "count/limit" for an EditText and cuts input back to the limit.
 * bindCounter shows 0/limit at once and then recomputes on every text change through updateCounter
 * and applyCounter. The count part and the "/limit" part get separate shared color spans; the
 * count uses the empty span at 0 and the over-limit span for any other length.
 */
package app.common;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入字数控制类
 */

public class TextLimitCounter {

    /**
     * Applied to every non-zero count, not only above the limit; all three span objects are shared
     * by every counter in the app.
     */
    private static final ForegroundColorSpan overLimitSpan = new ForegroundColorSpan(Color.parseColor("#ffFF0F19")); // 已输入字数红色
    private static final ForegroundColorSpan hintSpan = new ForegroundColorSpan(Color.parseColor("#ffB9B9B9")); // 上限部分灰色
    private static final ForegroundColorSpan emptySpan = new ForegroundColorSpan(Color.parseColor("#ffB9B9B9")); // 字数变为0时变为灰色

    /**
     * 显示初始计数并监听输入变化
     */
    public static void bindCounter(int lengthLimit, TextView textLimitCounter, EditText inputEditText) {
        showInitialCounter(lengthLimit, textLimitCounter);
        inputEditText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit, including the setText that applyCounter itself makes when
                // truncating.
                updateCounter(inputEditText, lengthLimit, textLimitCounter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 更新计数器,包括文字变色的样式
     */
    public static void updateCounter(EditText inputEditText, int textLimit, TextView textLimitCounter) {
        applyCounter(inputEditText, textLimit, textLimitCounter);
    }

    /**
     * 应用计数器，超出上限时截断输入
     */
    private static void applyCounter(EditText inputEditText, int textLimit, TextView textLimitCounter) {
        Editable text = inputEditText.getText();
        int length = text.length();
        // This plain text is replaced by the spanned version below in both branches.
        textLimitCounter.setText(length + "/" + textLimit);
        textLimitCounter.setTextColor(Color.parseColor("#B9B9B9"));
        // Truncation keeps the first textLimit chars: with a limit of 10 and 13 chars typed, 10
        // remain. setText fires the watcher again, which draws 10/10 before this call sets its own
        // copy.
        if (length > textLimit) {
            int selectionIndex = Selection.getSelectionEnd(text);
            inputEditText.setText(text.toString().substring(0, textLimit));
            text = inputEditText.getText();
            // The old cursor end is clamped to the new length, so a cursor at 13 lands at 10 while
            // one at 4 stays put.
            Selection.setSelection(text, selectionIndex > text.length() ? text.length() : selectionIndex);
            String counter = textLimit + "/" + textLimit;
            SpannableStringBuilder editText = new SpannableStringBuilder(counter);
            // The slash index splits the spans: for "12/100" it is 2, so the count span covers
            // "12" and the hint covers "/100".
            int firstLength = counter.indexOf('/');
            editText.setSpan(
                    overLimitSpan,
                    0,
                    firstLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            editText.setSpan(
                    hintSpan,
                    firstLength,
                    counter.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textLimitCounter.setText(editText);
        } else {
            String counter = length + "/" + textLimit;
            SpannableStringBuilder editText = new SpannableStringBuilder(counter);
            int firstLength = counter.indexOf('/');
            if (length == 0) {
                editText.setSpan(
                        emptySpan,
                        0,
                        firstLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                editText.setSpan(
                        overLimitSpan,
                        0,
                        firstLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            editText.setSpan(
                    hintSpan,
                    firstLength,
                    counter.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textLimitCounter.setText(editText);
        }
    }

    /**
     * 默认显示
     */
    private static void showInitialCounter(int textLimit, TextView textLimitCounter) {
        // Matches what applyCounter draws for an empty field.
        String counter = 0 + "/" + textLimit;
        SpannableStringBuilder editText = new SpannableStringBuilder(counter);
        int firstLength = counter.indexOf('/');
        editText.setSpan(
                emptySpan,
                0,
                firstLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.setSpan(
                hintSpan,
                firstLength,
                counter.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textLimitCounter.setText(editText);
    }
}
