/*
 * Builds and creates the app's storage folders and offers small file helpers. Most path getters
 * pick the external storage root when it is mounted and the external cache dir otherwise, call
 * mkdirs, and return the path, so calling a getter also creates the folder. FileCleanUtils sizes
 * and empties several of these folders, so changing a path here changes what that class clears.
 * The byte and speed formatters turn raw numbers into labels, and the last methods hand
 * screenshot, space and size formatting to FileUtils2.
 */
package com.lorvivik.mwzs.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;

import com.lorvivik.mwzs.SLApp;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {
    /**
     * Top-level folder name used by getApkPath and getUpdateApkPath.
     */
    public static final String FOLDER_NAME = "mwzs";
    public static final String CACHE_FOLDER_NAME = "cache";
    public static final String DOWNLOAD_FOLDER_NAME = "download";
    public static final String IMAGE_FOLDER_NAME = "image";
    public static final String APK_FOLDER_NAME = "apk";
    public static final String VIDEO_FOLDER_NAME = "video";
    public static final String COMPRESS_IMAGE_CACHE_FOLDER_NAME = "compress_cache";
    private static final String H5_CACHE_FOLDER_NAME = "H5";
    private static final String API_CACHE_FOLDER_NAME = "api";
    private static final String DATA_CACHE_FOLDER_NAME = "data";
    private static final String AVATAR_CACHE_FOLDER_NAME = "avatar_cache";
    private static final String VIDEO_CACHE_FOLDER_NAME = "video_cache";

    public static File getFileByPath(final String filePath) {
        // A null or blank path gives null. Any other path gives a File without checking that it
        // exists.
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * True for null, "" or text that is all Character.isWhitespace characters.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String readableFileSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The thresholds use integer division, so 1536 passes only the KB test and gives "1.5KB ",
        // while 1023 gives "1023B ". Every result ends with a space.
        if (size / 1024 / 1024 / 1024 >= 1) {
            return decimalFormat.format((float) size / 1024 / 1024 / 1024) + "GB ";
        } else if (size / 1024 / 1024 >= 1) {
            return decimalFormat.format((float) size / 1024 / 1024) + "MB ";
        } else if (size / 1024 >= 1) {
            return decimalFormat.format((float) size / 1024) + "KB ";
        } else {
            return size + "B ";
        }
    }

    public static String getApkPath() {
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME + File.separator + APK_FOLDER_NAME);
        } else {
            // getExternalCacheDir can return null. A File built with a null parent resolves the
            // child alone, so the result is then the relative path mwzs/apk.
            file = new File(SLApp.context.getExternalCacheDir(), FOLDER_NAME + File.separator + APK_FOLDER_NAME);

        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getUpdateApkPath()
    {
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME);
        } else {
            file = new File(SLApp.context.getExternalCacheDir(), FOLDER_NAME);

        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getApiCachePath(Context context) {
        // getApiCachePath, getDataCachePath and geth5CachePath always sit under the external cache
        // dir, whatever the mount state, and create their folder.
        File cachePath = context.getExternalCacheDir();
        File file = new File(cachePath, API_CACHE_FOLDER_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getDataCachePath(Context context) {
        File cachePath = context.getExternalCacheDir();
        File file = new File(cachePath, DATA_CACHE_FOLDER_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String geth5CachePath(Context context) {
        File cachePath = context.getExternalCacheDir();
        File file = new File(cachePath, H5_CACHE_FOLDER_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }


    public static String getApkCachePath(Context context) {
        String path;
        // Built by string concatenation, so a null external cache dir in the fallback branch
        // becomes the literal text "null" at the start of the path. The returned absolute path has
        // no trailing separator.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            path = Environment.getExternalStorageDirectory() + File.separator + context
                    .getPackageName() + File.separator + CACHE_FOLDER_NAME + File.separator +
                    APK_FOLDER_NAME + File.separator;
        else
            path = context.getExternalCacheDir() + File.separator + context
                    .getPackageName() + File.separator + CACHE_FOLDER_NAME + File.separator + APK_FOLDER_NAME +
                    File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String  getAvatarCachePath(Context context){
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            path = Environment.getExternalStorageDirectory() + File.separator + context .getPackageName() + File.separator + CACHE_FOLDER_NAME + File.separator + IMAGE_FOLDER_NAME +File.separator+
                    AVATAR_CACHE_FOLDER_NAME+ File.separator;
        else
            path = context.getExternalCacheDir() + File.separator + context .getPackageName() + File.separator + CACHE_FOLDER_NAME+ File.separator +IMAGE_FOLDER_NAME+
                    File.separator+AVATAR_CACHE_FOLDER_NAME + File.separator;
        File file = new File(path);
        // The result of mkdirs is ignored, so the folder may not exist. Unlike getApkCachePath,
        // this returns the raw string, which ends with a separator.
        if (!file.mkdirs())
        {

        }

        return path;
    }
    /**
     * Inserts a row for the file at path name into the MediaStore video table, so gallery apps can
     * list it. All three time columns get the current time in milliseconds.
     */
    public static void noticeGarreyUpdate(Context context, String name) {
        File file = new File(name);
        ContentResolver contentResolver = context.getContentResolver();
        long current = System.currentTimeMillis();
        ContentValues values = getVideoContentValues(context, file, current);
        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        // The MIME type is fixed to video/3gp whatever the file's extension. The size is read at
        // call time, and File.length gives 0 for a missing file.
        localContentValues.put("mime_type", "video/3gp");
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong));
        localContentValues.put("date_added", Long.valueOf(paramLong));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        return localContentValues;
    }

    public static String getVideoCacheFile(Context context){
        String path;
        // Gives <root>/<package>/cache/video/ with a trailing separator.
        // FileCleanUtils.clearVideoCache empties this folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            path = Environment.getExternalStorageDirectory() + File.separator + context .getPackageName() + File.separator + CACHE_FOLDER_NAME + File.separator + VIDEO_FOLDER_NAME +File.separator;
        else
            path = context.getExternalCacheDir() + File.separator + context .getPackageName() + File.separator + CACHE_FOLDER_NAME+ File.separator +VIDEO_FOLDER_NAME +
                    File.separator;
        File file = new File(path);
        if (!file.mkdirs())
        {

        }

        return path;

    }
    public static String getVideoDownloadFile(Context context) {
        String path;
        // Unlike the cache getters, this path has no trailing separator.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            path = Environment.getExternalStorageDirectory() + File.separator + context
                    .getPackageName() + File.separator + DOWNLOAD_FOLDER_NAME + File.separator + VIDEO_FOLDER_NAME;

        else
            path = context.getExternalCacheDir() + File.separator + context
                    .getPackageName() + File.separator + DOWNLOAD_FOLDER_NAME + File.separator + VIDEO_FOLDER_NAME;
        File file = new File(path);
        if (!file.mkdirs()) {

        }
        return path;
    }

    public static float getFileSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        // Returns megabytes as a float, for example 3,145,728 bytes gives 3.0. A missing file
        // gives 0.
        return file.length() / 1024f / 1024f;
    }

    public static String getCachePath(Context context) {
        // Always uses the external storage root, with no mount check, and ends with a separator.
        // FileCleanUtils counts and clears this folder.
        String path = Environment.getExternalStorageDirectory() + File.separator + context
                .getPackageName() + File.separator + CACHE_FOLDER_NAME + File.separator;
        File file = new File(path);
        if (!file.mkdirs()) {

        }
        return path;
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     * @return {@code true}: 删除成功<br>{@code false}: 删除失败
     */
    public static boolean deleteFile(@NonNull String filePath) {
        File file = new File(filePath);
        // A missing file counts as deleted. A directory is removed only if it is empty, because
        // File.delete refuses otherwise.
        if (!file.exists()) {
            return true;
        }
        boolean result = file.delete();
        return result;
    }

    /**
     * 清空文件夹
     *
     * @param dir 要清空的文件夹
     */
    public static void deleteAllFiles(File dir) {
        // Behaves like FileCleanUtils.deleteAllFiles: contents go depth-first, the folder itself
        // stays, and failures are ignored.
        if (dir == null) {
            return;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }

                } else {
                    if (file.exists()) { // 判断是否存在
                        try {
                            file.delete();
                        } catch (Exception e) {
                        }

                    }
                }
            }

        }

    }


    public static boolean isFileExists(File file) {
        if (file != null && file.exists()) {
            return true;
        } else {
            return false;
        }
    }


    public static String byteTransform(int num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // num is an int, so the GB branch is reached only from 1,073,741,824 up to
        // Integer.MAX_VALUE. Two decimals are shown, so 1536 gives "1.50KB ".
        if (num / 1024 / 1024 / 1024 >= 1) {
            return decimalFormat.format((float) num / 1024 / 1024 / 1024) + "GB ";
        } else if (num / 1024 / 1024 >= 1) {
            return decimalFormat.format((float) num / 1024 / 1024) + "MB ";
        } else if (num / 1024 >= 1) {
            return decimalFormat.format((float) num / 1024) + "KB ";
        } else {
            return num + "B ";
        }
    }

    public static String kByteToSpeed(int kByte) {
        if (kByte < 1024) {
            return String.valueOf(kByte) + " KB/s";
        }
        // Shows two decimals, unlike CommonUtils.kByteToSpeed, which shows one: 1536 gives "1.50
        // MB/s" here.
        float m = (float) kByte / 1024;

        return new DecimalFormat("0.00").format(m) + " MB/s";
    }

    /** The same as FileUtils2.getScreenCaptureDir(): where screenshots the app saves go. */
    public static String getScreenCaptureDir() {
        return FileUtils2.getScreenCaptureDir();
    }

    /** The same as FileUtils2.hasEnoughSpace(needSpace). */
    public static boolean hasEnoughSpace(long needSpace) {
        return FileUtils2.hasEnoughSpace(needSpace);
    }

    /** The size of the app's caches (internal and external cache dirs), e.g. "12.3MB". */
    public static String getTotalCacheSize(Context context) {
        // Counts only the internal and external cache dirs, fewer places than
        // FileCleanUtils.getTotalCacheSize, which also counts the files dir and getCachePath.
        long size = getDirSize(context.getCacheDir()) + getDirSize(context.getExternalCacheDir());
        return FileUtils2.formatSize(size);
    }

    /** Empties the app's caches (internal and external cache dirs); the dirs themselves stay. */
    public static void clearAllCache(Context context) {
        // Clears fewer places than FileCleanUtils.clearAllCache and leaves preferences and Glide's
        // disk cache untouched.
        FileUtils2.deleteFilesRecursively(context.getCacheDir());
        FileUtils2.deleteFilesRecursively(context.getExternalCacheDir());
    }

    /** The total length of the files under dir; 0 for a missing dir. */
    private static long getDirSize(File dir) {
        if (dir == null) return 0;
        File[] files = dir.listFiles();
        // listFiles is null for a plain file or an unreadable folder, so a file passed in counts
        // its own length and an unreadable folder counts 0.
        if (files == null) return dir.isFile() ? dir.length() : 0;
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getDirSize(f) : f.length();
        }
        return size;
    }
}
