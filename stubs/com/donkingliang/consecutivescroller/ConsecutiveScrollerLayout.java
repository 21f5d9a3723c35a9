/*
 * Stand-in for com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout (ConsecutiveScroller library), which no registry reachable here
 * serves. Only what the project's layouts and code use: a vertical layout whose children stand one after another at
 * their full heights, scrolled as one by a finger's drag where they are taller than the layout.
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ConsecutiveScrollerLayout extends LinearLayout {
  private int contentHeight;
  private float lastY;

  public ConsecutiveScrollerLayout(Context context) {
    super(context);
  }

  public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    contentHeight = getMeasuredHeight();
    setMeasuredDimension(getMeasuredWidth(), resolveSize(contentHeight, heightMeasureSpec));
  }

  @Override
  protected int computeVerticalScrollRange() {
    return contentHeight;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      lastY = event.getY();
    }
    return event.getActionMasked() == MotionEvent.ACTION_MOVE
        && Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  /**
   * A drag scrolls, but lifting the finger leaves no fling here, unlike the library's layout,
   * which flings.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
      int y = getScrollY() + (int) (lastY - event.getY());
      scrollTo(0, Math.max(0, Math.min(contentHeight - getHeight(), y)));
    }
    lastY = event.getY();
    return true;
  }
}
