/*
 * Measures and clears the app's internal and external cache directories, checking the external one
 * only when external storage is mounted. getFolderSize sums file lengths recursively, deleteFile
 * removes a tree depth-first, and formatSize turns a byte count into a two-decimal string in the
 * largest unit that stays at or above 1.
 */
package cache;

import android.content.Context;
import android.os.Environment;

import base.ErrorReporter;

import java.io.File;
import java.math.BigDecimal;

/**
 * @Description: Android 缓存工具类
 */
public class CacheUtil {

    /**
     * 清理缓存
     * @param context Context
     */
    public static void clearCache(Context context) {
        // 清理内部缓存
        deleteFile(context.getApplicationContext().getCacheDir());
        // 清理外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // deleteFile also removes the cache directory itself, not just what is inside it, and
            // its result is ignored here.
            deleteFile(context.getApplicationContext().getExternalCacheDir());
        }
    }

    /**
     * 获取缓存大小
     * @param context Context
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        // 内部缓存大小
        size += getFolderSize(context.getApplicationContext().getCacheDir());

        // 外部缓存大小（如果存在）
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getApplicationContext().getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Children are deleted before their directory because delete() only removes an empty
     * directory. The first failure stops the walk and returns false, and the entries not yet
     * visited stay in place. A null argument returns false.
     */
    public static boolean deleteFile(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteFile(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir != null && dir.delete();
    }


    public static long getFolderSize(File dir) {
        long size = 0;
        // A null dir throws inside the try, and the exception is reported, so the method returns
        // 0. An exception partway through returns the sum counted so far.
        try {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size += getFolderSize(file);
                    } else {
                        size += file.length();
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return size;
    }


    /**
     * 格式化缓存大小
     *
     * @param size 缓存大小
     */
    public static String formatSize(double size) {
        // Example: 1,572,864 bytes gives 1536 KB and then 1.5 MB, which is under 1 GB, so the
        // result is "1.50MB". Anything under 1024 bytes returns "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = BigDecimal.valueOf(kiloByte);
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(megaByte);
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(gigaByte);
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
