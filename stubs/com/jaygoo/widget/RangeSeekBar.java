/*
 * Stand-in for com.jaygoo.widget.RangeSeekBar (RangeSeekBar library), which no registry reachable here
 * serves. Only what the project's layouts and code use: the view itself.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing and takes no touches here, unlike the library's two-thumb slider.
 */
public class RangeSeekBar extends View {

  public RangeSeekBar(Context context) {
    super(context);
  }

  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
