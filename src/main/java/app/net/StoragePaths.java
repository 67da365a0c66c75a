/*
 * Builds four directory paths under the external storage root, computed once when the class loads;
 * each ends in a slash so callers can append file names directly.
 */
package app.net;

import android.os.Environment;

/**
 * 模块名: StoragePaths
 */

public class StoragePaths {
    public static String crashDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lalala/crash/";
    public static String upgradeDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lalala/upgrade/";
    public static String compressPictureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lalala/CompressPicture/";
    public static String cropPictureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lalala/CropPicture/";
}
