/*
 * Checks whether a service with the given fully qualified class name appears among the running
 * services that ActivityManager reports.
 */
package app.service;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {
    public static boolean isServiceRunning(Context context, String className, int maxNum) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first maxNum entries are returned, so a matching service past that limit gives
        // false. A null className throws NullPointerException.
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(maxNum)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
