/*
 * A ViewPager that adds no behaviour: both constructors pass their arguments straight to
 * ViewPager, so paging and swiping stay as ViewPager does them.
 */
package common.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/** The pager of the expression panel. */
public class SwipeControlViewPager extends ViewPager {
  public SwipeControlViewPager(Context context) {
    super(context);
  }

  public SwipeControlViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
