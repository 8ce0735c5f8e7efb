package com.vellenia.lsgled.calback;

import android.content.Context;

/**
 * Keeps one shared instance built from the application of the first Context passed to
 * getInstance; later contexts are ignored.
 */
public class FragmentChangeListener {
    private static FragmentChangeListener sChangeListener = null;

    public FragmentChangeListener(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Not synchronized, so the lazy creation assumes calls from a single thread.
     */
    public static FragmentChangeListener getInstance(Context context) {
        if (sChangeListener == null) {
            sChangeListener = new FragmentChangeListener(context);
        }
        return sChangeListener;
    }

    private Context mContext;
}
