package com.draviria.universal.inputmethod.input.keybord;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of the keyboard panels over which the brightness is set. */
public class BrightContainer extends FrameLayout {
  /**
   * The two-argument constructor below lets the layout inflater build it from XML.
   */
  public BrightContainer(Context context) {
    super(context);
  }

  /**
   * Inflation from a layout file uses this constructor, with the XML attributes.
   */
  public BrightContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
