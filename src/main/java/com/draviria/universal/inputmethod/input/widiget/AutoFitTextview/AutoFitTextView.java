package com.draviria.universal.inputmethod.input.widiget.AutoFitTextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/** A label that, once set to fit, shrinks its text until the text fits its width. */
public class AutoFitTextView extends AppCompatTextView {
  /**
   * Lower bound of the shrink, in pixels; steps of 1 can end just under it, e.g. 20.5 down to 7.5.
   */
  private static final float MIN_TEXT_SIZE_PX = 8f;

  private boolean sizeToFit;
  private float maxTextSize;

  public AutoFitTextView(Context context) {
    this(context, null);
  }

  public AutoFitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The size from XML or the style is the ceiling for every refit.
    maxTextSize = getTextSize();
  }

  /** From now on the text size follows the text: the layout's size at most, smaller when it does not fit. */
  public void setSizeToFit() {
    sizeToFit = true;
    refit(getWidth());
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int before, int after) {
    super.onTextChanged(text, start, before, after);
    if (sizeToFit) {
      refit(getWidth());
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (sizeToFit && w != oldw) {
      refit(w);
    }
  }

  private void refit(int width) {
    int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
    // Before layout the width is 0, so nothing is measured; onSizeChanged refits once the width is
    // known.
    if (available <= 0) {
      return;
    }
    String text = getText().toString();
    float size = maxTextSize;
    getPaint().setTextSize(size);
    while (size > MIN_TEXT_SIZE_PX && getPaint().measureText(text) > available) {
      size -= 1f;
      getPaint().setTextSize(size);
    }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }
}
