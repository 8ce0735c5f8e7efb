/*
 * Marks the current language, taken from the stored preference or else the system language, and
 * switches between English and Chinese. A tap saves "en" or "zh", applies it directly on older
 * Android, notifies registered language listeners, then finishes and starts this screen again with
 * a fade so it reloads in the new language.
 */
package com.vellenia.lsgled.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vellenia.lsgled.Base.BaseActivity;
import com.vellenia.lsgled.calback.LanguageChangeListenerHolder;
import com.vellenia.lsgled.databinding.ActivityLanguageBinding;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.LangUtils;
import com.vellenia.lsgled.utils.SPUtils;
import com.vellenia.lsgled.utils.SupportLanguageUtil;

public class LanguageActivity extends BaseActivity {

    private ActivityLanguageBinding mLanguageBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLanguageBinding = ActivityLanguageBinding.inflate(getLayoutInflater());
        setContentView(mLanguageBinding.getRoot());
        initView();
        initListener();
    }

    private void initView() {

        // Only "en" and "zh" show a check mark; any other language code leaves both hidden.
        String language = SPUtils.getString(Constants.SP_KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = SupportLanguageUtil.getSystemPreferredLanguage().getLanguage();
        }
        switch (language) {
            case "en":
                mLanguageBinding.ivLanguageEn.setVisibility(View.VISIBLE);
                break;
            case "zh":
                mLanguageBinding.ivLanguageZh.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initListener() {
        mLanguageBinding.llEnglish.setOnClickListener(v -> {
            SPUtils.putString(Constants.SP_KEY_LANGUAGE, "en");
            changeLanguage("en");

        });
        mLanguageBinding.llChinese.setOnClickListener(v -> {
            SPUtils.putString(Constants.SP_KEY_LANGUAGE, "zh");
            changeLanguage("zh");
        });
        mLanguageBinding.ivBack.setOnClickListener(v -> finish());
    }

    private void changeLanguage(String language) {
        // On API 25 (N_MR1) and below, the locale is applied here through LangUtils; newer
        // versions only get the saved preference.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            LangUtils.applyLanguage(this, language);


        // Listeners are notified before the restart, so other screens can update while this one is
        // recreated.
        LanguageChangeListenerHolder.getInstance().notifyUpdate();
        // Finishing and restarting recreates the screen with the new resources; the fade replaces
        // the default activity transition.
        finish();
        startActivity(new Intent(LanguageActivity.this, LanguageActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
