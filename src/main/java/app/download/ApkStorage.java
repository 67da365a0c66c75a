/*
 * Maps a version string to the update package's path under the upgrade directory, creating that
 * directory on demand, and saves a download stream there, returning the file only when the write
 * succeeds.
 */
package app.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import file.FileUtil;

import app.net.StoragePaths;

import java.io.File;
import java.io.InputStream;

public class ApkStorage {

    public static File getApkFile(String version) {
        String name = "";
        try {
            PackageManager pm = ContextHolder.context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ContextHolder.context.getPackageName(), 0);
            // 获取应用程序的信息
            ApplicationInfo ai = pi.applicationInfo;
            // 应用名称
            name = ai.loadLabel(ContextHolder.context.getPackageManager()).toString();
        }
        catch (Exception ignored) { }

        // upgradeDir is joined without a separator, so it must already end with one; label Foo and
        // version 1.2 give Foo_v1.2.apk, or just _v1.2.apk if the label lookup failed.
        File apkFile = new File(StoragePaths.upgradeDir + name + "_v" + version + ".apk");
        if (apkFile.getParentFile() != null && !apkFile.getParentFile().exists()) {
            apkFile.getParentFile().mkdirs();
        }
        return apkFile;
    }

    public static File saveApk(InputStream inputStream, String version) {
        File apkFile = getApkFile(version);
        return FileUtil.writeStream(apkFile, inputStream) ? apkFile : null;
    }
}
