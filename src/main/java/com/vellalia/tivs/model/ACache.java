/*
 * Caches strings as files under the app cache directory, in an "ACache" folder. Each key becomes a
 * file named after its hashCode. The first line of the file holds the expiry time in epoch
 * milliseconds and the rest holds the value. Reads check the expiry, delete stale files and return
 * null for a missing, expired or unreadable entry.
 */
package com.vellalia.tivs.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

//文件缓存：第一行是过期时间(毫秒)，其余是内容
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Runs on every get() call, because each call builds a new instance. It does nothing when
        // the folder already exists.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // Keys with equal hashCode map to the same file name, so they share one entry. A negative
        // hash simply gives a name starting with "-".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value, int seconds) {
        // Multiplying by a long keeps large durations from overflowing an int. For example,
        // seconds 3600 gives now + 3,600,000 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // FileOutputStream truncates any earlier entry. A failed write is only printed, so callers
        // get no signal.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file(key)), "UTF-8")) {
            w.write(end + "\n" + value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"))) {
            // An empty file gives readLine null, and a non-numeric line throws
            // NumberFormatException. The RuntimeException catch turns both into null.
            if (System.currentTimeMillis() > Long.parseLong(r.readLine())) {
                f.delete();
                return null;
            }
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            // Reads everything after the first newline, so any newlines inside the value come back
            // unchanged.
            for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
            return sb.toString();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void remove(String key) {
        // Deletes the file whether or not the entry has expired; a missing file is ignored.
        file(key).delete();
    }
}
