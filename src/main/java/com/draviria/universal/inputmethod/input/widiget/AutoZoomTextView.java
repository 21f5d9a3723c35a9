/*
 * A plain AppCompatTextView: both constructors only pass their arguments to the superclass, so it
 * adds no behaviour of its own.
 */
package com.draviria.universal.inputmethod.input.widiget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** A label of the keyboard panels. */
public class AutoZoomTextView extends AppCompatTextView {
  public AutoZoomTextView(Context context) {
    super(context);
  }

  public AutoZoomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
