/*
 * Keeps one HttpProxyCacheServer per app process and creates it on first use.
 */
package com.vellalia.tivs;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoApplication extends Application {
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        VideoApplication app = (VideoApplication) context.getApplicationContext();
        // The cast needs the application object to be a VideoApplication; later calls return the
        // stored proxy.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // 1024*1024*1024 bytes is 1 GiB of cache, capped at 120 files.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)
                .maxCacheFilesCount(120)
                .fileNameGenerator(new MyFileNameGenerator()) //自定义文件名
                .build();
    }
}
