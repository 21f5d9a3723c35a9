package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A skin image view without a pressed-state selector. */
public class DarkNoSelectorVectorSkinImageView extends VectorSkinImageView {
  public DarkNoSelectorVectorSkinImageView(Context context) {
    super(context);
  }

  public DarkNoSelectorVectorSkinImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
