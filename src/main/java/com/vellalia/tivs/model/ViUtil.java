/*
 * Stores one "vi" string in the "vi" preferences through Prefs. It reads "" until set, and each
 * factory call returns a new wrapper over the same file.
 */
package com.vellalia.tivs.model;

import android.content.Context;

//会员标识，未购买时为""
public class ViUtil extends Prefs {
    private ViUtil(Context context) {
        super(context, "vi");
    }

    public static ViUtil getConfigUtil(Context context) {
        return new ViUtil(context);
    }

    public String getvi() {
        return get("vi");
    }

    public void setvi(String vi) {
        set("vi", vi);
    }
}
