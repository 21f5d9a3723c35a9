package common.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The download progress bar of the skin screens. */
public class RoundRectProgressbar extends ProgressBar {
  /**
   * Behaves as a plain ProgressBar; the constructors only pass through.
   */
  public RoundRectProgressbar(Context context) {
    super(context);
  }

  public RoundRectProgressbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
