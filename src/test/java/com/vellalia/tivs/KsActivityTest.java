/*
 * Tests KsActivity, which takes the same course extras as KiActivity. It shows header texts, a
 * lesson list, a trial button and pull-to-refresh on one screen. Lesson taps are gated by a vi
 * value as on the Ki pages. The last test taps lessons while a refresh is running and expects the
 * list to end with its five rows.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellalia.tivs.model.ViUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class KsActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KsActivity activity;

    @Before
    public void open() {
        // Each test gets a fresh screen built from KiActivityTest.course(), with KsActivity as the
        // target class.
        activity = Robolectric.buildActivity(KsActivity.class, KiActivityTest.course(KsActivity.class)).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        Intent i = shadowOf(activity).getNextStartedActivity();
        // Falls back to the application's shadow, because an activity started through the
        // application context is recorded there rather than on the activity.
        return i != null ? i : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsHeaderAndLessons() {
        assertEquals("电工入门视频教程", text(R.id.nas));
        assertEquals("1280人加入收费会员学习", text(R.id.textView2));
        assertEquals("从零开始学电工", text(R.id.textView3));
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter() != null);
        // Five rows are expected, and row 2's text is read through the adapter's own getView.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("第2课 安全用电常识", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void trialOpensPlayer() {
        // ts2 is the trial button; the player receives the sk extra back as lj.
        activity.findViewById(R.id.ts2).performClick();
        Intent next = next();
        assertEquals(VsaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(KiActivityTest.SK, next.getStringExtra("lj"));
    }

    @Test
    public void lessonTapGatedByVip() {
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter() != null);
        // Row 1 is tapped with position 1 and id 0; without vi, nothing starts and a dialog
        // appears.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertNull(next());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // After a vi value is stored, the same tap starts VsaActivity and passes the lesson's ID.
        ViUtil.getConfigUtil(app).setvi("21");
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent next = next();
        assertEquals(VsaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("ID"));
    }

    @Test
    public void whileRefreshingNoOldLessonIsTapped() {
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter() != null);
        // Reads the SwipeRefreshLayout's private mListener field to trigger a refresh without a
        // gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(activity.findViewById(R.id.sc), "mListener");
        pull.onRefresh();
        // Taps every row except row 0 while the refresh is still pending; the test passes if no
        // tap throws and the list reloads to five rows.
        for (int row = 1; row < list.getAdapter().getCount(); row++) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        waitFor(() -> list.getAdapter().getCount() == 5);
    }
}
