/*
 * Wraps android.util.Log so that null tags and messages are tolerated.
 */
package com.polestar.core.base.utils.log;

import android.util.Log;

public final class LogUtils {
    private static final String DEFAULT_TAG = "AdCore";

    private static String tagOf(String tag) {
        // A null tag falls back to AdCore.
        return tag != null ? tag : DEFAULT_TAG;
    }

    public static void logd(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }
}
