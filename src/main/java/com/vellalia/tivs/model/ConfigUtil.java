package com.vellalia.tivs.model;

import android.content.Context;
import android.content.SharedPreferences;

//登录用户信息，未登录时为""
public class ConfigUtil {
    private final SharedPreferences sp;

    private ConfigUtil(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static ConfigUtil getConfigUtil(Context context) {
        return new ConfigUtil(context);
    }

    public String getid() {
        return sp.getString("id", "");
    }

    public void setid(String id) {
        sp.edit().putString("id", id).apply();
    }

    public String getusername() {
        return sp.getString("username", "");
    }

    public void setusername(String username) {
        sp.edit().putString("username", username).apply();
    }
}
