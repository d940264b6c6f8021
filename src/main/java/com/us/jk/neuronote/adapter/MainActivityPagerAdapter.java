/*
 * Keeps fragments in a list and serves them to a ViewPager by position, so the page order is the
 * order of the addFrag calls.
 */
package com.us.jk.neuronote.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Shows the added fragments as pages, in the order they were added.
 */
public class MainActivityPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mList = new ArrayList<>();

    public MainActivityPagerAdapter(FragmentManager fm) {
        // With this behavior only the page on screen is resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * getCount reads the list directly, so fragments added after the pager has asked for its pages
     * are not shown until it is notified.
     */
    public void addFrag(Fragment fragment) {
        mList.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
