package com.vellenia.lsgled.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; the tab titles are given to the tab strip.
 */
public class BaseFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> mFragmentList;

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior, List<T> fragmentList) {
        super(fm, behavior);
        // The list is kept as given, not copied, so getItem and getCount follow later changes to
        // it.
        mFragmentList = fragmentList;
    }

    /**
     * The page at this position that the manager already holds, for example one it restored with
     * the activity, or null. The pager shows such a page and never asks getItem for it.
     */
    public static Fragment findPage(@NonNull FragmentManager fm, int pagerId, int position) {
        // The tag FragmentPagerAdapter gives its fragments, "android:switcher:" + view id + ":" +
        // item id, and the item id is the position by default. With pager id 7 and position 1 it
        // is "android:switcher:7:1".
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
