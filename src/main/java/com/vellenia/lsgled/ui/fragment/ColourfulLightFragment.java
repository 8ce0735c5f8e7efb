/*
 * Hosts a two-tab pager with an HSI page at index 0 and a colour-picker page at index 1, reusing
 * any page instances the child fragment manager already holds. The parent reaches the pages
 * through this fragment: brightness updates go only to pages that are attached, and show or hide
 * events of this fragment become camera closing, resending of the current page's instruction and a
 * UI refresh. The page references are set in onViewCreated, so every forwarding method tolerates
 * them being null before the view exists. Checks for the current page read the pager's current
 * item, so they rely on the view binding from onCreateView.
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

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.databinding.FragmentColourfulLightBinding;
import com.vellenia.lsgled.ui.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多彩灯
 */
public class ColourfulLightFragment extends Fragment {
    private static final String TAG = "ColourfulLightFragment";
    private FragmentColourfulLightBinding mColourfulLightBinding;//视图绑定
    private BaseFragmentPagerAdapter mPagerAdapter;
    /**
     * Pages in pager order; cleared and refilled in each onViewCreated so a recreated view does
     * not add the pages a second time.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();//Fragment集合
    /**
     * Tab labels in page order; the array length also sets the pager's offscreen page limit.
     */
    private String[] titles;//标题
    /**
     * Null until onViewCreated runs, which is why every use below checks for null and isAdded
     * first.
     */
    private ColorPickupFragment mPickupFragment;
    private HSIFragment mHSIFragment;

    /**
     * 获取Fragment实例化对象
     */
    public static ColourfulLightFragment newInstance() {
        return new ColourfulLightFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order must match mFragmentList (HSI first, picker second), because tab i labels page i.
        titles = new String[]{getResources().getString(R.string.title_hsi), getResources().getString(R.string.title_color_picker)};
        mColourfulLightBinding = FragmentColourfulLightBinding.inflate(inflater, container, false);
        return mColourfulLightBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages the child manager already holds (restored with the activity) are the ones the
        // pager shows, so they are kept; only missing ones are created.
        mHSIFragment = (HSIFragment) BaseFragmentPagerAdapter.findPage(getChildFragmentManager(), R.id.vp_pager, 0);
        if (mHSIFragment == null) {
            mHSIFragment = HSIFragment.newInstance();
        }
        mPickupFragment = (ColorPickupFragment) BaseFragmentPagerAdapter.findPage(getChildFragmentManager(), R.id.vp_pager, 1);
        if (mPickupFragment == null) {
            mPickupFragment = ColorPickupFragment.newInstance();
        }
        mFragmentList.clear();
        mFragmentList.add(mHSIFragment);//添加Fragment集合
        mFragmentList.add(mPickupFragment);//添加Fragment集合
        // With two titles the limit is 2, so the page that is not on screen is kept alive when
        // tabs switch and the held references stay usable.
        mColourfulLightBinding.vpPager.setOffscreenPageLimit(titles.length);//相邻界面缓存的页面个数
        // Only the visible page reaches resumed; the other is held at started, so resume callbacks
        // mark which page is on screen.
        mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList);//Fragment适配器
        mColourfulLightBinding.vpPager.setAdapter(mPagerAdapter);//设置适配器
        mColourfulLightBinding.stlTab.setViewPager(mColourfulLightBinding.vpPager, titles);//绑定ViewPager和标签栏
    }

    public void updatePickupFragmentBrightness(int brightness) {
        // Ignored before the page exists or while it is not attached, so a brightness change
        // arriving early is dropped rather than failing.
        if (mPickupFragment == null || !mPickupFragment.isAdded()) {
            return;
        }
        mPickupFragment.updateBrightness(brightness);
    }

    public void updateHSIFragmentBrightness(int brightness) {
        if (mHSIFragment == null || !mHSIFragment.isAdded()) {
            return;
        }
        mHSIFragment.updateBrightness(brightness);
    }

    /**
     * 判断给定的Fragment是否为当前页面，即是否需要发送指令
     */
    private boolean isSendInstructions(Fragment fragment) {
        int currentItem = mColourfulLightBinding.vpPager.getCurrentItem();// 获取当前页码
        // The picker counts as current when the current item equals the pager's last child index;
        // any other fragment, in practice the HSI page, counts as current only on item 0.
        if (fragment == mPickupFragment) {//颜色选择器Fragment
            return currentItem == mColourfulLightBinding.vpPager.getChildCount() - 1;
        }
        return currentItem == 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide, the camera is closed only when the picker is the page on screen.
        if (hidden) {
            if (mPickupFragment != null && mPickupFragment.isAdded()) {//Fragment隐藏时关闭颜色选择器的相机
                int currentItem = mColourfulLightBinding.vpPager.getCurrentItem();//当前显示的Fragment
                if (currentItem == mColourfulLightBinding.vpPager.getChildCount() - 1) {//显示的是颜色选择器
                    mPickupFragment.closeCamera(true);
                }
            }
        } else {
            // On show, each attached page resends its instruction only when isSendInstructions
            // reports it as the current page.
            if (mPickupFragment != null && mPickupFragment.isAdded()) {
                Log.e(TAG, "===onHiddenChanged:mPickupFragment: " + isSendInstructions(mPickupFragment));
                if (isSendInstructions(mPickupFragment)) {//如果需要发送指令
                    mPickupFragment.send();
                }
                //设置颜色选择器的状态
                mPickupFragment.closeCamera(mColourfulLightBinding.vpPager.getCurrentItem() != mColourfulLightBinding.vpPager.getChildCount() - 1);
            }
            // The HSI page refreshes its UI on every show, whether or not it is the current page.
            if (mHSIFragment != null && mHSIFragment.isAdded()) {
                Log.e(TAG, "===onHiddenChanged:mHSIFragment: " + isSendInstructions(mHSIFragment));
                if (isSendInstructions(mHSIFragment)) {//如果需要发送指令
                    mHSIFragment.send();
                }
                //更新界面
                mHSIFragment.updateUI();
            }
        }
    }
}
