/*
 * Hosts TopaFragment in a bare AppCompatActivity and covers three things: its course grid, the
 * Intent a tap builds for KiActivity, and pull-to-refresh against a refused answer and a failed
 * one. The last test tears the host down within a second of a pull. courses() must run first in
 * each test, because pull() and the spinner lookups read the fragment's view.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class TopaFragmentTest extends AppTest {
    private final ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    /**
     * The same instance is used by courses() to add it and by pull() to reach its view, so it is
     * added once per test.
     */
    private final TopaFragment fragment = new TopaFragment();

    /** Adds the fragment and waits for its courses. */
    private GridView courses() {
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GridView grid = fragment.getView().findViewById(R.id.gridView1);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    private void pull() {
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling it
        // directly runs the fragment's refresh without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(fragment.getView().findViewById(R.id.sc), "mListener");
        pull.onRefresh();
    }

    private static void aSecondPasses() {
        // Advances the paused main looper's clock by one second and runs each task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void gridShowsCoursesAndTapOpensKi() {
        GridView grid = courses();
        assertEquals(3, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("PLC编程视频教程", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        grid.performItemClick(row, 1, 1);
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(KiActivity.class.getName(), next.getComponent().getClassName());
        // keys and values are parallel arrays: keys[i] must carry values[i], taken from the course
        // at position 1.
        String[] keys = {"na", "ti", "desc", "url", "ms", "sk", "rmb"};
        String[] values = {"PLC编程视频教程", "860", "PLC从入门到实战", "http://www.appserver.example/ap/ke2.php",
                "讲解PLC原理、指令、编程软件与工程实例。", "http://api.example/v/sk2.mp4", "199"};
        for (int i = 0; i < keys.length; i++) assertEquals(values[i], next.getStringExtra(keys[i]));
    }

    @Test
    public void aRefusedOrFailedRefreshStopsTheSpinner() {
        courses();
        SwipeRefreshLayout spinner = fragment.getView().findViewById(R.id.sc);
        // Case 0 is status 200 with body code 400 and expects the first toast. Case 1 is status
        // 500 with the same body and expects the second toast.
        int[] statuses = {200, 500};
        String[] toasts = {"错误", "网络链接失败"};
        for (int i = 0; i < statuses.length; i++) {
            server.answer("/ap/Taba.php", statuses[i], "{\"code\":400}");
            // The spinner is switched on by hand, so the final assertion shows the fragment itself
            // switched it off.
            spinner.setRefreshing(true);
            pull();
            aSecondPasses();
            String toast = toasts[i];
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(spinner.isRefreshing());
        }
    }

    @Test
    public void leavingWithinASecondOfThePullIsSafe() {
        courses();
        pull();
        // The pull's delayed work is still pending here; aSecondPasses runs it after destroy, and
        // settle gives any answer time to arrive.
        screen.pause().stop().destroy();
        aSecondPasses();
        WxFragmentTest.settle();
    }
}
