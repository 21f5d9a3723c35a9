package common.support.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The tab bar at the bottom of the home screen. */
public class BottomBar extends LinearLayout {
  /**
   * Lays out its tabs as a plain LinearLayout, with nothing added.
   */
  public BottomBar(Context context) {
    super(context);
  }

  public BottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
