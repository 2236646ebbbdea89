/*
 * Runs work on the Android main thread.
 */
package com.polestar.core.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    /** Runs now when on the main thread, else posts to it. */
    public static void runInUIThread(Runnable runnable) {
        // On the main thread the runnable runs at once, inside this call, instead of after the
        // current message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A new Handler is created on every call; the posted runnable runs later on the main
            // looper.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
