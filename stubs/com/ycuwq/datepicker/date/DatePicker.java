/*
 * Stand-in for com.ycuwq.datepicker.date.DatePicker (DatePicker library), which no registry reachable here
 * serves. Only what the project's layouts and code use: the view itself.
 */
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Empty here: the library's picker holds year, month and day wheels.
 */
public class DatePicker extends LinearLayout {

  public DatePicker(Context context) {
    super(context);
  }

  public DatePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
