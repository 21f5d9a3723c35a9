/*
 * Stand-in for com.hjq.toast.config.IToast of the ToastUtils library (getActivity/Toaster), which
 * no registry reachable here serves: a toast the strategy builds. Only the members the app calls.
 */
package com.hjq.toast.config;

import android.view.View;

public interface IToast {
    void show();

    void setText(CharSequence text);

    View getView();
}
