/*
 * Builds the settings screen: it inflates the layout, then wires its rows. Device management and
 * language settings open their own activities. The user agreement and privacy policy rows open one
 * web view activity, told apart by the codes 1 and 2. A text field shows the installed app
 * version, which getAppVersion reads from the package manager.
 */
package com.vellenia.lsgled.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellenia.context.activity.BaseWebviewActivity;
import com.vellenia.context.activity.WebviewSimpleActivity;
import com.vellenia.lsgled.databinding.FragmentColorPaperBinding;
import com.vellenia.lsgled.ui.activity.DeviceManagerActivity;
import com.vellenia.lsgled.ui.activity.LanguageActivity;

/**
 * @Describe:设置界面
 */
public class SettingFragment extends Fragment {
    private static final String TAG = "SettingFragment";
    /**
     * Set in onCreateView and read by initView, so initView must run only after the view has been
     * inflated.
     */
    private FragmentColorPaperBinding mColorPaperBinding;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the root to the fragment host; onCreateView only returns
        // it.
        mColorPaperBinding = FragmentColorPaperBinding.inflate(inflater, container, false);
        return mColorPaperBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here rather than in onCreate because the binding exists only once
        // onCreateView has run.
        initView();
    }

    private void initView() {
        // getContext() is used when the row is tapped, so the launch assumes the fragment is still
        // attached at that moment.
        mColorPaperBinding.deviceManagement.setOnClickListener(v -> startActivity(new Intent(getContext(), DeviceManagerActivity.class)));
        mColorPaperBinding.tvSoftwareRevision.setText(getAppVersion());
        mColorPaperBinding.languageSettings.setOnClickListener(v-> startActivity(new Intent(getContext(), LanguageActivity.class)));
        // 1: user agreement page, 2: privacy policy page
        mColorPaperBinding.rlUserAgreement.setOnClickListener(view -> BaseWebviewActivity.goWebAvtivity(requireActivity(), 1, WebviewSimpleActivity.class));
        mColorPaperBinding.rlPrivacyPolicy.setOnClickListener(view -> BaseWebviewActivity.goWebAvtivity(requireActivity(), 2, WebviewSimpleActivity.class));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Builds the label shown as the software revision by prefixing the package's versionName with
     * "V", so versionName "1.2" yields "V1.2".
     */
    private String getAppVersion() {
        PackageManager packageManager = getContext().getPackageManager();
        String packageName = getContext().getPackageName();
        // Stays empty if the package lookup fails, so the revision text is then blank rather than
        // the screen crashing.
        String versionName = "";
        try {
            // Flags 0 asks only for the basic PackageInfo, which is enough to read versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = "V" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
