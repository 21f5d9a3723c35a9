/*
 * Adds nothing to KiwiTextView: both constructors forward context and attributes, and all text
 * handling is inherited.
 */
package common.view;

import android.content.Context;
import android.util.AttributeSet;

/** A label that shows an amount. */
public class BarmakMoneyTextView extends KiwiTextView {
  public BarmakMoneyTextView(Context context) {
    super(context);
  }

  public BarmakMoneyTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
