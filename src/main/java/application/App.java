/*
 * Sets up the whole app process and holds state shared by every screen. It keeps a static handle
 * to itself and installs MultiDex while the base context is attached. In onCreate it sets the
 * status layout resources, publishes the handle, registers activity lifecycle forwarding, and then
 * runs initSdks on a pool thread, so that setup may still be running when the first activity
 * appears. It holds the login flow's values in memory and reads the signed-in user from LitePal.
 * It also serves as MMKV's log and error handler, choosing recovery on file errors and sending
 * MMKV logs to the app logger.
 */
package application;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.lalala.lalala.R;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

import analytics.init.AnalyticsInitializer;
import lib.common.core.CoreInitializer;
import push.init.PushInitializer;
import lib.common.util.activity.ActivityNavigator;
import app.log.setup.LogConfig;
import app.mmkv.MmkvInit;
import app.thread.ThreadPoolFactory;
import lib.common.widget.status.manager.StatusLayoutManager;
import storage.handler.MmkvErrorHandler;
import storage.handler.MmkvLogHandler;
import lib.startup.hook.entry.ApplicationHook;
import lib.startup.hook.entry.ClassInitHook;
import lib.startup.hook.entry.ContextHook;
import lib.startup.hook.entry.MultiDexHook;
import lib.startup.hook.entry.StartupMarker;
import logging.facade.Logger;
import app.config.ConfigLauncher;
import app.crash.CrashHandler;
import app.database.DatabaseInitializer;
import app.init.ModuleInitializer;
import app.init.SdkInit;

import module.login.database.UserDataBaseTable;
import module.register.bean.VerificationBean;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

public class App extends LitePalApplication implements MmkvLogHandler, MmkvErrorHandler {
    /**
     * Assigned only in onCreate, after super.onCreate; getInstance returns null if it is called
     * earlier, for example from the static block or attachBaseContext.
     */
    public static App instance;

    /**
     * These three login-flow values live only in this object's fields; nothing shown here stores
     * them, so they are lost when the process ends.
     */
    public String verifiedPhone;
    public boolean rememberPassword;
    public VerificationBean verificationBean;

    static {
        // Runs once when the class loads, before the constructor's marker and before
        // attachBaseContext.
        StartupMarker.mark();
        ClassInitHook.run();
    }

    public App() {
        StartupMarker.mark();
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context must be attached first so the hooks and MultiDex that follow work on a
        // usable context. MultiDex.install has to finish before classes from secondary dex files
        // are loaded.
        super.attachBaseContext(base);
        ContextHook.apply(this);
        MultiDex.install(base);
        MultiDexHook.afterInstall();
    }

    public String getVerifiedPhone() {
        return verifiedPhone;
    }

    public VerificationBean getVerificationBean() {
        return verificationBean;
    }

    /**
     * Runs on a background pool thread started from onCreate, not on the main thread. Logging is
     * configured first so the later steps can log. MMKV is set up before the other initializers.
     */
    public final void initSdks() {
        // This one flag drives debug mode for logging, MMKV, push and analytics.
        boolean isDebug = false;

        LogConfig.init(isDebug);

        // App itself is passed as both MMKV handler arguments, which routes MMKV logging and error
        // decisions to the methods at the end of this class.
        MmkvInit.init(this, isDebug, this, this);

        CoreInitializer.init(this);

        CrashHandler.install(this);

        CoreInitializer.init(this);

        ModuleInitializer.initModules(this);

        DatabaseInitializer.initDatabase(this);

        ConfigLauncher.configure();

        PushInitializer.init(this, isDebug);
        AnalyticsInitializer.init(this, isDebug);

        CoreInitializer.init(this);

        SdkInit.init(this);
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    /**
     * Only creation and destruction of each activity are forwarded to ActivityNavigator; the other
     * lifecycle events are ignored.
     */
    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                ActivityNavigator.onCreated(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityNavigator.onDestroyed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Builds the header from the stored user row's token, for example "JWT
     * abc123". It expects at least one UserDataBaseTable row.
     */
    public String getAuthHeader() {
        return "JWT " + getUserInfo().getToken();
    }

    public UserDataBaseTable getUserInfo() {
        // LitePal.findFirst returns the first stored row, or null when the table is empty.
        return LitePal.findFirst(UserDataBaseTable.class);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Logger.debug("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHook.apply(this);
        // These are static fields, so they are set before any activity can inflate a status
        // layout.
        StatusLayoutManager.LOADING_LAYOUT_RID = R.layout.status_loading;
        StatusLayoutManager.EMPTY_LAYOUT_RID = R.layout.status_empty;
        StatusLayoutManager.RETRY_LAYOUT_RID = R.layout.status_retry;
        instance = this;
        // Registered here on the main thread, before the first activity can be created.
        registerActivityCallbacks();
        // Runs initSdks off the main thread so startup is not held up. Code on the main thread
        // cannot count on those SDKs being ready yet.
        ThreadPoolFactory.newScheduledPool().execute(this::initSdks);
        StartupMarker.mark();
        ApplicationHook.onCreated(this);
    }

    @Override
    public void onLowMemory() {
        Logger.debug("onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Logger.debug("onTerminate");
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.debug("onTrimMemory");
        super.onTrimMemory(level);
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public void setVerifiedPhone(String verifiedPhone) {
        this.verifiedPhone = verifiedPhone;
    }

    public void setVerificationBean(VerificationBean verificationBean) {
        this.verificationBean = verificationBean;
    }

    @Override
    public MMKVRecoverStrategic onCrcCheckError(String mmapID) {
        // On a CRC mismatch, MMKV is told to try recovering the data rather than discard it.
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override
    public MMKVRecoverStrategic onFileLengthError(String mmapID) {
        // A file-length error gets the same recovery choice as a CRC error.
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    /**
     * Redirects MMKV log output to the app logger.
     */
    @Override
    public void log(MMKVLogLevel level, String file, int line, String function, String message) {
        String msg = "<" + file + ":" + line + "::" + function + "> " + message;
        switch (level) {
            case LevelDebug:
                Logger.debug("【redirect logging MMKV】%s", msg);
                break;
            case LevelInfo:
                Logger.info("【redirect logging MMKV】%s", msg);
                break;
            case LevelWarning:
                Logger.warning("【redirect logging MMKV】%s", msg);
                break;
            case LevelError:
            // LevelNone falls through to the error branch, so it is logged as an error.
            case LevelNone:
                Logger.error("【redirect logging MMKV】%s", msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onContentChanged(String mmapID) {
        Logger.info("【content changed】%s", mmapID);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
