/*
 * Stores the logged-in user's id and username in the "config" preferences through Prefs. Each
 * getConfigUtil call creates a new wrapper, but every wrapper reads the same preferences file.
 * Unset values read as "".
 */
package com.vellalia.tivs.model;

import android.content.Context;

//登录用户信息，未登录时为""
public class ConfigUtil extends Prefs {
    private ConfigUtil(Context context) {
        super(context, "config");
    }

    public static ConfigUtil getConfigUtil(Context context) {
        // A fresh object is made each time; there is no cached singleton.
        return new ConfigUtil(context);
    }

    public String getid() {
        return get("id");
    }

    public void setid(String id) {
        set("id", id);
    }

    public String getusername() {
        return get("username");
    }

    public void setusername(String username) {
        set("username", username);
    }
}
