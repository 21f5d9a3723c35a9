/*
 * Adds nothing to ConstraintLayout: creation from code and from an inflated layout both go
 * straight to the parent.
 */
package com.draviria.universal.inputmethod.input.suspension;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The frame of the floating (suspended) windows. */
public class SuspendConstraintLayout extends ConstraintLayout {
  public SuspendConstraintLayout(Context context) {
    super(context);
  }

  /**
   * The two-argument form lets XML layouts declare this view.
   */
  public SuspendConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
