/*
 * Sets up MMKV once per process under the app's files directory, at filesDir plus "/mmkv". Native
 * libraries are loaded through NativeLibLoader with the app. After that it sets the log level by
 * build type and registers the given log and error handlers.
 */
package app.mmkv;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import lib.loader.NativeLibLoader;
import storage.handler.MmkvErrorHandler;
import storage.handler.MmkvLogHandler;
import logging.facade.Logger;

public class MmkvInit {
    public static void init(Application app, boolean isDebug, MmkvLogHandler logHandler,
                            MmkvErrorHandler errorHandler) {
        String root = app.getFilesDir().getAbsolutePath() + "/mmkv";
        // initialize has to come before the setLogLevel and registerHandler calls below.
        MMKV.initialize(root, (libName) -> NativeLibLoader.loadLibrary(app, libName),
                MMKVLogLevel.LevelInfo);

        Logger.log("mmkv root: %s", root);
        // This replaces the Info level passed to initialize, so release builds end up with no MMKV
        // logging.
        MMKV.setLogLevel(isDebug ? MMKVLogLevel.LevelInfo : MMKVLogLevel.LevelNone);
        MMKV.registerHandler(logHandler);
        MMKV.registerHandler(errorHandler);
    }
}
