package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** An image view of the keyboard's toolbars and panels,. */
public class VectorSkinImageView extends AppCompatImageView {
  public VectorSkinImageView(Context context) {
    super(context);
  }

  public VectorSkinImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
