/*
 * Reports whether the device manufacturer matches a fixed name, ignoring case.
 */
package device;

import android.os.Build;

public class DeviceUtil {

    /**
     * 判断是否小米手机
     */
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
