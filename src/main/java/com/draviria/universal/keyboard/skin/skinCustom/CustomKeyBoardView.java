/*
 * A FrameLayout with no behaviour of its own: both constructors pass straight to FrameLayout, the
 * second taking attributes from XML inflation.
 */
package com.draviria.universal.keyboard.skin.skinCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The keyboard preview of the background detail screen. */
public class CustomKeyBoardView extends FrameLayout {
  public CustomKeyBoardView(Context context) {
    super(context);
  }

  public CustomKeyBoardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
