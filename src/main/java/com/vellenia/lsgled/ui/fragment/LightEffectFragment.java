/*
 * Hosts a one-tab pager whose only page is the system lighting page, reusing a page instance the
 * child fragment manager already holds. The page reference is set in onViewCreated. When this
 * fragment becomes visible again after being hidden, it asks that page to refresh its UI, but only
 * if the page exists and is attached.
 */
package com.vellenia.lsgled.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.databinding.FragmentLightEffectBinding;
import com.vellenia.lsgled.ui.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯效
 */
public class LightEffectFragment extends Fragment {
    private static final String TAG = "LightEffectFragment";
    private FragmentLightEffectBinding mLightEffectBinding;//视图绑定
    private BaseFragmentPagerAdapter mPagerAdapter;
    /**
     * Cleared and refilled in onViewCreated so that a recreated view does not add the page a
     * second time.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();//Fragment集合
    /**
     * Holds one title; its length (1) also sets the offscreen page limit.
     */
    private String[] titles;//标题
    /**
     * Null until onViewCreated runs; onHiddenChanged checks for that before using it.
     */
    private SystemFragment mSystemFragment;

    /**
     * 获取Fragment实例化对象
     */
    public static LightEffectFragment newInstance() {
        return new LightEffectFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tab i labels page i, so this single title pairs with the system page at index 0.
        titles = new String[]{getResources().getString(R.string.system)};
        mLightEffectBinding = FragmentLightEffectBinding.inflate(inflater, container, false);
        return mLightEffectBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page the child manager already holds (restored with the activity) is the one the
        // pager shows, so it is kept; it is created only when missing.
        mSystemFragment = (SystemFragment) BaseFragmentPagerAdapter.findPage(getChildFragmentManager(), R.id.vp_pager, 0);
        if (mSystemFragment == null) {
            mSystemFragment = SystemFragment.newInstance();
        }
        mFragmentList.clear();
        mFragmentList.add(mSystemFragment);//添加Fragment集合
        // With one page the limit is 1, which is also the lowest value ViewPager accepts, so no
        // page is ever dropped.
        mLightEffectBinding.vpPager.setOffscreenPageLimit(titles.length);//相邻界面缓存的页面个数
        // Only the visible page is resumed, matching the behaviour of the other pager screens in
        // this package.
        mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList);//Fragment适配器
        mLightEffectBinding.vpPager.setAdapter(mPagerAdapter);//设置适配器
        mLightEffectBinding.stlTab.setViewPager(mLightEffectBinding.vpPager, titles);//绑定ViewPager和标签栏
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible is handled; hiding triggers nothing here.
        if (!hidden) {
            // Skipped if the hidden state changes before the view exists or after the page is
            // detached.
            if (mSystemFragment != null && mSystemFragment.isAdded()) {
                //更新界面
                mSystemFragment.updateUI();
            }
        }
    }
}
