package common.view;

import android.content.Context;
import android.util.AttributeSet;

/** A label that ends long text with an ellipsis (set in its layout). */
public class EllipsizeKiwiTextView extends KiwiTextView {
  /**
   * The ellipsis comes from layout attributes; this class adds no code.
   */
  public EllipsizeKiwiTextView(Context context) {
    super(context);
  }

  public EllipsizeKiwiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
