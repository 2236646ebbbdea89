/*
 * Static state that init must set before use; until then every getter returns null or false.
 */
package com.polestar.core.adcore.core;

import android.app.Application;
import android.provider.Settings;

/**
 * The ad SDK's state: the application it runs in, its user and whether it is in debug mode.
 */
public final class AdSdk {
    private static Application application;
    private static boolean debug;
    private static String userId;

    public static void init(Application app, boolean debugMode) {
        application = app;
        debug = debugMode;
        // The user id is the device's Settings.Secure ANDROID_ID, read once at init.
        userId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Throws if called before init, because application is still null.
     */
    public static String getAppIdentifier() {
        return application.getPackageName();
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean isDebug() {
        return debug;
    }
}
