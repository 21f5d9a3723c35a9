/*
 * An AppCompatButton with nothing added; both constructors forward context and XML attributes
 * unchanged, so it behaves as the base button.
 */
package common.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

/** The app's button. */
public class BarmakButton extends AppCompatButton {
  public BarmakButton(Context context) {
    super(context);
  }

  public BarmakButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
