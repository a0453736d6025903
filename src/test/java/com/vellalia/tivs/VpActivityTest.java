/*
 * Starts VpActivity against the test server and checks its paging and row taps. The first page
 * holds 20 rows, and selecting the last row loads 5 more. A row tap opens WbActivity with that
 * row's link, and the download button is VIP-gated. A separate test tears down a host of
 * VpFragment before a 500 answer arrives. firstPage() is the common setup for the tests that use
 * the list.
 */
package com.vellalia.tivs;

import static com.vellalia.tivs.WxFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellalia.tivs.adapter.VpAdapter;
import com.vellalia.tivs.fragment.VpFragment;
import com.vellalia.tivs.model.ViUtil;
import com.vellalia.tivs.model.Vp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class VpActivityTest extends AppTest {
    /** The first page; VpFragment posts page 1 twice, so it lets the second land too. */
    private ListView firstPage() {
        VpActivity a = Robolectric.buildActivity(VpActivity.class).setup().get();
        assertEquals("Vip资源下载", a.getSupportActionBar().getTitle());
        ListView list = a.findViewById(R.id.listView1);
        // Twenty rows marks the first page. settle then lets the duplicate page-1 answer land, so
        // that later counts are not thrown off by it.
        waitFor(() -> list.getAdapter().getCount() == 20);
        settle();
        return list;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstPageThenLoadMore() {
        ListView list = firstPage();
        // Selecting the last of the 20 rows triggers the next page; the count of 25 shows that
        // page added 5 rows.
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 25);
        assertEquals("空调电气维修视频", ((Vp) list.getAdapter().getItem(24)).getTitle());
    }

    @Test
    public void itemOpensWbWithWy() {
        ListView list = firstPage();
        list.performItemClick(null, 2, 2);
        Intent i = next();
        assertEquals(WbActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://www.app-site.example/vp3", i.getStringExtra("lj"));
    }

    @Test
    public void leavingBeforeAFailedAnswerIsSafe() {
        server.answer("/ap/dvpsa.php", 500, "");
        // Hosts VpFragment on its own in a bare activity, so the primed 500 is the fragment's
        // first answer.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, VpFragment.newInstance()).commitNow();
        screen.pause().stop().destroy();
        settle();
    }

    @Test
    public void anAdapterBuiltFromTheListGatesDownload() {
        ListView list = firstPage();
        List<Vp> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((Vp) list.getAdapter().getItem(i));
        // A second VpAdapter, over the same rows with the list's context, shows the gate lives in
        // the adapter's row view and not in the instance the fragment made.
        new VpAdapter(rows, list.getContext()).getView(2, null, list).findViewById(R.id.textView3).performClick();
        assertEquals("永久Vip才可以下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadIsGatedByVip() {
        ListView list = firstPage();
        list.getAdapter().getView(2, null, list).findViewById(R.id.textView3).performClick();
        assertEquals("永久Vip才可以下载", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so this null also proves the gated tap
        // queued nothing ahead of the VipActivity start.
        assertNull(next());
        ViUtil.getConfigUtil(RuntimeEnvironment.getApplication()).setvi("21");
        list.getAdapter().getView(2, null, list).findViewById(R.id.textView3).performClick();
        // After setvi("21"), a fresh row view for the same position opens VipActivity with the
        // row's download address.
        Intent i = next();
        assertEquals(VipActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://api.example/d/vp3.zip", i.getStringExtra("url"));
    }
}
