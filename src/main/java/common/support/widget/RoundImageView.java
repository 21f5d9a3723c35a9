package common.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the app's lists and banners. */
public class RoundImageView extends AppCompatImageView {
  /**
   * Behaves as AppCompatImageView; both constructors only pass through.
   */
  public RoundImageView(Context context) {
    super(context);
  }

  public RoundImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
