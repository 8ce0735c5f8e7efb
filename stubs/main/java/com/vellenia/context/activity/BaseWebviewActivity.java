package com.vellenia.context.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the maker's web page screen, written from this app's callers: opens the given
 * screen for page type 1 (user agreement) or 2 (privacy policy).
 */
public class BaseWebviewActivity extends Activity {
    public static final String EXTRA_TYPE = "type";

    public static void goWebAvtivity(Activity activity, int type, Class<? extends BaseWebviewActivity> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }
}
