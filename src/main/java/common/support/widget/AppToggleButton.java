package common.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch: a track in the checked colour (grey when off) with a round thumb at the end. */
public class AppToggleButton extends View {
  public interface OnCheckedChangeListener {
    void onCheckedChanged(AppToggleButton buttonView, boolean isChecked);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private boolean checked;
  private int checkedColor = Color.parseColor("#3478F5");
  private int uncheckedColor = Color.LTGRAY;
  private int uncheckedBorderColor = Color.TRANSPARENT;
  private int checkedBorderColor = Color.TRANSPARENT;
  private OnCheckedChangeListener listener;

  public AppToggleButton(Context context) {
    this(context, null);
  }

  public AppToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A click flips the state, which reaches the listener through setChecked.
    setOnClickListener(v -> toggle(true));
  }

  public boolean isChecked() {
    return checked;
  }

  /** Sets the state; the listener hears of a change. */
  public void setChecked(boolean checked) {
    // Setting the same state does nothing, so the listener hears only real changes.
    if (this.checked == checked) {
      return;
    }
    this.checked = checked;
    invalidate();
    if (listener != null) {
      // Called after the state is set, so isChecked already returns the new value inside the
      // callback.
      listener.onCheckedChanged(this, checked);
    }
  }

  /** Flips the state. The thumb moves at once; animate is kept for the callers' form. */
  public void toggle(boolean animate) {
    setChecked(!checked);
  }

  public void setCheckedColor(int color) {
    checkedColor = color;
    invalidate();
  }

  /** Track colours off and on, each with the colour of its outline. */
  public void setAllColor(int offColor, int offBorderColor, int onColor, int onBorderColor) {
    uncheckedColor = offColor;
    uncheckedBorderColor = offBorderColor;
    checkedColor = onColor;
    checkedBorderColor = onBorderColor;
    invalidate();
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.listener = listener;
  }

  /** A switch's size where the layout leaves it to the view. */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float d = getResources().getDisplayMetrics().density;
    // 48×28 dp where the spec allows, e.g. 96×56 px at density 2; an exact or smaller at-most size
    // wins.
    setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // r is half the height, so the track ends are semicircles and the thumb sits in an end cap.
    float w = getWidth(), h = getHeight(), r = h / 2f;
    rect.set(0, 0, w, h);
    paint.setColor(checked ? checkedColor : uncheckedColor);
    canvas.drawRoundRect(rect, r, r, paint);
    // The outline is drawn over the same rect after the fill, as a hairline at the default stroke
    // width.
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(checked ? checkedBorderColor : uncheckedBorderColor);
    canvas.drawRoundRect(rect, r, r, paint);
    // Back to FILL before the thumb; the next draw's track relies on it too.
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.WHITE);
    // The thumb's radius is 80% of r: at h = 56 px, r = 28 and the thumb is 22.4 px.
    canvas.drawCircle(checked ? w - r : r, r, r * 0.8f, paint);
  }
}
