// Stand-in for the AndroidVideoCache library's HttpProxyCacheServer, written for this app (no local proxy server):
// getProxyUrl gives the cached file when it is on disk, else the url itself while the file is downloaded in the
// background; afterwards the oldest files are dropped while the cache is past its size or file-count limit.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File dir;
    private final long maxSize;
    private final int maxCount;
    private final FileNameGenerator names;
    private final Set<String> loading = new HashSet<>();

    private HttpProxyCacheServer(Builder b) {
        File base = b.context.getExternalCacheDir() != null ? b.context.getExternalCacheDir() : b.context.getCacheDir();
        dir = new File(base, "video-cache");
        maxSize = b.maxSize;
        maxCount = b.maxCount;
        names = b.names;
    }

    public String getProxyUrl(String url) {
        String name = names.generate(url);
        File file = new File(dir, name);
        if (file.exists()) return Uri.fromFile(file).toString();
        synchronized (loading) {
            if (loading.add(name)) new Thread(() -> download(url, name)).start();
        }
        return url;
    }

    private void download(String url, String name) {
        File tmp = new File(dir, name + ".download");
        try {
            dir.mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            if (tmp.renameTo(new File(dir, name))) trim();
        } catch (Exception e) {
            tmp.delete();
        } finally {
            synchronized (loading) { loading.remove(name); }
        }
    }

    private synchronized void trim() {
        File[] files = dir.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) return;
        Arrays.sort(files, (a, c) -> Long.compare(a.lastModified(), c.lastModified()));
        long size = 0;
        for (File f : files) size += f.length();
        for (int i = 0, count = files.length; i < files.length && (size > maxSize || count > maxCount); i++, count--) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public static class Builder {
        private final Context context;
        private long maxSize = 512L * 1024 * 1024;
        private int maxCount = Integer.MAX_VALUE;
        /**
         * Without fileNameGenerator this stays null, so getProxyUrl throws a NullPointerException;
         * the library's Builder defaults to an MD5-based file name.
         */
        private FileNameGenerator names;

        public Builder(Context context) { this.context = context.getApplicationContext(); }

        public Builder maxCacheSize(long bytes) { maxSize = bytes; return this; }

        /**
         * Both limits apply together in this stub; in the library, maxCacheSize and
         * maxCacheFilesCount each replace the disk-usage policy, so only the last one called
         * counts.
         */
        public Builder maxCacheFilesCount(int count) { maxCount = count; return this; }

        public Builder fileNameGenerator(FileNameGenerator generator) { names = generator; return this; }

        public HttpProxyCacheServer build() { return new HttpProxyCacheServer(this); }
    }
}
