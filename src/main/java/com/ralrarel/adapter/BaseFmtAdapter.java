/*
 * Feeds a fixed list of fragments to a ViewPager, one page per fragment, with optional titles by
 * position.
 */
package com.ralrarel.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，titles 可为 null(由外部 Tab 显示标题)
 */
public class BaseFmtAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    /**
     * When not null, this list needs an entry for every page index, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    private final List<String> titles;

    public BaseFmtAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position whose fragment it has not already
        // added, so the list's instance is the one the pager keeps.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }
}
