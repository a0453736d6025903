/*
 * Checks two activities that act on a single Intent extra as soon as setup() finishes. WbActivity
 * loads its lj address into its WebView, and VipActivity enqueues a DownloadManager request for
 * its url and shows a toast.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WbVipActivityTest {
    private static Intent intent(Class<?> c, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value);
    }

    @Test
    public void webViewLoadsItsAddress() {
        WbActivity a = Robolectric.buildActivity(WbActivity.class, intent(WbActivity.class, "lj", "http://api.example/w/1.html")).setup().get();
        assertEquals("http://api.example/w/1.html", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void vipEnqueuesItsDownload() {
        VipActivity a = Robolectric.buildActivity(VipActivity.class, intent(VipActivity.class, "url", "http://api.example/d/gf1.pdf")).setup().get();
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request, so setup() enqueues once and not on several lifecycle steps.
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The inner shadowOf reaches the shadow DownloadManager; the outer one wraps the stored
        // Request so that its Uri can be read.
        assertEquals("http://api.example/d/gf1.pdf", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
    }
}
