package com.vellenia.lsgled.Base;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.LangUtils;
import com.vellenia.lsgled.utils.SPUtils;

/**
 * Every screen loads its resources in the language saved by LanguageActivity.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so resources load in the saved language; with none saved the
        // default "" goes to LangUtils.
        super.attachBaseContext(LangUtils.attachBaseContext(newBase, SPUtils.getString(Constants.SP_KEY_LANGUAGE, "")));
    }
}
