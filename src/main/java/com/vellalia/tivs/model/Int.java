/*
 * Reports whether an active network is currently connected.
 */
package com.vellalia.tivs.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//判断是否有网络
public class Int {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // An active network that is still connecting also counts as unavailable.
        return info != null && info.isConnected();
    }
}
