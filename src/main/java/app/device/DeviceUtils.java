/*
 * Returns the device model string that Android reports in Build.MODEL.
 */
package app.device;

import android.os.Build;

public class DeviceUtils {
    public static String getModel() {
        return Build.MODEL;
    }
}
