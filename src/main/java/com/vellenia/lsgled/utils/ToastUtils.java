/*
 * Keeps one app-wide instance that shows short toasts, cancelling the previous toast first so a
 * new message replaces it instead of queuing behind it.
 */
package com.vellenia.lsgled.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static ToastUtils instance;
    private Toast mToast;
    private Context mContext;

    private ToastUtils(Context context) {
        mContext = context;
    }

    /**
     * Only the first caller's context is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static ToastUtils getInstance(Context context) {
        if (null == instance) {
            instance = new ToastUtils(context);
        }
        return instance;
    }

    public void shortToast(String message) {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
