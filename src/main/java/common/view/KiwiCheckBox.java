/*
 * An AppCompatCheckBox with no added code; both constructors forward context and XML attributes,
 * so checking works as in the base class.
 */
package common.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

/** The app's check box. */
public class KiwiCheckBox extends AppCompatCheckBox {
  public KiwiCheckBox(Context context) {
    super(context);
  }

  public KiwiCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
