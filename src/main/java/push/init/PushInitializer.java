/*
 * Starts push at app launch: debug mode, then init, then logs the registration ID read right after
 * init.
 */
package push.init;

import android.app.Application;

import push.helper.PushHelper;

/**
 * push.
 */
public class PushInitializer {

    public static void init(Application app, boolean isDebug) {
        PushHelper.setDebugMode(isDebug);
        PushHelper.init(app);
        timber.log.Timber.d("RegistrationID: %s", PushHelper.getRegistrationId(app));
    }
}
