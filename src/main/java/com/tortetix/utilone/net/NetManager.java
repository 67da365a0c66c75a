/*
 * Reports whether the device is online from the connectivity service's active network; callers
 * check it before a request and treat false as having no network.
 */
package com.tortetix.utilone.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network availability check done before each request.
 */
public class NetManager {

    /**
     * True when the active network is connected. A missing ConnectivityManager counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and a network that is still
        // connecting also yields false.
        return info != null && info.isConnected();
    }
}
