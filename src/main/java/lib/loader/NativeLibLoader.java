/*
 * Passes libName to System.loadLibrary, which throws UnsatisfiedLinkError when no matching library
 * is found.
 */
package lib.loader;

import android.app.Application;

/**
 * Loads a native library of the app by its short name (e.g. "mmkv" for libmmkv.so).
 */
public class NativeLibLoader {

    public static void loadLibrary(Application app, String libName) {
        System.loadLibrary(libName);
    }
}
