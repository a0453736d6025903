/*
 * Reads and writes plain strings in a private SharedPreferences file named "cache".
 */
package com.vellalia.tivs.model;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Returns null for a key that was never stored, unlike Prefs, which falls back to "".
        return sp(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        sp(context).edit().putString(key, value).apply();
    }
}
