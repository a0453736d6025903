/*
 * Starts a system download of the address in the "url" extra and then only reports that it has
 * begun. DownloadManager does the transfer in the background and shows a notification while it
 * runs and after it finishes. The file is saved in this app's external Downloads directory.
 */
package com.vellalia.tivs;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;


//会员下载
public class VipActivity extends BackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        String url = getIntent().getStringExtra("url");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // VISIBLE_NOTIFY_COMPLETED keeps the notification visible during the download and leaves
        // it in place after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the last path segment of the address. For example, a path ending in
        // /files/report.pdf saves as report.pdf.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        ((TextView) findViewById(R.id.ts)).setText("正在下载：" + url + "\n下载进度请看通知栏");
        Toast.makeText(getApplicationContext(), "开始下载", Toast.LENGTH_SHORT).show();
    }
}
