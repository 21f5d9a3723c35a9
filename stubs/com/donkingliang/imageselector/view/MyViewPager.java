/*
 * Stand-in for com.donkingliang.imageselector.view.MyViewPager (ImageSelector library), which no registry reachable here
 * serves. Only what the project's layouts and code use: the view itself.
 */
package com.donkingliang.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

  public MyViewPager(Context context) {
    super(context);
  }

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
