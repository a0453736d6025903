/*
 * Checks each calculator menu grid, hosted either in its activity or, for QjFragment, in a bare
 * AppCompatActivity. check() verifies the tile count and the first and last captions. It also
 * checks that each of the first gated taps shows a new dialog and starts nothing, and that the
 * last dialog's positive button opens the buy screen. Then, for each VIP value, every tile must
 * open its own class. next() and started() both consume the application's queue of started
 * activities, so each tap is read exactly once, in order.
 */
package com.vellalia.tivs.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.vellalia.tivs.*;
import com.vellalia.tivs.model.ViUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Each menu: its tiles and captions; without VIP a tap asks to buy; with VIP (set here) each tile opens its class. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** Tile i opens com.vellalia.tivs.{name i}Activity (from ../shared/calculators.md). */
    private static final String C41 = "Oa Oaa Dbd Dbda Ddb Dcp Oc Oca Od Oda Oe Of Og Oh Oi Oj Ok Ol Om On "
            + "Pa Pb Pc Pd Pe Pf Pg Ph Pj Pi Pia Pk Pka Pl Pm Pn Po Pp Pq Pr Ps";

    private static GridView grid(Class<? extends Activity> c, int id) {
        return Robolectric.buildActivity(c).setup().get().findViewById(id);
    }

    private static void tap(GridView g, int i) { g.performItemClick(null, i, i); }

    private static void vi(String v) { ViUtil.getConfigUtil(RuntimeEnvironment.getApplication()).setvi(v); }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String next() {
        Intent i = started();
        String c = i == null ? "none" : i.getComponent().getClassName();
        // Strips the package prefix and the Activity suffix, so OaActivity becomes "Oa" and no
        // start becomes "none".
        return c.replaceAll("^com\\.vellalia\\.tivs\\.|Activity$", "");
    }

    private static String caption(GridView g, int i) {
        return ((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.text1)).getText().toString();
    }

    /** Tiles and captions; no VIP: the gated tiles show the dialog whose positive button opens buyTo; each vip opens to[i]. */
    private static void check(GridView g, String first, String last, int gated, String buy, String buyTo, String to,
                              String... vips) {
        String[] t = to.split(" ");
        // The expected class list sets the tile count, so `to` must name one class per tile,
        // repeats included.
        assertEquals(t.length, g.getAdapter().getCount());
        for (int i = 0; i < t.length; i++) assertTrue(caption(g, i).trim().length() > 0);
        assertEquals(first, caption(g, 0));
        assertEquals(last, caption(g, t.length - 1));
        Dialog prev = null;
        for (int i = 0; i < gated; i++) {
            tap(g, i);
            assertNull(started());
            Dialog d = ShadowDialog.getLatestDialog();
            // d != prev proves that each gated tap made its own dialog.
            assertTrue("dialog " + i, d != prev && d.isShowing());
            prev = d;
        }
        // prev is the dialog from the last gated tap, so gated must be at least 1 or this throws.
        Button b = ((AlertDialog) prev).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(buy, b.getText().toString());
        b.performClick();
        // The button's click work is posted, so the looper is idled before reading what it
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(buyTo, next());
        for (String v : vips) {
            vi(v);
            for (int i = 0; i < t.length; i++) {
                tap(g, i);
                // The message "v i" names the VIP value and tile when an assertion fails.
                assertEquals(v + " " + i, t[i], next());
            }
        }
    }

    /** "1" opens tile 0 only. */
    private static void one(GridView g) {
        vi("1");
        tap(g, 0);
        assertEquals("Oa", next());
        tap(g, 1);
        assertNull(started());
    }

    @Test public void oen() {
        GridView g = grid(OenActivity.class, R.id.gridView1);
        // All 41 tiles are gated without VIP, and the buy button opens Login.
        check(g, "左爬高现场计算3D", "90度上垂直弯头3D", 41, "去购买", "Login", C41, "21");
        one(g);
    }

    @Test public void qj() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QjFragment f = QjFragment.newInstance();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        GridView g = f.getView().findViewById(R.id.gridView1);
        check(g, "左爬高现场计算3D", "90度上垂直弯头3D", 41, "去购买", "Cz", C41, "21");
        one(g);
    }

    @Test public void tid() {
        // All 15 tiles are gated here as well, but this dialog's positive button has a different
        // caption and opens Cz.
        check(grid(TidActivity.class, R.id.gridView2), "桥架爬高现场计算3D", "漏斗弯头计算3D", 15, "确定", "Cz",
                "Oa Dbd Dcp Oc Od Oe Of Og Oh Oi Oj Ok Ol Om On", "21");
    }

    @Test public void two() {
        GridView g = grid(TwoActivity.class, R.id.gridView1);
        // Of 17 tiles, only the first 14 are gated; the last three open Wb even without VIP, and
        // each of "21", "22" and "23" opens all 17 tiles.
        check(g, "公式计算器", "学员作品展示", 14, "去购买", "Login",
                "Jx Ab QAb Ad Qbd X Dc Dct Dcc Ags Ag Bgz Bgzz Ry Wb Wb Wb", "21", "22", "23");
        // With VIP cleared again, tiles 14 to 16 still open Wb, each with its own lj address built
        // from the lj array.
        vi("");
        String[] lj = {"Sho", "Rj", "Xue"};
        for (int i = 0; i < 3; i++) {
            tap(g, 14 + i);
            assertEquals("http://www.app-site.example/index.php/Home/" + lj[i] + "/index", started().getStringExtra("lj"));
        }
    }

    @Test public void four() {
        // Five pipe tiles, all of them gated; each of the three VIP values opens every one of
        // them.
        check(grid(FourActivity.class, R.id.gridView1), "45度与45度配件计算", "正三通与90度计算", 5, "去购买", "Login",
                "Psa Psb Psc Psd Pse", "21", "22", "23");
    }
}
