/*
 * Shrinks the label's text one pixel at a time, starting each time from maxTextSize, until its
 * measured single-line width fits inside the compound padding, and stops at minTextSize. Each text
 * change, width change and setter call runs resize again. At the smallest size, the ellipsis
 * setting decides whether overflowing text is cut.
 */
package com.draviria.universal.inputmethod.input.widiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label whose text size goes from the largest size down to the smallest until the text fits its
 * width; at the smallest size the text is cut with an ellipsis when addEllipsis is on.
 */
public class AutoResizeTextView extends AppCompatTextView {
  private float maxTextSize;
  private float minTextSize;
  private boolean addEllipsis = true;

  public AutoResizeTextView(Context context) {
    this(context, null);
  }

  public AutoResizeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    maxTextSize = getTextSize();
    // By default the smallest size is half the size set by the layout; for example, 40 px gives 20
    // px.
    minTextSize = maxTextSize / 2f;
  }

  public void setAddEllipsis(boolean addEllipsis) {
    this.addEllipsis = addEllipsis;
    resize(getWidth());
  }

  public void setMaxTextSize(float maxTextSize) {
    this.maxTextSize = maxTextSize;
    resize(getWidth());
  }

  public void setMinTextSize(float minTextSize) {
    this.minTextSize = minTextSize;
    resize(getWidth());
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int before, int after) {
    super.onTextChanged(text, start, before, after);
    resize(getWidth());
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w != oldw) {
      resize(w);
    }
  }

  private void resize(int width) {
    int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
    // Before layout the width is 0, so nothing is sized here; the later width change in
    // onSizeChanged runs resize.
    if (available <= 0 || maxTextSize <= 0) {
      return;
    }
    String text = getText().toString();
    float size = maxTextSize;
    getPaint().setTextSize(size);
    while (size > minTextSize && getPaint().measureText(text) > available) {
      // The clamp makes the last step land exactly on minTextSize: with max 20.5 and min 20 the
      // sizes are 20.5 then 20, not 19.5.
      size = Math.max(minTextSize, size - 1f);
      getPaint().setTextSize(size);
    }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    // The text is measured again at the final size, so the ellipsis is set only when even that
    // size is too wide, and it is cleared otherwise or when addEllipsis is off.
    boolean cut = addEllipsis && getPaint().measureText(text) > available;
    setEllipsize(cut ? TextUtils.TruncateAt.END : null);
  }
}
