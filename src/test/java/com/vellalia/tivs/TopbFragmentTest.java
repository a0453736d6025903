/*
 * Hosts TopbFragment in a bare AppCompatActivity and checks where a tap on each of its four grids
 * leads. gridView1 is filled from the server and opens TiTuActivity with the row's address and id.
 * gridView2 opens two screens freely, and gridView3 opens five freely before a VIP-gated sixth.
 * Every tile of gridView4 is gated. The gated helper clears VIP through ViUtil and expects a new
 * dialog and no start, then sets VIP and expects the target screen. The notice text and a teardown
 * before a failed answer are also covered.
 */
package com.vellalia.tivs;

import static com.vellalia.tivs.ListScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellalia.tivs.model.ViUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TopbFragmentTest extends AppTest {
    private final ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    private final TopbFragment fragment = TopbFragment.newInstance();

    /**
     * Adds the shared fragment field each time it is called, so each test calls it only once.
     */
    private GridView grid(int id) {
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(id);
    }

    /** Taps each tile without VIP (a dialog each, nothing opens), then with VIP (the screen opens). */
    private static void gated(GridView grid, int position, Class<?> screen) {
        ViUtil vi = ViUtil.getConfigUtil(RuntimeEnvironment.getApplication());
        // An empty value clears VIP, and "21" later unlocks the tile. The setting persists through
        // ViUtil across taps within the test.
        vi.setvi("");
        Dialog before = ShadowDialog.getLatestDialog();
        // A null view still reaches the grid's OnItemClickListener with this position and id.
        grid.performItemClick(null, position, position);
        // Comparing against the dialog captured before the tap proves that this tap made a new
        // dialog, rather than an earlier one still being on screen.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
        vi.setvi("21");
        grid.performItemClick(null, position, position);
        assertEquals(screen.getName(), started());
    }

    @Test
    public void grid1OpensTiTuWithTheRow() {
        GridView grid = grid(R.id.gridView1);
        // Only gridView1 waits here, because its adapter arrives from the server; the other grids
        // are read straight after grid() returns.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TiTuActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://www.videosite.example/ap/tus2.php", i.getStringExtra("url"));
        assertEquals("2", i.getStringExtra("id"));
    }

    @Test
    public void leavingBeforeAFailedAnswerIsSafe() {
        server.answer("/ap/Tbs.php", 500, "");
        grid(R.id.gridView1);
        screen.pause().stop().destroy();
        WxFragmentTest.settle();
    }

    @Test
    public void grid2OpensVpAndGf() {
        GridView grid = grid(R.id.gridView2);
        grid.performItemClick(null, 0, 0);
        assertEquals(VpActivity.class.getName(), started());
        grid.performItemClick(null, 1, 1);
        assertEquals(GfActivity.class.getName(), started());
    }

    @Test
    public void grid3OpensDrawingsTutjGated() {
        GridView grid = grid(R.id.gridView3);
        // Positions 0–4 open with no VIP check, and position 5 is the first gated tile.
        Class<?>[] screens = {TfActivity.class, SgActivity.class, XhActivity.class, XtActivity.class, TuActivity.class};
        for (int p = 0; p < screens.length; p++) {
            grid.performItemClick(null, p, p);
            assertEquals(screens[p].getName(), started());
        }
        gated(grid, 5, TutjActivity.class);
    }

    @Test
    public void grid4TilesAreGated() {
        GridView grid = grid(R.id.gridView4);
        Class<?>[] screens = {JzsdActivity.class, JzsaActivity.class, JzscActivity.class, JszeActivity.class,
                JszfActivity.class, JszgActivity.class, JszhfActivity.class};
        // There are seven tiles and seven target screens, so every tile in this grid goes through
        // the gate.
        assertEquals(7, grid.getAdapter().getCount());
        for (int p = 0; p < screens.length; p++) gated(grid, p, screens[p]);
    }

    @Test
    public void noticeShowsTs() {
        TextView ts = grid(R.id.gridView1).getRootView().findViewById(R.id.ts);
        waitFor(() -> ts.getText().toString().equals("欢迎使用！每日更新电工视频、图纸与资料，有问题请留言"));
    }
}
