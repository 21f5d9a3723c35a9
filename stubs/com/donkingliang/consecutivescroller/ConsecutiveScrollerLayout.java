/*
 * Stand-in for com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout (ConsecutiveScroller library), which no registry reachable here
 * serves. Only what the project's layouts and code use: the view itself, a vertical layout.
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConsecutiveScrollerLayout extends LinearLayout {

  public ConsecutiveScrollerLayout(Context context) {
    super(context);
  }

  public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
