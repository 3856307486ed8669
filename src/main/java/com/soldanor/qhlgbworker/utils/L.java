/*
 * Writes info-level messages to Logcat, under the fixed app tag or one the caller passes.
 */
package com.soldanor.qhlgbworker.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class L {

    private static final String TAG = "qhlgbworker";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
