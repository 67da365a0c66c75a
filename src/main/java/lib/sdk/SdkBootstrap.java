package lib.sdk;

import android.app.Application;

import lib.sdk.callback.SdkCallback;

/**
 * Holds the application and the callback registered for the app's modules.
 */
public class SdkBootstrap {

    private static Application application;
    private static SdkCallback callback;

    public static void init(Application app) {
        application = app;
    }

    public static void setCallback(SdkCallback cb) {
        callback = cb;
    }
}
