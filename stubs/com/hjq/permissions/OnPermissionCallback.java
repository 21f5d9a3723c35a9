/*
 * Stand-in for the permission library XXPermissions (com.github.getActivity), which no registry reachable
 * here serves: the callback the app's permission requests report to.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
