/*
 * Runs the same four cases against GfsoActivity and XtsoActivity through shared helpers. A missing
 * sign-in toasts and finishes, and an empty word toasts. A matching word fills listView1 with the
 * expected row count, and an unknown word shows a dialog whose message starts with the no-data
 * text. search() stores id 1 first, so only signedOut() sees a screen without sign-in.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.vellalia.tivs.model.ConfigUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** GfsoActivity and XtsoActivity, the two search screens. */
public class SearchTest extends AppTest {
    private Activity search(Class<? extends Activity> c, String word) {
        // Storing id 1 before building is what gets past the sign-in check that signedOut()
        // exercises.
        ConfigUtil.getConfigUtil(RuntimeEnvironment.getApplication()).setid("1");
        Activity a = Robolectric.buildActivity(c).setup().get();
        ((EditText) a.findViewById(R.id.so)).setText(word);
        a.findViewById(R.id.btn).performClick();
        return a;
    }

    private void signedOut(Class<? extends Activity> c) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        // The toast and isFinishing are checked right after setup, so the sign-in check must
        // happen while the screen is created.
        assertEquals("未登录账号！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    private void empty(Class<? extends Activity> c) {
        search(c, "");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
    }

    private void match(Class<? extends Activity> c, String word, int rows) {
        ListView list = search(c, word).findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(rows, list.getAdapter().getCount());
    }

    private void noMatch(Class<? extends Activity> c) {
        search(c, "没有这个词");
        // The dialog appears only once the answer arrives, so its existence is awaited before its
        // text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // android.R.id.message is the standard message view of an AlertDialog layout.
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith("查询无此数据"));
    }

    @Test public void gfsoSignedOutToastsAndFinishes() { signedOut(GfsoActivity.class); }
    @Test public void gfsoEmptyInput() { empty(GfsoActivity.class); }
    @Test public void gfsoMatchShowsTheRows() { match(GfsoActivity.class, "变频器", 2); }
    @Test public void gfsoNoMatchShowsTheDialog() { noMatch(GfsoActivity.class); }
    @Test public void xtsoSignedOutToastsAndFinishes() { signedOut(XtsoActivity.class); }
    @Test public void xtsoEmptyInput() { empty(XtsoActivity.class); }
    @Test public void xtsoMatchShowsTheRows() { match(XtsoActivity.class, "消防", 1); }
    @Test public void xtsoNoMatchShowsTheDialog() { noMatch(XtsoActivity.class); }
}
