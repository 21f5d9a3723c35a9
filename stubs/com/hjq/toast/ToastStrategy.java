/*
 * Stand-in for com.hjq.toast.ToastStrategy of the ToastUtils library (getActivity/Toaster), which
 * no registry reachable here serves: builds a platform Toast from the layout and gravity set on
 * ToastUtils and shows it on the main thread.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToast;
import com.hjq.toast.config.IToastStrategy;

public class ToastStrategy implements IToastStrategy {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IToast createToast(Application application) {
        Toast toast = new Toast(application);
        // Fails until ToastUtils.setView is called; the library falls back to its own layout.
        View view = LayoutInflater.from(application).inflate(ToastUtils.layoutId, null);
        toast.setView(view);
        toast.setGravity(ToastUtils.gravity, ToastUtils.xOffset, ToastUtils.yOffset);
        toast.setDuration(Toast.LENGTH_SHORT);
        return new IToast() {
            @Override
            public void show() {
                toast.show();
            }

            @Override
            public void setText(CharSequence text) {
                ((TextView) view.findViewById(android.R.id.message)).setText(text);
            }

            @Override
            public View getView() {
                return view;
            }
        };
    }

    @Override
    public void showToast(CharSequence text) {
        handler.post(() -> {
            IToast toast = createToast(ToastUtils.application);
            toast.setText(text);
            toast.show();
        });
    }
}
