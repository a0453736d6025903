/*
 * Drives JzsdActivity against the test server. Its list loads three rows and the response body is
 * kept in CacheaUtils under the request URL. A pull-to-refresh fetches the list again, and tapping
 * a row opens its picture in PicassoSampleActivity.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vellalia.tivs.model.CacheaUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class JzsdActivityTest extends AppTest {
    private static ListView list(JzsdActivity a) { return a.findViewById(R.id.listView1); }

    private static JzsdActivity started() {
        JzsdActivity a = Robolectric.buildActivity(JzsdActivity.class).setup().get();
        // The adapter can still be null until the answer arrives, hence the null check before
        // counting.
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == 3);
        return a;
    }

    @Test
    public void listShowsAndIsCached() {
        JzsdActivity a = started();
        assertTrue(CacheaUtils.getString(a, "https://www.videoschool.example/ap/gja.php").contains("线管预埋工艺"));
    }

    @Test
    public void pullToRefreshFetchesAgain() {
        JzsdActivity a = started();
        ListAdapter before = list(a).getAdapter();
        // Instead of simulating a swipe, this reads the listener from the SwipeRefreshLayout's
        // private mListener field and calls it directly.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(a.findViewById(R.id.refresh_layout), "mListener");
        pull.onRefresh();
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        // A refresh sets a new adapter, so waiting for a different instance shows the second
        // answer has been applied.
        waitFor(() -> list(a).getAdapter() != before);
        assertEquals(3, list(a).getAdapter().getCount());
    }

    @Test
    public void itemOpensThePicture() {
        JzsdActivity a = started();
        list(a).performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PicassoSampleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example/i/gja1.jpg", next.getStringExtra("pic"));
    }
}
