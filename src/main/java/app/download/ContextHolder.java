/*
 * Holds one static Context in a plain public field, with no getter or checks.
 */
package app.download;

import android.content.Context;

/**
 * The application Context used by the APK download and install code; set once at start-up.
 */
public class ContextHolder {
    public static Context context;
}
