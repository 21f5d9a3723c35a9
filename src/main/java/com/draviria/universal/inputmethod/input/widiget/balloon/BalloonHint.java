/*
 * Draws a key's balloon as a non-touchable, non-focusable popup. Its content frame holds a label,
 * an icon and a horizontal list of long-press variants, and showOnly keeps exactly one of them
 * visible. A setBalloonConfig or setBalloonLongPressStrs call fills the content and fixes the
 * size; then delayedShow, delayedUpdate or showLongPressView places the popup at parent-relative
 * coordinates converted to window coordinates. All delayed work runs on one main-looper handler,
 * and each request first cancels whatever is pending, so only the latest request takes effect.
 * While the variant row is up, delayedDismiss posts nothing until dismissLongPressView clears that
 * state.
 */
package com.draviria.universal.inputmethod.input.widiget.balloon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The balloon shown over a pressed key: a label or an icon, or the row of long-press variants of
 * which one is selected by swiping. Positions are given relative to the parent view.
 */
public class BalloonHint extends PopupWindow {
    private final View parent;
    /**
     * This is the mode of both measure specs built in setBalloonSize, which uses the balloon's
     * width and height as their sizes.
     */
    private final int measureSpecMode;
    /**
     * One queue serves every delayed show, update and dismiss; removeCallbacksAndMessages(null) on
     * it cancels whatever is still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout content;
    private final TextView labelView;
    private final ImageView iconView;
    private final RecyclerView longPressList;
    /**
     * The list is handed to the adapter at construction, and setBalloonLongPressStrs refills it in
     * place; the field itself is never reassigned.
     */
    private final ArrayList<String> longPressStrs = new ArrayList<>();
    private final BalloonHintAdapter adapter;
    /**
     * A reused buffer that receives the parent's position in its window in showOrUpdate.
     */
    private final int[] parentLocation = new int[2];

    private Drawable balloonBackground;
    private Drawable longPressBackground;
    private int balloonWidth;
    private int balloonHeight;
    /**
     * Set when the size changes while the balloon is showing, and cleared only when a posted
     * dismiss runs; needForceDismiss reports it.
     */
    private boolean forceDismiss;
    /**
     * True from showLongPressView until dismissLongPressView; while it is true, delayedDismiss
     * cancels pending work but posts no dismiss.
     */
    private boolean longPressShown;
    /**
     * The index of the selected variant; select clamps it into range, and getSelectL checks it
     * again before reading.
     */
    private int selected;

    public BalloonHint(Context context, View parent, int measureSpecMode) {
        super(context);
        this.parent = parent;
        this.measureSpecMode = measureSpecMode;
        // With no window background, only the content's own background shows. Disabling clipping
        // allows positions beyond the screen bounds. Because the popup is neither touchable nor
        // focusable, touches and focus stay with the windows behind it.
        setBackgroundDrawable(null);
        setClippingEnabled(false);
        setTouchable(false);
        setFocusable(false);

        content = new FrameLayout(context);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setIncludeFontPadding(false);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        longPressList = new RecyclerView(context);
        longPressList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new BalloonHintAdapter(context, longPressStrs);
        longPressList.setAdapter(adapter);
        ViewGroup.LayoutParams full = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(labelView, full);
        content.addView(iconView, new FrameLayout.LayoutParams(full));
        // The list wraps its own width and is centred, so a short row of variants sits in the
        // middle of a wider balloon.
        content.addView(longPressList, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(content);
    }

    public void setBalloonBackground(Drawable drawable) {
        balloonBackground = drawable;
    }

    public void setBalloonConfig(Drawable icon, int width, int height) {
        showOnly(iconView);
        iconView.setImageDrawable(icon);
        setBalloonSize(width, height);
    }

    /**
     * Sets the label's text, its size in pixels, its colour and fake bold, and makes the label the
     * only visible child; fake bold thickens the strokes through the paint.
     */
    public void setBalloonConfig(String label, int keyCode, float textSize, boolean bold, int textColor,
                                 int width, int height) {
        showOnly(labelView);
        labelView.setText(label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        labelView.setTextColor(textColor);
        labelView.getPaint().setFakeBoldText(bold);
        setBalloonSize(width, height);
    }

    /**
     * Changes only the text; visibility and size stay as the last setBalloonConfig left them.
     */
    public void setBalloonText(String text) {
        labelView.setText(text);
    }

    public String getBalloonText() {
        return labelView.getText().toString();
    }

    public void setBalloonTextColor(int color) {
        labelView.setTextColor(color);
    }

    public void setBalloonLongPressBg(Drawable drawable) {
        longPressBackground = drawable;
    }

    /**
     * Replaces the variants and resets the selection to the first one; the row appears only when
     * showLongPressView is called.
     */
    public void setBalloonLongPressStrs(int width, int height, ArrayList<String> strs) {
        longPressStrs.clear();
        longPressStrs.addAll(strs);
        selected = 0;
        setBalloonSize(width, height);
    }

    /**
     * Shows the variant row with its first item selected (align 0 left, 2 centre) or its last (1,
     * right aligned), so the selection starts next to the key.
     */
    public void showLongPressView(int[] pos, int align) {
        // Cancels any pending delayed show, update or dismiss, so a queued one cannot replace or
        // close the row shown right away.
        handler.removeCallbacksAndMessages(null);
        showOnly(longPressList);
        // With three variants, align 1 selects index 2; any other align selects index 0.
        selected = align == 1 ? longPressStrs.size() - 1 : 0;
        select(selected);
        content.setBackground(longPressBackground);
        longPressShown = true;
        // Shown at once rather than posted, using the size from the last setBalloonLongPressStrs
        // or setBalloonConfig call.
        showOrUpdate(pos[0], pos[1], balloonWidth, balloonHeight);
    }

    public void dismissLongPressView() {
        // The flag must be cleared first, or delayedDismiss would return without posting; the
        // dismiss still runs on a later turn of the handler.
        longPressShown = false;
        delayedDismiss(0);
    }

    /** Moves the selection one item left (0) or right (1). */
    public void executeSwiping(int direction) {
        // Any direction other than 0 moves right; select clamps the result, so a left swipe at
        // index 0 stays at 0.
        select(direction == 0 ? selected - 1 : selected + 1);
    }

    /** Selects the item under the given fraction of the row's width, shifted by offset items. */
    public void executeSwiping(float fraction, float offset) {
        // With 5 items, a fraction of 0.5 and an offset of 0 give (int) 2.5 = 2; a fraction past 1
        // ends on the last item after clamping.
        select((int) (fraction * longPressStrs.size() + offset));
    }

    public String getSelectL() {
        // An empty string comes back when no variant is in range, for example an empty list, or
        // the -1 left by align 1 on an empty list.
        if (selected < 0 || selected >= longPressStrs.size()) {
            return "";
        }
        return longPressStrs.get(selected);
    }

    public boolean needForceDismiss() {
        return forceDismiss;
    }

    public void delayedShow(long delay, int[] pos) {
        // The coordinates are copied now, so later writes to pos cannot move the posted show.
        final int x = pos[0];
        final int y = pos[1];
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            // Puts back the key balloon background, which showLongPressView may have replaced.
            content.setBackground(balloonBackground);
            showOrUpdate(x, y, balloonWidth, balloonHeight);
        }, delay);
    }

