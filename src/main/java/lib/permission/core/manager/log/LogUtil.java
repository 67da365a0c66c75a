package lib.permission.core.manager.log;

import android.util.Log;

/**
 * Log output of the permission library.
 */
public class LogUtil {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
