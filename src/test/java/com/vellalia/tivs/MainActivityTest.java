package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.vellalia.tivs.fragment.HomeFragment;
import com.vellalia.tivs.fragment.WxFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void eachTabShowsItsFragmentWithTheServersData() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertTrue(shown(activity) instanceof HomeFragment);
        TextView notice = activity.findViewById(R.id.ts);
        waitFor(() -> notice.getText().toString().startsWith("欢迎使用"));
        TabLayout pages = activity.findViewById(R.id.slidingTabLayout);
        assertEquals("3D桥架计算", pages.getTabAt(2).getText().toString());
        AdapterView<?> courses = activity.findViewById(R.id.gridView1);
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 3);

        tabs.getTabAt(1).select();
        waitFor(() -> shown(activity) instanceof WxFragment);
        AdapterView<?> posts = activity.findViewById(R.id.lv_main);
        waitFor(() -> posts.getAdapter().getCount() == 20);

        tabs.getTabAt(2).select();
        waitFor(() -> shown(activity) instanceof TopbFragment);
        AdapterView<?> sets = activity.findViewById(R.id.gridView1);
        waitFor(() -> sets.getAdapter() != null && sets.getAdapter().getCount() == 4);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
