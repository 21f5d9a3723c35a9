/*
 * Formats a phone number as the user types: when an edit adds characters, the text is rebuilt with
 * a space after the third and seventh digit, cut to 13 characters and written back, and the cursor
 * is shifted by the separators gained or lost before it. onTextChanged records the size change,
 * and afterTextChanged reads it; deletions skip reformatting. getPhoneCode returns the text
 * without spaces.
 */
package com.draviria.universal.keyboard.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

public class SeparatorPhoneEditView extends AppCompatEditText implements TextWatcher {

    /**
     * Eleven digits plus two separators; used by the input filter and as the cut-off after
     * reformatting.
     */
    private final int maxLength = 13;
    private final char separator = ' ';
    /**
     * Last formatted text, separators included; compared with the field's text to detect the
     * nested call caused by setText.
     */
    private StringBuilder digits = new StringBuilder();
    private int lastChangeDelta;

    public SeparatorPhoneEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private int getSeparatorOffset(Editable s, int selStart) {
        int offset = 0;

        int sLength = s.length();
        int digitsLength = digits.length();
        int maxLength = (digitsLength > sLength ? sLength : digitsLength);

        for (int i = 0; i < maxLength; i++) {
            if (i > selStart - 1) {
                break;
            }

            char c1 = s.charAt(i);
            char c2 = digits.charAt(i);

            if (c1 == separator && c2 != separator) {
                offset--;
            } else if (c1 != separator && c2 == separator) {
                offset++;
            }
        }

        return offset;
    }

    private void initView() {
        requestFocus();

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastChangeDelta = count - before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (lastChangeDelta > 0 && !TextUtils.equals(s, digits.toString())) {
            digits.delete(0, digits.length());

            // Read before setText, which moves the cursor.
            int selStart = getSelectionStart();
            int sLength = s.length();
            for (int i = 0; i < sLength; i++) {
                char c = s.charAt(i);
                if (c != separator) {
                    digits.append(c);
                }
                // Checked after each character, so a separator follows the 3rd digit and the 8th
                // position counting that separator: typing 12345 gives "123 45".
                if (isSeparatorPosition(digits.length())) {
                    digits.append(separator);
                }
            }
            // Pasting 13 bare digits gives 15 characters once separators are added, so the tail
            // past 13 is cut.
            if (digits.length() > maxLength) {
                digits.delete(maxLength, digits.length());
            }
            // Example: pasting 1234 into an empty field leaves s = "1234" with the cursor at 4;
            // digits becomes "123 4", index 3 differs, offset is +1 and the cursor lands at 5.
            int offset = getSeparatorOffset(s, selStart);

            // setText calls this method again with a growing change; the equality check above then
            // stops the recursion.
            setText(digits.toString());
            int pos = Math.min((selStart + offset), digits.length());
            setSelection(pos);
        }
        Log.i(SeparatorPhoneEditView.class.getSimpleName(), "getPhoneCode:" + getPhoneCode());
    }

    public String getPhoneCode() {
        Editable text = getText();
        if (text == null) {
            return null;
        }

        String content = text.toString();
        return content.replace(String.valueOf(separator), "");
    }

    // Groups the number as "xxx xxxx xxxx"
    private boolean isSeparatorPosition(int pos) {
        return pos == 3 || pos == 8;
    }

}
