/*
 * Drives MainActivity through each of its tabs under Robolectric while a local AppServer is
 * running, and prints the text each tab shows. For every tab it selects the tab and lets the main
 * looper and background work run for a while. It then lays the decor view out at a fixed
 * 1080×1920, walks the tree with collect, and draws the same tree into a bitmap of that size. The
 * server is stopped in the finally block, so an exception on any tab still releases it.
 */
package com.vellalia.tivs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

/** The README's start command: starts the app in Robolectric, its host, goes through MainActivity's tabs, prints what each shows and saves target/screens/tab-N.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TabLayout tabs = activity.findViewById(R.id.main_tabs);
            View root = activity.getWindow().getDecorView();
            // The result of mkdirs is ignored; if the directory cannot be made, the
            // FileOutputStream below throws instead.
            new File("target/screens").mkdirs();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                // This takes about three seconds per tab: 100 rounds of idling the paused main
                // looper, with a 30 ms real sleep after each so that work off the main thread can
                // post its results.
                for (int n = 0; n < 100; n++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(30);
                }
                // EXACTLY specs force the tree to exactly 1080×1920, the same bounds collect clips
                // against and the bitmap is sized to.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                System.out.println("== " + tabs.getTabAt(i).getText() + " ==");
                List<String> texts = new ArrayList<>();
                collect(root, texts);
                for (String text : texts) {
                    System.out.println(text);
                }
                Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream("target/screens/tab-" + i + ".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("(saved target/screens/tab-" + i + ".png)");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * A depth-first walk that appends, in tree order, the text of each shown TextView with
     * non-empty text that overlaps the 1080×1920 window.
     */
    private static void collect(View view, List<String> texts) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A pruned view takes its whole subtree with it. For example, a view at x=1100, or one at
        // x=-300 with width 300 (right edge 0), is skipped.
        if (!view.isShown() || at[0] >= 1080 || at[1] >= 1920 || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
