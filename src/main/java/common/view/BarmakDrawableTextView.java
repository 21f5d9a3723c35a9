package common.view;

import android.content.Context;
import android.util.AttributeSet;

/** A label with compound drawables (icon and text), used for the text-edit tools. */
public class BarmakDrawableTextView extends KiwiTextView {
  /**
   * Adds nothing to KiwiTextView; the constructors only pass through.
   */
  public BarmakDrawableTextView(Context context) {
    super(context);
  }

  public BarmakDrawableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
