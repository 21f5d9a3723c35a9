package common.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The frame of a skin item in the skin lists. */
public class SkinItemCustomView extends ConstraintLayout {
  /**
   * Lays out as a plain ConstraintLayout; the constructors only pass through.
   */
  public SkinItemCustomView(Context context) {
    super(context);
  }

  public SkinItemCustomView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
