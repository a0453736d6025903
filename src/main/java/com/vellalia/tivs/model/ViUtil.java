package com.vellalia.tivs.model;

import android.content.Context;
import android.content.SharedPreferences;

//会员标识，未购买时为""
public class ViUtil {
    private final SharedPreferences sp;

    private ViUtil(Context context) {
        sp = context.getSharedPreferences("vi", Context.MODE_PRIVATE);
    }

    public static ViUtil getConfigUtil(Context context) {
        return new ViUtil(context);
    }

    public String getvi() {
        return sp.getString("vi", "");
    }

    public void setvi(String vi) {
        sp.edit().putString("vi", vi).apply();
    }
}
