/*
 * Downloads an update package, stores it through ApkStorage and hands it to the system installer.
 * The download stream fetches, saves and then delivers on the main thread, emitting the saved
 * file, or null when saving failed. installIfDownloaded skips the fetch when a package for the
 * version is already stored, and clearApkCache removes stored packages.
 */
package app.download;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import file.FileUtil;

import app.net.RetrofitClient;
import app.progress.Progress;

import app.net.StoragePaths;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import rx.Observable;

public class UpdateHelper {

    public static boolean installIfDownloaded(String version) {
        File apk = ApkStorage.getApkFile(version);
        if (apk.exists()) {
            //smart update
            installApk(apk);
            return true;
        }
        return false;
    }

    public static Observable<Progress> observeDownloads() {
        return ProgressBus.observe();
    }

    public static Observable<File> downloadApk(final String url, final String version) {
        // defer runs the blocking request once per subscription, on the io scheduler; a null body
        // or a network failure becomes an error event rather than a thrown exception.
        return Observable.defer(()-> {
            try {
                return Observable.just(Objects.requireNonNull(RetrofitClient.getInstance().getApi().fetchData(url).execute().body(), "must not be null").byteStream());
            }
            catch (Exception e){
                return Observable.error(e);
            }
        })
        .map((InputStream inputStream) -> ApkStorage.saveApk(inputStream, version))
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Above API 23 a content URI from the FileProvider is used with a temporary read grant;
        // the authority must match a provider declared for the app or getUriForFile throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //包名.fileprovider
            Uri contentUri = FileProvider.getUriForFile(ContextHolder.context, "com.lalala.lalala.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        List<ResolveInfo> resolveLists = ContextHolder.context.getPackageManager().queryIntentActivities(intent, 0);
        // If no activity can handle the intent, nothing starts and the caller gets no signal.
        if(resolveLists.size()>0){
            ContextHolder.context.startActivity(intent);
        }
    }

    public static void clearApkCache() {
        File cacheDir = new File(StoragePaths.upgradeDir);
        // listFiles is null when the directory is missing; the whole directory is deleted only if
        // it holds at least one entry.
        if (cacheDir.listFiles() != null) {
            File[] files = Objects.requireNonNull(cacheDir.listFiles(), "must not be null");
            if (files.length != 0) FileUtil.deleteRecursively(cacheDir);
        }
    }
}
