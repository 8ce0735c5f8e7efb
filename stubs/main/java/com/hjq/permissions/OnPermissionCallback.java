package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the permission library's callback, written from this app's callers: told which
 * permissions were granted and which were refused.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
