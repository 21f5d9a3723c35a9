/*
 * Stand-in for com.hjq.toast.config.IToastStrategy of the ToastUtils library (getActivity/Toaster),
 * which no registry reachable here serves: how toasts are made and shown.
 */
package com.hjq.toast.config;

import android.app.Application;

public interface IToastStrategy {
    IToast createToast(Application application);

    void showToast(CharSequence text);
}
