/*
 * Stand-in for com.donkingliang.imageselector.view.ClipImageView (ImageSelector library), which no registry reachable here
 * serves. Only what the project's layouts and code use: the view itself.
 */
package com.donkingliang.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class ClipImageView extends AppCompatImageView {

  public ClipImageView(Context context) {
    super(context);
  }

  public ClipImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
