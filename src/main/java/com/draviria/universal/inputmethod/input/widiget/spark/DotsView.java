/*
 * A plain View whose two constructors pass straight to View; it adds no drawing or state of its
 * own.
 */
package com.draviria.universal.inputmethod.input.widiget.spark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The dots of the spark button. */
public class DotsView extends View {
  public DotsView(Context context) {
    super(context);
  }

  public DotsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
