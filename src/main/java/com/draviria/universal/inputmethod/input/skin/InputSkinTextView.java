package com.draviria.universal.inputmethod.input.skin;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** The label of a long-press popup entry on the keyboard. */
public class InputSkinTextView extends AppCompatTextView {
  /**
   * The two-argument constructor below lets the layout inflater build it from XML.
   */
  public InputSkinTextView(Context context) {
    super(context);
  }

  /**
   * Inflation from a layout file uses this constructor, with the XML attributes.
   */
  public InputSkinTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
