/*
 * Delegates straight to NetworkUtil.isNetworkAvailable, so the answer is whatever that method
 * returns for the context.
 */
package com.fenranex.mup004.customview;

import android.content.Context;

import com.fenranex.mup004.util.net.NetworkUtil;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkConnected {

    public static boolean isConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
