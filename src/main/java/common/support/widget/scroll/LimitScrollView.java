/*
 * A ScrollView subclass with no added logic; its two constructors only forward the context and
 * layout attributes to ScrollView.
 */
package common.support.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A scroll view of the app's dialogs. */
public class LimitScrollView extends ScrollView {
  public LimitScrollView(Context context) {
    super(context);
  }

  public LimitScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
