/*
 * Writes debug-level logcat lines under one fixed tag for the whole app.
 */
package com.xmile.hongbao.utils;

import android.util.Log;

public final class LogHelper {
    private static final String TAG = "hongbao";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
