/*
 * Registers the application with MobSDK using fixed app key and secret strings.
 */
package app.init;

import android.app.Application;

import com.mob.MobSDK;

public class SdkInit {
    /**
     * 初始化MobSDK
     */
    public static void init(Application application) {
        MobSDK.init(application,"YOUR_MOB_APP_KEY","YOUR_MOB_APP_SECRET");
    }
}
