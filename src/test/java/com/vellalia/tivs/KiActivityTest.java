/*
 * Tests KiActivity, a course screen whose ViewPager pages 0, 1 and 2 are MuFragment listing
 * lessons, MsFragment describing the course and its trial video, and PjFragment listing reviews.
 * course() builds the intent extras shared with KsActivityTest. page() opens the screen on a
 * chosen page and waits for that fragment's view. The lesson tests check that a tap opens the
 * player only when a vi value is stored, and otherwise offers a purchase that leads to CzActivity.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellalia.tivs.model.ViUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class KiActivityTest extends AppTest {
    /**
     * The trial video link passed as the sk extra; the tests expect it back as the lj extra of the
     * player intent.
     */
    static final String SK = "http://api.example/v/sk1.mp4";
    /**
     * Set by page(), so lessons() and tapFirstLesson() act on the screen that page() last built.
     */
    private KiActivity activity;

    /**
     * Builds the extras the course screens read: na, ti, desc, url, ms, sk and rmb. The url points
     * at the ke1.php lessons endpoint.
     */
    static Intent course(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("na", "电工入门视频教程").putExtra("ti", "1280")
                .putExtra("desc", "从零开始学电工").putExtra("url", "http://www.appserver.example/ap/ke1.php")
                .putExtra("ms", "讲解电工基础").putExtra("sk", SK).putExtra("rmb", "99");
    }

    private Fragment page(int i, Class<? extends Fragment> c) {
        activity = Robolectric.buildActivity(KiActivity.class, course(KiActivity.class)).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_view)).setCurrentItem(i);
        // A one-element array lets the lambda store the fragment it finds, since captured locals
        // must be effectively final.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) found[0] = f;
            // Also waiting for getView() matters because a fragment can be attached before its
            // view exists.
            return found[0] != null && found[0].getView() != null;
        });
        return found[0];
    }

    private ListView lessons() {
        ListView list = page(0, MuFragment.class).getView().findViewById(R.id.listView1);
        // The lessons arrive asynchronously, so the adapter is awaited before use.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private Intent tapFirstLesson(ListView list) {
        // getNextStartedActivity returns null when the tap started nothing, which is how the
        // purchase case is told apart.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void leavingBeforeFailedAnswersIsSafe() {
        // Forces both the lessons and the reviews requests to fail with status 500.
        server.answer("/ap/ke1.php", 500, "");
        server.answer("/ap/pjs.php", 500, "");
        ActivityController<KiActivity> screen = Robolectric.buildActivity(KiActivity.class, course(KiActivity.class)).setup();
        ((ViewPager) screen.get().findViewById(R.id.vp_view)).setCurrentItem(2);
        // Tears the screen down before the failed answers are handled and then waits via
        // WxFragmentTest.settle(); the test passes if nothing throws afterwards.
        screen.pause().stop().destroy();
        WxFragmentTest.settle();
    }

    @Test
    public void muListsTheLessonsOfTheUrl() {
        ListView list = lessons();
        // The ke1.php answer gives four lessons; row 3 is the last of them.
        assertEquals(4, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(3, null, list).findViewById(R.id.text1);
        assertEquals("第4课 单控开关接线", title.getText().toString());
    }

    @Test
    public void muTapWithoutVipOffersPurchase() {
        // Null means the tap started no activity; a dialog titled as a notice with a buy button is
        // expected instead.
        assertNull(tapFirstLesson(lessons()));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertEquals("去购买", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their clicks through a posted message, so the main looper
        // must run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CzActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void muTapWithVipPlaysTheLesson() {
        // With a vi value stored, the same first-row tap starts VsaActivity with that lesson's
        // title and ID.
        ViUtil.getConfigUtil(RuntimeEnvironment.getApplication()).setvi("21");
        Intent next = tapFirstLesson(lessons());
        assertEquals(VsaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("第1课 认识电工工具", next.getStringExtra("title"));
        assertEquals("101", next.getStringExtra("ID"));
    }

    @Test
    public void msShowsTheCourseAndTrial() {
        Fragment ms = page(1, MsFragment.class);
        // Parallel arrays pair each expected text with the view id that should show it; the ti
        // extra appears inside the textView2 text.
        String[] texts = {"电工入门视频教程", "1280人加入收费会员学习", "从零开始学电工", "讲解电工基础"};
        int[] ids = {R.id.nas, R.id.textView2, R.id.textView3, R.id.ms};
        for (int i = 0; i < ids.length; i++)
            assertEquals(texts[i], ((TextView) ms.getView().findViewById(ids[i])).getText().toString());
        // The rmb extra, 99, is shown after a price prefix.
        assertEquals("价格：￥99", ((TextView) ms.getView().findViewById(R.id.rmb)).getText().toString());
        ms.getView().findViewById(R.id.sk).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VsaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SK, next.getStringExtra("lj"));
    }

    @Test
    public void pjShowsTheCourseReviews() {
        // PjFragment's root view is itself the ListView, so it is cast directly without
        // findViewById.
        ListView list = (ListView) page(2, PjFragment.class).getView();
        waitFor(() -> list.getAdapter() != null);
        // Two reviews come back, and the title of the second row is checked.
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.title);
        assertEquals("跟着学会了接线", title.getText().toString());
    }
}
