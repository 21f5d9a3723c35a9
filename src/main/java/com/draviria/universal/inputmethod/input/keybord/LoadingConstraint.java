/*
 * A ConstraintLayout that adds no behaviour of its own; both constructors only forward to the
 * parent.
 */
package com.draviria.universal.inputmethod.input.keybord;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The loading cover of the keyboard's input view. */
public class LoadingConstraint extends ConstraintLayout {
  public LoadingConstraint(Context context) {
    super(context);
  }

  /**
   * The constructor that layout inflation calls.
   */
  public LoadingConstraint(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
