/*
 * An AppCompatEditText with no added code; both constructors forward context and attributes, so
 * input and editing come from the base class.
 */
package common.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field. */
public class KiwiEditText extends AppCompatEditText {
  public KiwiEditText(Context context) {
    super(context);
  }

  public KiwiEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
