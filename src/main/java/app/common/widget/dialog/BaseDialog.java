/*
 * onCreateView inflates the layout the subclass names and hands convertView a DialogViewHolder
 * over it. onStart then applies the stored gravity, size, margin and cancel flag to the dialog
 * window. The chainable setters only store values, so they must be called before the dialog starts
 * to take effect. show adds the fragment under a tag made from the current time.
 */
package app.common.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog built from a layout: the subclass names the layout and fills its views in convertView;
 * gravity, size, side margin and whether a tap outside closes it are set before show.
 */
public abstract class BaseDialog extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private int gravity = Gravity.CENTER;
    private int width;
    private int height;
    private int margin;
    private boolean outCancel = true;
    /**
     * Invoked from onDismiss after the fragment's own dismissal handling.
     */
    private OnDismissListener onDismissListener;

    public abstract int intLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style leaves the window to the inflated layout alone.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With false, neither the back key nor a tap outside closes the dialog.
        setCancelable(outCancel);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        // No width given: the screen's width less the margin on each side.
        lp.width = width > 0 ? width : getResources().getDisplayMetrics().widthPixels - 2 * margin;
        // Example: on a 1080 px wide screen with margin 40 and no width set, the window is 1000 px
        // wide. A height of 0 or less wraps the content.
        lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // commitAllowingStateLoss lets show run even after the activity saved its state, though
        // the addition can then be lost on restore. The tag differs on each call, so repeated
        // shows add separate fragments.
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