    /**
     * Like delayedShow but with an explicit size, which leaves balloonWidth and balloonHeight
     * unchanged.
     */
    public void delayedUpdate(long delay, int[] pos, int width, int height) {
        final int x = pos[0];
        final int y = pos[1];
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            content.setBackground(balloonBackground);
            showOrUpdate(x, y, width, height);
        }, delay);
    }

    public void delayedDismiss(long delay) {
        handler.removeCallbacksAndMessages(null);
        // Pending shows and updates are cancelled even while the row is up, so a dismiss request
        // still stops a queued balloon.
        if (longPressShown) {
            return;
        }
        handler.postDelayed(() -> {
            forceDismiss = false;
            if (isShowing()) {
                dismiss();
            }
        }, delay);
    }

    @Override
    public int getWidth() {
        // Reports the configured balloon size rather than the width the popup was given when it
        // was shown.
        return balloonWidth;
    }

    @Override
    public int getHeight() {
        return balloonHeight;
    }

    private void setBalloonSize(int width, int height) {
        // A size change while showing can only be drawn by showing again.
        if (isShowing() && (width != balloonWidth || height != balloonHeight)) {
            forceDismiss = true;
        }
        balloonWidth = width;
        balloonHeight = height;
        // The content is measured at the balloon size in the configured mode; with EXACTLY it
        // takes that size, and with AT_MOST it may come out smaller.
        content.measure(View.MeasureSpec.makeMeasureSpec(width, measureSpecMode),
                View.MeasureSpec.makeMeasureSpec(height, measureSpecMode));
    }

    private void showOnly(View view) {
        labelView.setVisibility(view == labelView ? View.VISIBLE : View.GONE);
        iconView.setVisibility(view == iconView ? View.VISIBLE : View.GONE);
        longPressList.setVisibility(view == longPressList ? View.VISIBLE : View.GONE);
    }

    private void select(int index) {
        // With no variants nothing is selected, and the adapter is not touched.
        if (longPressStrs.isEmpty()) {
            return;
        }
        // With 4 items, index 7 becomes 3 and index -2 becomes 0.
        selected = Math.max(0, Math.min(index, longPressStrs.size() - 1));
        // The adapter receives the selected text, not the index, and is then redrawn in full.
        adapter.setCurrentText(longPressStrs.get(selected));
        adapter.notifyDataSetChanged();
    }

    private void showOrUpdate(int x, int y, int width, int height) {
        // Without a window the parent is not on screen, and there is nothing to show the balloon
        // over.
        if (parent.getWindowToken() == null) {
            return;
        }
        // Popup positions are window coordinates, so the parent's offset is added: x 10, y -150
        // with the parent at 0,600 gives 10,450.
        parent.getLocationInWindow(parentLocation);
        int windowX = x + parentLocation[0];
        int windowY = y + parentLocation[1];
        // A showing popup is moved and resized in place; otherwise the width and height must be
        // set before showAtLocation.
        if (isShowing()) {
            update(windowX, windowY, width, height);
        } else {
            setWidth(width);
            setHeight(height);
            showAtLocation(parent, Gravity.LEFT | Gravity.TOP, windowX, windowY);
        }
    }
}
