/*
 * Stand-in for com.sina.weibo.sdk.utils.Utility (Weibo Android SDK 3.x, not served by any
 * registry), with the one member the app calls.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A new unique id, e.g. for a media object's identify. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
