/*
 * Measures and empties the app's cache folders. getTotalCacheSize and clearAllCache walk the same
 * places: the internal cache and files dirs, plus the external cache and FileUtils.getCachePath
 * when external storage is mounted. That way the size shown to the user matches what a clear
 * removes. getFolderSize and deleteAllFiles do the recursive work, and getFormatSize turns the
 * byte total into a label.
 */
package com.lorvivik.mwzs.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.lorvivik.mwzs.SLApp;

import java.io.File;
import java.math.BigDecimal;

public class FileCleanUtils {

    /**
     * 获取总缓存大小
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        cacheSize += getFolderSize(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
            // FileUtils.getCachePath also calls mkdirs, so asking for the size can create this
            // folder.
            cacheSize += getFolderSize(new File(FileUtils.getCachePath(context)));
        }
        return getFormatSize((double) cacheSize);
    }

    /**
     * 清除所有缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        deleteAllFiles(context.getCacheDir());
        deleteAllFiles(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            deleteAllFiles(externalCacheDir);
            File file = new File(FileUtils.getCachePath(context));
            deleteAllFiles(file);
        }
        // Besides files, this also calls clear() on SLApp.getPreference() and empties Glide's disk
        // cache. Glide requires clearDiskCache to run off the main thread, so call clearAllCache
        // from a background thread.
        SLApp.getPreference().clear();
        Glide.get(context).clearDiskCache();
    }

    /**
     * 清除头像缓存
     */
    public static void clearAvatarCache(Context context){
        File file = new File(FileUtils.getAvatarCachePath(context));
        deleteAllFiles(file);
    }
    /**
     * 清除视频缓存
     */

    public static void clearVideoCache(Context context){
        String videoPath = FileUtils.getVideoCacheFile(context);
        File file = new File(videoPath);
        deleteAllFiles(file);
    }

    /**
     * Works depth-first: a directory's children are removed before the directory itself, because
     * File.delete fails on a non-empty directory. The folder passed in is kept. A null argument,
     * or a plain file whose listFiles is null, does nothing, and failed deletes are ignored.
     */
    public static void deleteAllFiles(File file) {
        if (file == null) {
            return;
        }

        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike deleteAllFiles, this also removes dir itself. It stops at the first child that cannot
     * be deleted and returns false, leaving whatever was already removed gone. A plain file is
     * deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取文件夹大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        // Sums file lengths recursively. Any exception, such as a null listFiles result for an
        // unreadable or missing folder, is caught, so the total gathered so far is returned (0 in
        // that case).
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {

        // Below 1024 bytes the result is "0MB". Otherwise it picks the largest unit under 1024 and
        // rounds half up to two decimals: 1536 bytes gives "1.50KB" and 5,242,880 bytes gives
        // "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0MB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
