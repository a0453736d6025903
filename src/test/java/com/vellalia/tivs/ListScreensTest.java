/*
 * Covers several list screens backed by the test server. It checks the TfActivity and JzsaActivity
 * rows and which response URLs land in CacheaUtils. It also checks XtActivity's search button and
 * list taps, and XhActivity's grid, its empty-answer toast and its search button. Each gated
 * action is tried first without a vi value, expecting a dialog and no started activity, then again
 * with one.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vellalia.tivs.model.CacheaUtils;
import com.vellalia.tivs.model.Sj;
import com.vellalia.tivs.model.Tf;
import com.vellalia.tivs.model.ViUtil;
import com.vellalia.tivs.model.Xh;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ListScreensTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The class name of the next started activity, or null. */
    static String started() {
        // Reads the application's shadow, so it also sees activities launched through the
        // application context; each call consumes one recorded start.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static AdapterView<?> loaded(AdapterView<?> list) {
        // A non-null adapter is the sign that the screen's answer has been applied.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void tfActivityShowsTfsRows() {
        AdapterView<?> list = loaded(Robolectric.buildActivity(TfActivity.class).setup().get().findViewById(R.id.listView1));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("星三角启动图", ((Tf) list.getAdapter().getItem(0)).getTitle());
        // TfActivity's answer is cached under its own URL while the xts.php key stays empty, so
        // the two screens do not share a cache entry.
        assertTrue(CacheaUtils.getString(app, "https://www.videosite.example/ap/tfs.php").contains("顺序启动图"));
        assertNull(CacheaUtils.getString(app, "https://www.videosite.example/ap/xts.php"));
    }

    @Test
    public void jzsaActivityShowsJzsaRows() {
        AdapterView<?> list = loaded(Robolectric.buildActivity(JzsaActivity.class).setup().get().findViewById(R.id.listView1));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("强电进户做法", ((Sj) list.getAdapter().getItem(0)).getTitle());
        // JzsaActivity is expected to leave the gja.php key empty, keeping it apart from what
        // JzsdActivity caches.
        assertNull(CacheaUtils.getString(app, "https://www.videoschool.example/ap/gja.php"));
    }

    @Test
    public void xtSearchIsGatedByVip() {
        XtActivity a = Robolectric.buildActivity(XtActivity.class).setup().get();
        a.findViewById(R.id.so).performClick();
        // Without a vi value the click only shows a dialog, and started() must find no activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
        ViUtil.getConfigUtil(app).setvi("21");
        a.findViewById(R.id.so).performClick();
        // With vi set, the same button starts XtsoActivity.
        assertEquals(XtsoActivity.class.getName(), started());
    }

    @Test
    public void xtListItemIsGatedByVip() {
        ListView list = (ListView) loaded(Robolectric.buildActivity(XtActivity.class).setup().get().findViewById(R.id.listView1));
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("照明系统图", ((Tf) list.getAdapter().getItem(0)).getTitle());
        // Row 1 is tapped first without vi, which must only raise a dialog.
        list.performItemClick(null, 1, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
        ViUtil.getConfigUtil(app).setvi("21");
        list.performItemClick(null, 1, 1);
        // With vi set, the tap starts XtaActivity carrying row 1's two picture links as the tuli
        // and pc extras.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(XtaActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://api.example/i/xt2_tl.jpg", i.getStringExtra("tuli"));
        assertEquals("http://api.example/i/xt2_pc.jpg", i.getStringExtra("pc"));
    }

    @Test
    public void xhEmptyAnswerSaysSo() {
        // An empty 200 body from xhs.php must end in the data-error toast.
        server.answer("/ap/xhs.php", 200, "");
        Robolectric.buildActivity(XhActivity.class).setup();
        waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void xhListAndSearchGatedToSoo() {
        XhActivity a = Robolectric.buildActivity(XhActivity.class).setup().get();
        // Xh rows sit in gridView1 instead of a list; five come back.
        AdapterView<?> grid = loaded(a.findViewById(R.id.gridView1));
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("电工工具大全", ((Xh) grid.getAdapter().getItem(0)).getTitle());
        // The search button follows the same gate: first a dialog, then SooActivity once vi is
        // stored.
        a.findViewById(R.id.so).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
        ViUtil.getConfigUtil(app).setvi("21");
        a.findViewById(R.id.so).performClick();
        assertEquals(SooActivity.class.getName(), started());
    }
}
