/*
 * Plays a video in a VideoView that has a MediaController. When the "lj" extra holds an address it
 * is played at once. Otherwise the course ID and the stored username are posted, and the first
 * entry's url from the KeResponse reply is played. Both paths end in play(), which routes the
 * address through the application's proxy before starting playback.
 */
package com.vellalia.tivs;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.KeResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

//视频播放：extra "lj" 为地址，或 "ID" 为课程编号
public class VsaActivity extends BackActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vsa);
        setTitle(getIntent().getStringExtra("title"));
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        String lj = getIntent().getStringExtra("lj");
        // lj wins whenever it is present; the ID extra is consulted only when lj is null.
        if (lj != null) play(lj);
        else fetchData();
    }

    private void play(String address) {
        // The VideoView is given the URL that the proxy returns for the address, not the raw
        // address.
        videoView.setVideoURI(Uri.parse(VideoApplication.getProxy(this).getProxyUrl(address)));
        videoView.start();
    }

    private void fetchData() {
        RequestParams params = new RequestParams();
        params.put("ID", getIntent().getStringExtra("ID"));
        // The username is "" when nobody is logged in, because ConfigUtil falls back to an empty
        // string.
        params.put("username", ConfigUtil.getConfigUtil(this).getusername());
        new AsyncHttpClient().post(this, "https://www.appserver.example/ap/vsa.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                KeResponse result = new Gson().fromJson(new String(bytes), KeResponse.class);
                // Only the first element of the returned list is played; any further entries are
                // ignored.
                if (result.getCode() == 200) play(result.getData().get(0).getUrl());
                else Toast.makeText(getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
