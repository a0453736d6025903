package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class VsaActivityTest extends AppTest {
    private ShadowVideoView play(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VsaActivity.class).putExtra(key, value).putExtra("title", "第2课");
        VsaActivity activity = Robolectric.buildActivity(VsaActivity.class, intent).setup().get();
        assertEquals("第2课", activity.getSupportActionBar().getTitle().toString());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        waitFor(() -> video.getVideoURIString() != null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return video;
    }

    private static String proxied(String address) {
        return VideoApplication.getProxy(RuntimeEnvironment.getApplication()).getProxyUrl(address);
    }

    @Test
    public void playsLjThroughProxy() {
        assertEquals(proxied(KiActivityTest.SK), play("lj", KiActivityTest.SK).getVideoURIString());
    }

    @Test
    public void playsIdLessonThroughProxy() {
        assertEquals(proxied("http://api.example/v/102.mp4"), play("ID", "102").getVideoURIString());
    }
}
