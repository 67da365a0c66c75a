/*
 * Replaces the process-wide default uncaught-exception handler with one that logs the throwable,
 * gathers the app version and the Build fields into deviceInfo, and writes them with the stack
 * traces to a timestamped file under StoragePaths.crashDir. It then finishes all activities and
 * kills the process. install creates the handler, and the constructor registers it while keeping
 * the previous handler. handleException must call collectDeviceInfo before saveCrashLog because
 * the log text is built from deviceInfo.
 */
package app.crash;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.net.StoragePaths;
import lib.common.util.activity.ActivityNavigator;
import logging.facade.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 崩溃处理器，收集设备信息并将错误日志保存到文件
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Assigned by install, where the second null check inside the class lock stops two threads
     * that both saw null from each creating a handler.
     */
    public static CrashHandler instance;
    public Application application;
    /**
     * Filled by collectDeviceInfo and read by saveCrashLog; as a HashMap it gives the key=value
     * lines no fixed order, and repeated keys are overwritten.
     */
    public Map<String, String> deviceInfo = new HashMap<>();
    /**
     * May be null; uncaughtException checks for that before delegating.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Timestamps have one-second resolution, so two crashes within the same second produce the
     * same file name.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    public CrashHandler(Application application) {
        this.application = application;
        // Captured before the replacement below, otherwise this handler would be saved as its own
        // delegate.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void install(Application application) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(application);
                }
            }
        }
    }

    /**
     * Returns false only for a null throwable; for any other throwable it writes the log and
     * returns true.
     */
    public final boolean handleException(Throwable ex) {
        if (ex == null) return false;
        // 收集设备以及应用参数
        collectDeviceInfo(application);
        // 保存日志文件
        saveCrashLog(ex);
        return true;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        Logger.error(e);
        // Delegates only when handleException returned false and a previous handler exists; in
        // every other case, including a null previous handler, the process exits.
        if (!handleException(e) && defaultHandler != null) {
            // 如果用户没有处理则让系统处理
            defaultHandler.uncaughtException(t, e);
        } else {
            //退出程序
            SystemClock.sleep(200);
            // After the 200 ms pause, every activity tracked by ActivityNavigator is finished,
            // then the process kills itself by its own pid.
            ActivityNavigator.finishAll();
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 收集设备的参数信息
     */
    public final void collectDeviceInfo(Application application) {
        try {
            PackageManager pm = application.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the string "null", so the map holds no null
                // values.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.errorWithMessage(e, "an error occurred when collecting package info");
        }
        // Each declared field of Build is read as a static through get(null); a null value makes
        // requireNonNull throw, and that field is logged and skipped while the loop continues.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), Objects.requireNonNull(field.get(null), "must not be null").toString());
            } catch (Exception e) {
                Logger.errorWithMessage(e, "an error occurred when collecting crash info");
            }
        }
    }

    /**
     * 保存错误信息到文件中
     */
    public final void saveCrashLog(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each cause is also printed as a separate trace after the main one.
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        // 保存文件
        try {
            String fileName = "lll" + dateFormat.format(new Date()) + ".log";
            // Nothing is written unless external storage reports MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = StoragePaths.crashDir;
                File dir = new File(path);
                // Both branches write the same file; the condition only decides whether mkdirs
                // runs first, and the path is crashDir joined directly to fileName.
                if (!dir.exists() && dir.mkdirs()) {
                    FileOutputStream fos = new FileOutputStream(path + fileName);
                    fos.write(sb.toString().getBytes());
                    Logger.log(sb.toString());
                    fos.close();
                } else {
                    FileOutputStream fos = new FileOutputStream(path + fileName);
                    fos.write(sb.toString().getBytes());
                    Logger.log(sb.toString());
                    fos.close();
                }
            }
        } catch (Exception e) {
            // Write failures are logged and swallowed, so uncaughtException still goes on to the
            // exit.
            Logger.error(e);
        }
    }

}
