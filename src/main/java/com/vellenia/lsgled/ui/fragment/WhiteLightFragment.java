/*
 * Hosts two pages in a view pager with a titled tab strip: page 0 is the colour temperature page
 * and page 1 the light source matching page. Page fragments are reused from the child fragment
 * manager when it already holds them, and created otherwise. When this fragment is hidden or
 * shown, it tells only the page currently in view to resend its command, and switches the matching
 * page's camera based on whether that page is the current one.
 */
package com.vellenia.lsgled.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellenia.lsgled.Base.BaseFragment;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.databinding.FragmentWhiteLightBinding;
import com.vellenia.lsgled.ui.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe:白光
 */
public class WhiteLightFragment extends Fragment {
    private static final String TAG = "WhiteLightFragment";
    /**
     * Order matters: index 0 and 1 must line up with the entries of titles and with the positions
     * used by findPage.
     */
    private final List<BaseFragment> mFragmentList = new ArrayList<>();
    private FragmentWhiteLightBinding mWhiteLightBinding;
    private ColourTemperatureFragment mTemperatureFragment;
    private LightSourceMatchingFragment mMatchingFragment;
    private BaseFragmentPagerAdapter<BaseFragment> mPagerAdapter;
    private String[] titles;

    public static WhiteLightFragment newInstance() {
        return new WhiteLightFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title order matches the page order, temperature first, then light source matching.
        titles = new String[]{
                getResources().getString(R.string.title_color_temperature),
                getResources().getString(R.string.title_light_source_matching)};
        mWhiteLightBinding = FragmentWhiteLightBinding.inflate(inflater, container, false);
        return mWhiteLightBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages the child manager already holds (restored with the activity) are the ones the
        // pager shows, so they are kept; only missing ones are created.
        mTemperatureFragment = (ColourTemperatureFragment) BaseFragmentPagerAdapter.findPage(getChildFragmentManager(), R.id.vp_pager, 0);
        if (mTemperatureFragment == null) {
            mTemperatureFragment = ColourTemperatureFragment.newInstance();
        }
        mMatchingFragment = (LightSourceMatchingFragment) BaseFragmentPagerAdapter.findPage(getChildFragmentManager(), R.id.vp_pager, 1);
        if (mMatchingFragment == null) {
            mMatchingFragment = LightSourceMatchingFragment.newInstance();
        }
        // Cleared before refilling so a recreated view does not hold four pages instead of two.
        mFragmentList.clear();
        mFragmentList.add(mTemperatureFragment);
        mFragmentList.add(mMatchingFragment);

        // With this behavior only the visible page reaches the resumed state; the other stays
        // started.
        mPagerAdapter = new BaseFragmentPagerAdapter<>(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList);
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // destroy them.
        mWhiteLightBinding.vpPager.setOffscreenPageLimit(mFragmentList.size());
        mWhiteLightBinding.vpPager.setAdapter(mPagerAdapter);
        mWhiteLightBinding.stlTab.setViewPager(mWhiteLightBinding.vpPager, titles);
    }

    // Whether the given page is the one currently shown in the pager
    private boolean isSendInstructions(Fragment fragment) {
        boolean isSend = false;
        final int currentItem = mWhiteLightBinding.vpPager.getCurrentItem();
        if (fragment == mMatchingFragment) {
            isSend = currentItem == (mWhiteLightBinding.vpPager.getChildCount() - 1);
        } else {
            isSend = currentItem == 0;
        }
        return isSend;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide, closeCamera(true) runs only if the matching page is attached and is the current
        // item.
        if (hidden) {
            if (mMatchingFragment != null) {
                if (mMatchingFragment.isAdded()) {
                    if (mWhiteLightBinding.vpPager.getCurrentItem() == mWhiteLightBinding.vpPager.getChildCount() - 1) {
                        mMatchingFragment.closeCamera(true);
                    }
                }
            }
        } else {
            if (mMatchingFragment != null) {
                if (mMatchingFragment.isAdded()) {
                    Log.e(TAG, "===onHiddenChanged:mMatchingFragment: " + isSendInstructions(mMatchingFragment));
                    if (isSendInstructions(mMatchingFragment)) {
                        mMatchingFragment.send();
                    }
                    // Passes true when the matching page is not the current one, and false when it
                    // is.
                    mMatchingFragment.closeCamera(mWhiteLightBinding.vpPager.getCurrentItem() != (mWhiteLightBinding.vpPager.getChildCount() - 1));
                }
            }

            if (mTemperatureFragment != null) {
                if (mTemperatureFragment.isAdded()) {
                    Log.e(TAG, "===onHiddenChanged:mTemperatureFragment: " + isSendInstructions(mTemperatureFragment));
                    if (isSendInstructions(mTemperatureFragment)) {
                        mTemperatureFragment.send();
                    }
                    // The temperature page refreshes its views on every show, whether or not it is
                    // the current page.
                    mTemperatureFragment.updateUI();
                }
            }

        }
    }
}
