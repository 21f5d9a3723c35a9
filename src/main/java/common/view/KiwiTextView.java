package common.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view, used for every label in its layouts. */
public class KiwiTextView extends AppCompatTextView {
  /**
   * Behaves as AppCompatTextView; subclasses here add no code either.
   */
  public KiwiTextView(Context context) {
    super(context);
  }

  public KiwiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
