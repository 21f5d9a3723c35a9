package com.draviria.universal.inputmethod.expression.ui.expressionWidgetViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The "hot" page of the expression panel. */
public class ExpressionWidgetHotView extends FrameLayout {
  public ExpressionWidgetHotView(Context context) {
    super(context);
  }

  /**
   * Inflating this view from a layout file goes through this two-argument constructor.
   */
  public ExpressionWidgetHotView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
