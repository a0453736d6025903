// Stand-in for the FlycoTabLayout library's SlidingTabLayout, written for this app: material's TabLayout with one tab
// per page title; a tap selects the page.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class SlidingTabLayout extends TabLayout {
    public SlidingTabLayout(Context context) { super(context); }

    public SlidingTabLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewPager(ViewPager viewPager) { setupWithViewPager(viewPager); }
}
