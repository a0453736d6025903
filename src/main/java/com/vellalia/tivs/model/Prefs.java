/*
 * Package-private base for the stored-setting helpers. It wraps one private SharedPreferences file
 * per name and keeps string values.
 */
package com.vellalia.tivs.model;

import android.content.Context;
import android.content.SharedPreferences;

//保存在SharedPreferences中的字符串，未保存时为""
class Prefs {
    private final SharedPreferences sp;

    Prefs(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    String get(String key) {
        // A missing key returns "", which is why callers compare with "" rather than null.
        return sp.getString(key, "");
    }

    void set(String key, String value) {
        // Saved asynchronously with apply(), and errors writing to disk are not reported.
        sp.edit().putString(key, value).apply();
    }
}
