package common.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The title bar of the app's screens (back, title, right action). */
public class FitTransparentStatusBarTitleLayout extends RelativeLayout {
  /**
   * Adds no behaviour to RelativeLayout; both constructors only pass through, for code and XML.
   */
  public FitTransparentStatusBarTitleLayout(Context context) {
    super(context);
  }

  public FitTransparentStatusBarTitleLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
