/*
 * Small file helpers for creating directories, removing files, and copying an input stream into a
 * file. writeStream copies the stream through a 1 KB buffer and deletes the target on any failure.
 * It always closes both streams through closeQuietly, so the caller's input stream is closed as
 * well. Errors during removal, writing and closing go to ErrorReporter and are not thrown.
 */
package file;

import base.ErrorReporter;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description: File 文件相关处理 工具类
 * 提供了文件创建、删除和写入功能。可以在需要进行文件操作的地方直接调用这些方法。
 */
public class FileUtil {

    /**
     * 创建文件夹
     */
    public static void createDir(String filePath, boolean singleLevel) {
        File destDir = new File(filePath);
        // An existing path is left alone, even when it is a plain file. mkdir fails if the parent
        // is missing, while mkdirs creates every missing ancestor, and the result of either call
        // is ignored.
        if (!destDir.exists()) {
            if (singleLevel) {   // 目录只允许创建一层
                destDir.mkdir();
            } else {      // 多层子目录
                destDir.mkdirs();
            }
        }
    }

    /**
     * 删除文件，或递归删除文件夹内的所有文件
     */
    public static void deleteRecursively(File file) {
        try {
            if (file != null && file.exists()) {
                // Only files are deleted. Directories met on the walk, and the starting directory,
                // stay in place, though they end up empty if every delete succeeds.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File value : files) {
                            if (value.exists()) {
                                if (value.isDirectory()) {
                                    deleteRecursively(value);
                                } else {
                                    value.delete();
                                }
                            }
                        }
                    }
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 写入文件
     */
    public static boolean writeStream(File file, InputStream is) {
        OutputStream os = null;
        boolean result;
        try {
            os = new FileOutputStream(file);
            byte[] data = new byte[1024];
            int len;
            // read returns -1 at end of stream, and each pass writes only the len bytes it filled,
            // so the last short chunk is copied exactly.
            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);
            }
            os.flush();
            result = true;
        } catch (Exception e) {
            //写入未成功 删除文件
            if (file != null && file.exists()) {
                // The partial file is removed now, so no later read takes it for a whole one.
                file.delete();
            }
            result = false;
            ErrorReporter.report(e);
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
        return result;
    }

    /**
     * 关闭流，忽略关闭时的异常
     *
     * @param os 流对象
     */
    public static void closeQuietly(Closeable os) {
        // Only IOException is caught, and a null stream is skipped.
        try {
            if (os != null) {
                os.close();
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }


}
