/*
 * Exercises GfActivity's paged list against the test server. It covers the first page of 20 rows
 * and a load-more that appends rows on scrolling to the last row. It also checks recovery after a
 * failed load-more, reading the cache on a later start or when offline, and the vi check that
 * guards item taps and search. Most tests begin from started(), which waits for page one before
 * acting.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import appserver.AppServer;
import com.vellalia.tivs.model.Gf;
import com.vellalia.tivs.model.ViUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class GfActivityTest extends AppTest {
    private static ListView list(GfActivity a) { return a.findViewById(R.id.listView1); }

    private static int rows(GfActivity a) { return list(a).getAdapter().getCount(); }

    /** Starts the screen and waits for its first page (it asks for page 1 twice when nothing is cached). */
    private static GfActivity started() {
        GfActivity a = Robolectric.buildActivity(GfActivity.class).setup().get();
        // Twenty rows is a full first page; the next two lines give the duplicate page-1 request
        // time to finish.
        waitFor(() -> rows(a) == 20);
        // Idles for a further 300 ms so that duplicate request is done before the test scrolls or
        // counts rows.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        return a;
    }

    @Test
    public void firstPageShows() {
        GfActivity a = started();
        assertEquals(20, rows(a));
        assertEquals("电工基础知识手册", ((Gf) list(a).getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void loadMoreAppendsTheSecondPage() {
        GfActivity a = started();
        // Selecting row 19, the last of the first 20, triggers the load-more; the second page adds
        // 5 rows, giving 25.
        list(a).setSelection(19);
        waitFor(() -> rows(a) == 25);
        assertEquals("电气设备预防性试验", ((Gf) list(a).getAdapter().getItem(24)).getTitle());
    }

    @Test
    public void aFailedLoadMoreIsAskedAgain() {
        GfActivity a = started();
        // Makes the next gfs.php request answer with status 500, so the load-more ends in the
        // network-failure toast.
        server.answer("/ap/gfs.php", 500, "");
        list(a).setSelection(19);
        waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // A new server is started for the retry, and the later row count expects it to answer
        // normally.
        server.stop();
        server = AppServer.start();
        // Scrolling back to the top first lets selecting row 19 again count as a fresh scroll to
        // the end, which asks for page 2 once more.
        list(a).setSelection(0);
        waitFor(() -> list(a).getFirstVisiblePosition() == 0);
        list(a).setSelection(19);
        waitFor(() -> rows(a) == 25);
        assertEquals("电气设备预防性试验", ((Gf) list(a).getAdapter().getItem(24)).getTitle());
    }

    @Test
    public void secondStartReadsTheCache() {
        GfActivity a = started();
        list(a).setSelection(19);
        waitFor(() -> rows(a) == 25);
        // With the server stopped, the new screen can only get its 25 rows from what the first
        // screen cached, including the appended page.
        server.stop();
        assertEquals(25, rows(Robolectric.buildActivity(GfActivity.class).setup().get()));
    }

    @Test
    public void offlineReadsTheCacheAndSaysSo() {
        GfActivity first = started();
        ConnectivityManager cm = (ConnectivityManager) first.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a disconnected Wi-Fi network, so the next screen takes its offline path.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Only 20 rows are expected because just the first page was loaded, and so cached, before
        // going offline.
        assertEquals(20, rows(Robolectric.buildActivity(GfActivity.class).setup().get()));
        assertEquals("当前没有可用网络！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemNeedsVip() {
        GfActivity a = started();
        // Without a vi value, tapping row 0 only shows a dialog.
        list(a).performItemClick(null, 0, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // With vi set, tapping row 1 starts VipActivity with that row's PDF link as the url extra.
        ViUtil.getConfigUtil(a).setvi("21");
        list(a).performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example/d/gf2.pdf", next.getStringExtra("url"));
    }

    @Test
    public void searchNeedsVip() {
        // The dialog is expected straight after the click, without waiting for the list to load.
        GfActivity a = Robolectric.buildActivity(GfActivity.class).setup().get();
        a.findViewById(R.id.so).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
