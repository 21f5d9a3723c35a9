/*
 * Stand-in for net.lucode.hackware.magicindicator.MagicIndicator (MagicIndicator library), which no registry reachable here
 * serves. Only what the project's layouts and code use: the view itself.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

  public MagicIndicator(Context context) {
    super(context);
  }

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
