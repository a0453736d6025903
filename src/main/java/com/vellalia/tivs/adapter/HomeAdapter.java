/*
 * Feeds a ViewPager with a fixed set of page fragments and titles. Fragments and titles are
 * matched by index.
 */
package com.vellalia.tivs.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private ArrayList<Fragment> fragments;

    public HomeAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        // With this behavior only the visible page's fragment is resumed; the pages beside it stay
        // at the STARTED state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The same pre-built instance is returned each time. The pager calls this only when it has
        // no fragment attached yet for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments list alone, so titles must have at least as many
        // entries.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title uses the same index as the fragment, so the two arrays must stay in the same
        // order.
        return titles[position];
    }
}
