/*
 * Hosts WxFragment in a bare AppCompatActivity and checks its post list. The first page holds 20
 * posts, scrolling to the end adds 5, and a pull back to the top returns to 20. A tap in a post's
 * picture grid opens ViewPicActivity with all its pictures and the tapped index, and search is
 * VIP-gated. posts() stores the fragment's view in root, so it must run before any lookup through
 * root. settle is static and is reused by other tests to let late answers land after teardown.
 */
package com.vellalia.tivs;

import static com.vellalia.tivs.ListScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellalia.tivs.adapter.WxAdapter;
import com.vellalia.tivs.fragment.WxFragment;
import com.vellalia.tivs.model.Pyb;
import com.vellalia.tivs.model.ViUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class WxFragmentTest extends AppTest {
    private final ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    /**
     * Set only by posts(); it is null in tests that call added() directly.
     */
    private View root;

    private WxFragment added() {
        WxFragment f = WxFragment.newInstance();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /** Hosts the fragment and waits for its first page; the fragment posts page 1 twice, so it lets the second land too. */
    private ListView posts() {
        root = added().getView();
        ListView list = root.findViewById(R.id.lv_main);
        waitFor(() -> list.getAdapter().getCount() == 20);
        settle();
        return list;
    }

    static void settle() {
        // The deadline is fixed before waiting, so the call lasts at least 300 ms of real time,
        // however long each waitFor round takes.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void pagesLoadMoreAndRefresh() {
        ListView list = posts();
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 25);
        assertEquals("一年电工的小总结", ((Pyb) list.getAdapter().getItem(24)).getTitle());
        // Returns to the top and settles, so that no load-more from the bottom is still running
        // when the refresh starts.
        list.setSelection(0);
        settle();
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(root.findViewById(R.id.srl_control), "mListener");
        pull.onRefresh();
        // A count back to 20, not 45, shows that a refresh replaces the list instead of appending
        // to it.
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void nineGridTapOpensViewPic() {
        ListView list = posts();
        ViewGroup grid = list.getAdapter().getView(3, null, list).findViewById(R.id.iv_ngrid_layout);
        // Post 3 has three pictures, and tapping the third passes the post's whole picture list
        // with position 2.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewPicActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(((Pyb) list.getAdapter().getItem(3)).getPic(), i.getStringArrayListExtra("pic"));
        assertEquals(2, i.getIntExtra("position", -1));
    }

    @Test
    public void anAdapterBuiltFromTheListShowsPictures() {
        ListView list = posts();
        List<Pyb> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((Pyb) list.getAdapter().getItem(i));
        ViewGroup grid = new WxAdapter(rows, screen.get()).getView(3, null, list).findViewById(R.id.iv_ngrid_layout);
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void leavingBeforeAFailedAnswerIsSafe() {
        server.answer("/updapter/pyb.php", 500, "");
        added();
        screen.pause().stop().destroy();
        settle();
    }

    @Test
    public void searchIsGated() {
        posts();
        root.findViewById(R.id.so).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
        // "10" is enough to unlock search, while other gates here are unlocked with "21".
        ViUtil.getConfigUtil(RuntimeEnvironment.getApplication()).setvi("10");
        root.findViewById(R.id.so).performClick();
        assertEquals(SowxActivity.class.getName(), started());
    }
}
