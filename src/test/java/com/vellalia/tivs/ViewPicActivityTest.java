/*
 * Opens ViewPicActivity with three picture addresses, starting at index 1, and checks that the
 * counter text is the one-based position over the count.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewPicActivityTest {
    @Test
    public void counterFollowsThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPicActivity.class);
        intent.putExtra("pic", new ArrayList<>(Arrays.asList("http://a/1.png", "http://a/2.png", "http://a/3.png")));
        intent.putExtra("position", 1);
        ViewPicActivity activity = Robolectric.buildActivity(ViewPicActivity.class, intent).setup().get();
        TextView ts = activity.findViewById(R.id.ts);
        ViewPager pager = activity.findViewById(R.id.imgs_viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Index 1 of 3 shows as 2/3.
        assertEquals("2/3", ts.getText().toString());
        // The counter is asserted right after setCurrentItem, with no looper idling, so it must
        // update during the page change itself.
        pager.setCurrentItem(2);
        assertEquals("3/3", ts.getText().toString());
    }
}
