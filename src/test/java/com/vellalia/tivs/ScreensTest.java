/*
 * Checks smaller screens one by one. XtaActivity loads both picture extras into PhotoViews, and
 * TiTuActivity lists a picture set and opens ViewPicActivity at the tapped position with every
 * picture link. SooActivity and SowxActivity run searches through search(), which types a word
 * into the so field, clicks btn and returns listView1. That lets each search test repeat the same
 * steps on one screen.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.chrisbanes.photoview.PhotoView;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.Pyb;
import com.vellalia.tivs.model.Sj;
import com.vellalia.tivs.model.Xh;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ScreensTest extends AppTest {
    private static ListView search(Activity a, String sos) {
        ((EditText) a.findViewById(R.id.so)).setText(sos);
        a.findViewById(R.id.btn).performClick();
        return a.findViewById(R.id.listView1);
    }

    @Test
    public void xtaShowsBothPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XtaActivity.class)
                .putExtra("tuli", "http://api.example/i/xt1_tl.jpg").putExtra("pc", "http://api.example/i/xt1_pc.jpg");
        Activity a = Robolectric.buildActivity(XtaActivity.class, intent).setup().get();
        // Each image must be a PhotoView with a non-null drawable right after setup, with no
        // waiting.
        for (int id : new int[]{R.id.img1, R.id.img2}) {
            ImageView img = a.findViewById(id);
            assertTrue(img instanceof PhotoView);
            assertNotNull(img.getDrawable());
        }
    }

    @Test
    public void tiTuListsTheSetAndTapOpensViewPic() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiTuActivity.class)
                .putExtra("url", "http://www.videosite.example/ap/tus2.php").putExtra("id", "2");
        Activity a = Robolectric.buildActivity(TiTuActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("开关接线实物", ((Sj) list.getAdapter().getItem(0)).getTitle());
        // Tapping row 1 must start ViewPicActivity with all three picture links in order and
        // position 1, so the viewer opens on the tapped picture.
        list.performItemClick(null, 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPicActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Arrays.asList("http://api.example/i/tus2_1.jpg", "http://api.example/i/tus2_2.jpg", "http://api.example/i/tus2_3.jpg"),
                i.getStringArrayListExtra("pic"));
        assertEquals(1, i.getIntExtra("position", -1));
    }

    @Test
    public void sooSearchesXh() {
        // A stored id is set before the screen is built, as SearchTest does for its search
        // screens.
        ConfigUtil.getConfigUtil(RuntimeEnvironment.getApplication()).setid("1");
        Activity a = Robolectric.buildActivity(SooActivity.class).setup().get();
        // An empty word is expected to give the empty-input toast.
        search(a, "");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // The same screen is reused for each search, so the list returned here is the one later
        // searches refill.
        ListView list = search(a, "型号");
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("断路器型号", ((Xh) list.getAdapter().getItem(1)).getTitle());
        // A word with no match ends in a dialog; the wait covers the asynchronous answer.
        search(a, "没有这个");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sowxSearchesPosts() {
        // SowxActivity is built with no stored id, unlike SooActivity.
        Activity a = Robolectric.buildActivity(SowxActivity.class).setup().get();
        search(a, "");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ListView list = search(a, "配电箱");
        // The lambda calls getCount() without a null check, so the list must already have an
        // adapter before the answer arrives.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("老式配电箱改造前后对比", ((Pyb) list.getAdapter().getItem(1)).getTitle());
    }
}
