/*
 * Switches MainActivity's tabs and checks that exactly one fragment in main_content is visible
 * each time. The three fragments are HomeFragment, WxFragment with 20 posts, and TopbFragment with
 * 4 sets. After every switch back to tab 0, seesHome() rechecks the home page's notice text, its
 * three page tab titles and its three courses, showing the home view still works after being
 * hidden.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.vellalia.tivs.fragment.HomeFragment;
import com.vellalia.tivs.fragment.WxFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {
    @Test
    public void eachTabShowsItsFragmentWithTheServersData() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        seesHome(activity);

        tabs.getTabAt(1).select();
        // The switch does not take effect at once, so the visible fragment is awaited.
        waitFor(() -> shown(activity) instanceof WxFragment);
        AdapterView<?> posts = ((WxFragment) shown(activity)).getView().findViewById(R.id.lv_main);
        // Twenty is the number of posts in the server's answer for this list.
        waitFor(() -> posts.getAdapter().getCount() == 20);
        tabs.getTabAt(0).select();
        seesHome(activity);

        tabs.getTabAt(2).select();
        waitFor(() -> shown(activity) instanceof TopbFragment);
        AdapterView<?> sets = ((TopbFragment) shown(activity)).getView().findViewById(R.id.gridView1);
        // The grid's adapter may still be null right after the switch.
        waitFor(() -> sets.getAdapter() != null && sets.getAdapter().getCount() == 4);
        tabs.getTabAt(0).select();
        seesHome(activity);
    }

    private static void seesHome(MainActivity activity) {
        waitFor(() -> shown(activity) instanceof HomeFragment);
        View home = ((HomeFragment) shown(activity)).getView();
        TextView notice = home.findViewById(R.id.ts);
        // Waits for the notice text from the server before checking the rest of the home page.
        waitFor(() -> notice.getText().toString().startsWith("欢迎使用"));
        TabLayout pages = home.findViewById(R.id.slidingTabLayout);
        String[] titles = {"独家原创视频", "视频资源下载", "3D桥架计算"};
        assertEquals(titles.length, pages.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pages.getTabAt(i).getText().toString());
        }
        AdapterView<?> courses = home.findViewById(R.id.gridView1);
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 3);
        // isShown also requires every ancestor to be visible, so this catches a home view left
        // hidden after switching back.
        assertTrue(courses.isShown());
    }

    /** The one fragment of main_content that shows; the others are hidden. */
    private static Fragment shown(MainActivity activity) {
        // Counting every visible fragment in main_content, rather than taking the first, catches a
        // previous tab's fragment that was never hidden.
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_content && fragment.isVisible()) {
                shown.add(fragment);
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
