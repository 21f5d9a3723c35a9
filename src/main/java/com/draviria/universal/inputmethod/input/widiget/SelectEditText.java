/*
 * A plain AppCompatEditText: both constructors only pass their arguments to the superclass, so it
 * adds no behaviour of its own.
 */
package com.draviria.universal.inputmethod.input.widiget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** The text field of the translate bar. */
public class SelectEditText extends AppCompatEditText {
  public SelectEditText(Context context) {
    super(context);
  }

  public SelectEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
