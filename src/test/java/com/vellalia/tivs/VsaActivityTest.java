/*
 * Opens VsaActivity with either a direct video address (lj) or a lesson id (ID) and checks that
 * the VideoView plays the local proxy's URL for that address. proxied() first places an empty file
 * under video-cache, named as MyFileNameGenerator names it. As a result the proxy hands back a
 * file: URL, which the test compares against the URI the view received.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class VsaActivityTest extends AppTest {
    private ShadowVideoView play(String key, String value) {
        // The title extra is checked against the action bar, so every play() call also covers it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VsaActivity.class).putExtra(key, value).putExtra("title", "第2课");
        VsaActivity activity = Robolectric.buildActivity(VsaActivity.class, intent).setup().get();
        assertEquals("第2课", activity.getSupportActionBar().getTitle().toString());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        // The URI is set asynchronously, so the test waits for it before checking that playback
        // was started.
        waitFor(() -> video.getVideoURIString() != null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return video;
    }

    /** Puts the address in the video cache, so that the proxy answers with the cached file, not the address. */
    private static String proxied(String address) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The external cache is used when it exists; otherwise the internal cache is used.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(base, "video-cache/" + new MyFileNameGenerator().generate(address));
        file.getParentFile().mkdirs();
        // The file is created empty; only its name and location matter here, and the file:
        // assertion below confirms the proxy answers with it.
        file.createNewFile();
        String url = VideoApplication.getProxy(context).getProxyUrl(address);
        assertTrue(url.startsWith("file:"));
        return url;
    }

    @Test
    public void playsLjThroughProxy() throws IOException {
        String expected = proxied(KiActivityTest.SK);
        assertEquals(expected, play("lj", KiActivityTest.SK).getVideoURIString());
    }

    @Test
    public void playsIdLessonThroughProxy() throws IOException {
        // The lesson id 102 must resolve inside VsaActivity to this address, so the cached file is
        // prepared under that address, not under the id.
        String expected = proxied("http://api.example/v/102.mp4");
        assertEquals(expected, play("ID", "102").getVideoURIString());
    }
}
