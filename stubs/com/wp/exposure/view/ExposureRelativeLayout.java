/*
 * Stand-in for com.wp.exposure.view.ExposureRelativeLayout (exposure-tracking library), which no registry reachable here
 * serves. Only what the project's layouts and code use: the view itself and the data bound for exposure.
 */
package com.wp.exposure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExposureRelativeLayout extends RelativeLayout {
  private Object exposureBindData;

  public ExposureRelativeLayout(Context context) {
    super(context);
  }

  public ExposureRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The data reported when this view is exposed; null when there is none. */
  public void setExposureBindData(Object data) {
    exposureBindData = data;
  }
}
