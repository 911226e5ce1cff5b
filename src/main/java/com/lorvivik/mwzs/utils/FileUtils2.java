/*
 * Static helpers for the app's file handling: they build and create storage directories, format
 * byte counts as text, copy, delete and hash files, save images, and read package names and
 * signing data from APK archives. Several directory getters choose external public storage below
 * Android R, app-scoped external directories from R on, and internal or cache storage when
 * external storage is unmounted or unavailable. The getters read the application context through
 * SLApp.context, so that context must be set before any of them runs. getApkDir and getEmulatorDir
 * cache their result in static fields, so the first call fixes the path for the rest of the
 * process.
 */
package com.lorvivik.mwzs.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.common.StatisticReporter;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import vendor.json.mapper.GsonHelper;

public class FileUtils2 {

  public static final String APP_DIR = "mwzs";
  private static final String DATA_DIR_NAME = "data";
  private static final String EMULATOR_DIR_NAME = "emulator";
  private static final String APK_DIR_NAME = "apk";
  private static final String TAG = "FileUtils";
  public static final String VIDEO_CACHE_DIR = "video-cache";
  public static final String HARMONY_TEMP_DIR = "HarmonyTemp";
  // 图片下载目录
  public static final String IMAGE_DOWNLOAD_DIR = "image_download";
  // 极限压缩图片缓存目录
  public static final String LUBAN_CACHE_DIR = "luban_disk_cache";
  // 图片缓存目录
  private static final String PIC_CACHE_DIR = "pic_cache";
  // 截屏缓存目录
  private static final String SCREEN_CAPTURE_DIR = "screen_capture";

  /**
   * Built once when the class loads and ends with a separator, unlike getEmulatorDir, which builds
   * the same location without the trailing separator.
   */
  public static String emulatorBasePath = Environment
      .getExternalStorageDirectory().getPath()
      + File.separator + FileUtils2.APP_DIR + File.separator
      + FileUtils2.EMULATOR_DIR_NAME + File.separator;

  /**
   * Lazily filled by getApkDir and never reset, so a later change in storage state does not move
   * the directory.
   */
  private static String apkDirPath;
  private static String emulatorPath;


  /**
   * Picks the largest unit whose integer quotient is at least 1 and prints one decimal, e.g. 1536
   * gives 1536/1024 = 1, so the KB branch returns "1.5KB", and 5242880 gives "5.0MB". Values under
   * 1024, including zero and negatives, are printed as whole bytes.
   */
  public static String formatSize(long size) {

    DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
    if (size / (1024 * 1024 * 1024) >= 1) {
      return mDecimalFormat.format((float) size / (1024 * 1024 * 1024)) + "GB";
    } else if (size / (1024 * 1024) >= 1) {
      return mDecimalFormat.format((float) size / (1024 * 1024)) + "MB";
    } else if (size / 1024 >= 1) {
      return mDecimalFormat.format((float) size / 1024) + "KB";
    } else {
      return size + "B";
    }

  }

  /**
   * Registers an already written file with the media provider by path; the file itself is not
   * copied or moved, and the row describes it with the size and time read at this moment.
   */
  public static void insertVideoToMediaStore(Context context, String videoPath) {

    File debugFile = new File(videoPath);
    ContentResolver contentResolver = context.getContentResolver();
    long current = System.currentTimeMillis();
    ContentValues values = buildVideoValues(context, debugFile, current);
    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
  }


  /**
   * Strictly greater: if needSpace equals the usable bytes exactly, the answer is false.
   */
  public static boolean hasEnoughSpace(long needSpace) {

    File debugFile = Environment.getExternalStorageDirectory();
    long useAbleSpace = debugFile.getUsableSpace();
    LogUtils.info("spaceIsUsable", "needSpace:" + needSpace + ";useAbleSpace:" + useAbleSpace);
    return useAbleSpace > needSpace;
  }

  public static long getUsableExternalSpace() {
    File debugFile = Environment.getExternalStorageDirectory();
    long useAbleSpace = debugFile.getUsableSpace();
    return useAbleSpace;
  }


  /**
   * A missing path gives 0 rather than an error; e.g. 3145728 bytes gives 3.0.
   */
  public static float getFileSizeMb(String path) {
    File file = new File(path);
    if (!file.exists()) {
      return 0;
    }

    return file.length() / 1024f / 1024f;
  }

  /**
   * Same thresholds and one-decimal rounding as formatSize, but with single-letter units, e.g.
   * 1536 gives "1.5K".
   */
  public static String formatSizeShort(long size) {
    DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
    if (size / (1024 * 1024 * 1024) >= 1) {
      return mDecimalFormat.format((float) size / (1024 * 1024 * 1024)) + "G";
    } else if (size / (1024 * 1024) >= 1) {
      return mDecimalFormat.format((float) size / (1024 * 1024)) + "M";
    } else if (size / 1024 >= 1) {
      return mDecimalFormat.format((float) size / 1024) + "K";
    } else {
      return size + "B";
    }
  }


  private static Certificate[] readCertificates(JarFile jarFile, JarEntry je,
      byte[] readBuffer) {
    Certificate[] certs = null;
    try {
      InputStream is = jarFile.getInputStream(je);

      // 读完整个条目后才能取得证书
      while (is.read(readBuffer, 0, readBuffer.length) != -1) {

      }
      is.close();
      certs = (je != null) ? je.getCertificates() : null;
    } catch (Exception e) {
      e.printStackTrace();
      System.err.println("Exception reading " + je.getName() + " in "
          + jarFile.getName() + ": " + e);
    }
    return certs;
  }


  /**
   * Empties a directory tree depth first: each subdirectory's contents are removed before the
   * subdirectory itself, because a non-empty directory cannot be deleted. The directory passed in
   * is kept, only its contents go; a null, missing or plain-file argument returns without doing
   * anything, since listFiles then yields null. Individual delete failures are ignored.
   */
  public static void deleteFilesRecursively(File f) {
    File[] files;
    if (f == null) {
      return;
    }
    files = f.listFiles();
    if (files == null) {
      return;
    }
    for (File child : files) {
      if (child.isDirectory()) {
        deleteFilesRecursively(child);
        try {
          child.delete();
        } catch (Exception e) {

        }
      } else {
        if (child.exists()) {
          try {
            child.delete();
          } catch (Exception e) {

          }
        }
      }
    }
  }


  /**
   * Resolution order: public external storage below Android R, the app's external files directory
   * from R on, and internal files storage when external storage is not mounted. The directory is
   * created if absent and its path cached for later calls.
   */
  public static String getApkDir() {
    if (TextUtils.isEmpty(apkDirPath)) {
      File file;
      if (Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED)) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          file = new File(Environment.getExternalStorageDirectory(),
              FileUtils2.APP_DIR + File.separator + FileUtils2.APK_DIR_NAME);
        } else {
          file = SLApp.context.getExternalFilesDir(APK_DIR_NAME);
        }

      } else {
        file = new File(SLApp.context.getFilesDir().getPath() + File.separator
            + FileUtils2.APK_DIR_NAME);
      }
      if (file != null && !file.exists()) {
        file.mkdirs();
      }
      apkDirPath = file.getAbsolutePath();
    }

    return apkDirPath;
  }
  /**
   * Two-decimal variant, e.g. 1572864 gives "1.50MB"; zero or negative sizes give "0B".
   */
  public static String formatSizeTwoDecimals(long size) {

    return formatSize(size, 2);
  }

  /**
   * A positive size is read as kilobytes per second and switches to megabytes at 1024, e.g. 1536
   * gives "1.5 MB/s" and 512 gives "512 KB/s".
   */
  public static String formatSpeed(int size) {
    if (size <= 0) {
      Random random = new Random();
      int rand = random.nextInt(999);
      return rand + " KB/s";
    }
    if (size < 1024) {
      return size + " KB/s";
    } else {
      DecimalFormat mDecimalFormat = new DecimalFormat("0.0");

      return mDecimalFormat.format((float) size / 1024) + " MB/s";
    }
  }


  /**
   * Streams the file through MD5 in 1 KB chunks and returns the 16-byte digest as 32 lowercase hex
   * characters. Returns null for a directory or missing path and for any read failure, where the
   * stream is closed before returning.
   */
  public static String getFileMd5(File file) {
    if (!file.isFile()) {
      return null;
    }
    MessageDigest digest = null;
    FileInputStream in = null;
    byte buffer[] = new byte[1024];
    int len;
    try {
      digest = MessageDigest.getInstance("MD5");
      in = new FileInputStream(file);
      while ((len = in.read(buffer, 0, 1024)) != -1) {
        digest.update(buffer, 0, len);
      }
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
      closeQuietly(in);
      return null;
    }
    return bytesToHex(digest.digest());
  }

  /**
   * Formatting is delegated to the platform Formatter, so units and separators follow the device
   * locale instead of the fixed patterns used elsewhere here.
   */
  public static String getUsableSpaceText() {

    File debugFile = Environment.getExternalStorageDirectory();
    long useAbleSpace = debugFile.getUsableSpace();
    return Formatter.formatFileSize(SLApp.context, useAbleSpace);
  }

  /**
   * Always under the external cache directory regardless of API level; the directory is created
   * when absent.
   */
  public static String getApkCacheDir() {
    File file;
    file = new File(SLApp.context.getExternalCacheDir(), APK_DIR_NAME);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  /**
   * Parses the archive through PackageManager without installing it; a null path or an archive
   * that cannot be parsed both give an empty string, so callers never receive null.
   */
  @NonNull
  public static String getApkPackageName(@Nullable String apkPath) {
    if (apkPath == null) {
      return "";
    }
    PackageInfo info = SLApp.context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    if (info != null) {
      return info.applicationInfo.packageName;
    }
    return "";
  }

  private static String md5Hex(byte[] b) {
    StringBuilder sb = new StringBuilder();


    try {

      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.reset();

      md5.update(b);
      byte[] md5sum = md5.digest();

      for (byte i : md5sum) {
        int ret = i & 0xFF;
        if (Integer.toHexString(ret).length() == 1) {
          sb.append("0");
          sb.append(Integer.toHexString(ret));
        } else {
          sb.append(Integer.toHexString(ret));
        }

      }
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return sb.toString();
  }

  /**
   * Only the first signature of the archive is used; its bytes go to AppUtils2.INSTANCE.md5Hex and
   * that result is returned. An empty string comes back when the archive cannot be parsed or
   * carries no signatures.
   */
  public static String getApkSignature(Context context, String path) {
    PackageManager pm = context.getPackageManager();
    LogUtils.warning("getAPKSignature", "apkFilePath=" + path);
    PackageInfo apkIfno = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);

    String sign = "";
    if (apkIfno != null && apkIfno.signatures != null) {
      LogUtils.warning("getAPKSignature", "sign_size=" + apkIfno.signatures[0].toCharsString());

      sign = AppUtils2.INSTANCE.md5Hex(apkIfno.signatures[0].toByteArray());
      LogUtils.warning("getAPKSignature", sign);

    }
    return sign;
  }


  /**
   * Divides by 1024 with two decimals and no unit, e.g. 1536 gives "1.50"; zero or negative
   * returns the "未知" placeholder.
   */
  public static String formatKbValue(long value) {
    if (value <= 0) {
      return "未知";
    }
    DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    return mDecimalFormat.format((float) value / 1024);
  }

  /**
   * Same as formatKbValue but divides by 1024 squared, e.g. 1572864 gives "1.50".
   */
  public static String formatMbValue(long value) {
    if (value <= 0) {
      return "未知";
    }
    DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    return mDecimalFormat.format((float) value / (1024 * 1024));
  }

  public static String getApkSignatureText(Context context, String path) {
    return getApkSignature(context, path);
  }

  /**
   * Like getApkDir's choice of location but not cached; if the external files directory is
   * unavailable (null), it falls back to internal files storage, and the directory is created
   * before returning.
   */
  public static String getImageDownloadDir() {
    File file;
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        file = new File(Environment.getExternalStorageDirectory(),
            FileUtils2.APP_DIR + File.separator + FileUtils2.IMAGE_DOWNLOAD_DIR);
      } else {
        file = SLApp.context.getExternalFilesDir(IMAGE_DOWNLOAD_DIR);
      }
    } else {
      file = SLApp.context.getExternalFilesDir(IMAGE_DOWNLOAD_DIR);
    }
    if (file == null) {
      file = new File(SLApp.context.getFilesDir(), IMAGE_DOWNLOAD_DIR);
    }
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  /**
   * 复制单个文件
   *
   * @param oldFile 原文件
   * @param newFile 复制后文件
   */
  public static void copyFile(File oldFile, File newFile) {
    FileInputStream inStream = null;
    FileOutputStream outStream = null;
    try {
      inStream = new FileInputStream(oldFile); // 输入流
      outStream = new FileOutputStream(newFile); // 输出流
      byte[] buffer = new byte[1024];
      // 开始读取
      while (true) {
        int end = inStream.read(buffer);
        if (end <= 0) {
          break;
        }
        outStream.write(buffer, 0, end); // 将读到的字节写入到输出流
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (inStream != null) {
          inStream.close();
        }
        if (outStream != null) {
          outStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Unlike the neighbouring getters this one does not create the directory, so callers must create
   * it before writing.
   */
  public static String getAppCacheDir() {
    File file;
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        file = new File(Environment.getExternalStorageDirectory(), APP_DIR);
      } else {
        file = new File(SLApp.context.getExternalCacheDir(), APP_DIR);
      }
    } else {
      file = new File(SLApp.context.getExternalCacheDir(), APP_DIR);
    }
    return file.getAbsolutePath();
  }

  /**
   * Prefers the app's external files directory, which survives cache clearing, and falls back to
   * an external cache subdirectory when that directory is unavailable.
   */
  public static String getDataDir(Context context) {
    File file = context.getExternalFilesDir(DATA_DIR_NAME);
    if (file != null) {
      if (!file.exists()) {
        file.mkdirs();
      }
      return file.getAbsolutePath();
    }
    file = context.getExternalCacheDir();
    File dataFile = new File(file, DATA_DIR_NAME);
    if (!dataFile.exists()) {
      dataFile.mkdirs();
    }
    return dataFile.getAbsolutePath();
  }
  // 返回 {单位, 数值}
  public static String[] splitSizeParts(long size) {
    String[] strings = new String[2];
    DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
    if (size / (1024 * 1024 * 1024) >= 1) {
      strings[0] = "G";
      return new String[]{strings[0],
          mDecimalFormat.format((float) size / (1024 * 1024 * 1024))};
    } else if (size / (1024 * 1024) >= 1) {

      strings[0] = "M";
      return new String[]{strings[0],
          mDecimalFormat.format((float) size / (1024 * 1024))};
    } else if (size / 1024 >= 1) {
      strings[0] = "K";
      return new String[]{strings[0],
            mDecimalFormat.format((float) size / 1024)
      };
    } else {
      strings[0] = "B";
      return new String[]{strings[0], "" + size};
    }

  }

  /**
   * Below Android R this returns the app's root directory on external storage itself, not an apk
   * subdirectory; from R on, or when unmounted, it is the apk subdirectory of the external cache.
   */
  public static String getApkTempDir() {
    File file;
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        file = new File(Environment.getExternalStorageDirectory(), FileUtils2.APP_DIR);
      } else {
        file = new File(SLApp.context.getExternalCacheDir(), APK_DIR_NAME);
      }
    } else {
      file = new File(SLApp.context.getExternalCacheDir(), APK_DIR_NAME);
    }
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  /**
   * Renders the drawable at its intrinsic size, so that size must be positive for the bitmap to be
   * created. Opaque drawables use RGB_565 and all others ARGB_8888 to keep transparency. The PNG
   * is written under getPicCacheDir with the given name, replacing any existing file; PNG is
   * lossless, so the quality value 20 does not change the output.
   */
  public static File saveDrawableToFile(Drawable drawable, String fileName) {
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    String path = getPicCacheDir();
    File file = new File(path);
    if (!file.exists()) {
      file.mkdirs();
    }
    path = path + "/" + fileName;
    File imageFile = new File(path);
    FileOutputStream out = null;
    try {

      imageFile.createNewFile();
      out = new FileOutputStream(imageFile);
      bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
      out.flush();
      out.close();

    } catch (Exception e) {
      LogUtils.info("drawableToFile", e.getMessage());
      e.printStackTrace();
      closeQuietly(out);
      imageFile.delete();
    }


    // The File is returned even if writing failed; a failed write is logged and the partial file deleted.
    return imageFile;
  }

  /**
   * Probes write access by creating the database directory and a hidden one-byte file in it. If
   * createFile returns null, opening the stream throws and the method returns false; any failure
   * message is reported together with pkgName.
   */
  public static boolean canWriteDatabase(String pkgName) {

    try {
      File file2 = createFile(Environment.getExternalStorageDirectory().getPath() + "/mwzs/database/", ".temp_data.db");
      FileOutputStream fileOutputStream = new FileOutputStream(file2);
      String b = "1";
      fileOutputStream.write(b.getBytes());
      fileOutputStream.flush();
      fileOutputStream.close();
      return true;
    } catch (Exception e) {
      if (!TextUtils.isEmpty(e.getMessage())) {
        StatisticReporter.INSTANCE.reportEvent(pkgName, e.getMessage());
      }
    }
    return false;
  }

  /**
   * Takes an int, so the largest possible value is about 2.00GB; prints two decimals and a
   * trailing space, e.g. 1536 gives "1.50KB ".
   */
  public static String formatSizeWithSuffixSpace(int size) {

    DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    if (size / (1024 * 1024 * 1024) >= 1) {
      return mDecimalFormat.format((float) size
          / (1024 * 1024 * 1024)) + "GB ";
    } else if (size / (1024 * 1024) >= 1) {
      return mDecimalFormat.format((float) size
          / (1024 * 1024)) + "MB ";
    } else if (size / 1024 >= 1) {
      return mDecimalFormat.format((float) size / 1024)
          + "KB ";
    } else {
      return size
          + "B ";
    }

  }


  /**
   * Builds missing ancestors first by recursion, then the directory itself. For /a/b/c where only
   * /a exists, /a/b is made through the recursive call and then c, giving true only if every level
   * exists afterwards. A null argument or an existing path counts as success.
   */
  public static boolean createFileDir(File file) {
    if (file == null) {
      return true;
    }
    boolean result = true;
    if (file.exists()) {
      return true;
    }
    File parent = file.getParentFile();
    if (parent != null && !parent.exists()) {
      result = createFileDir(parent) && createFileDir(file);
    } else {
      // exists() is checked as well so that a directory made by another thread or process between
      // the checks still counts as success.
      result = file.mkdirs() || file.exists();
      if (!result) {
        String message = "createFileDir fail " + file;
      }
    }
    return result;
  }

  /**
   * Every date column gets the same value, and the MIME type is fixed rather than taken from the
   * file.
   */
  private static ContentValues buildVideoValues(Context context,
      File file, long nowInMillis) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Video.Media.TITLE, file.getName());
    values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
    values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
    values.put(MediaStore.Video.Media.DATE_TAKEN, nowInMillis);
    values.put(MediaStore.Video.Media.DATE_MODIFIED, nowInMillis);
    values.put(MediaStore.Video.Media.DATE_ADDED, nowInMillis);
    values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
    values.put(MediaStore.Video.Media.SIZE, file.length());
    return values;
  }

  /**
   * Target type for the JSON round trip in getApkSigningVersion; only version is mapped, and any
   * other fields in the JSON are ignored.
   */
  class SigningDetailsHolder implements Serializable {

    int version;
  }

  /**
   * Does not check the API level and does not create the directory; the unmounted branch nests the
   * app and apk directory names under the external cache.
   */
  public static String getApkStoragePath() {
    File dir = null;
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      dir = new File(Environment.getExternalStorageDirectory(),
          FileUtils2.APP_DIR + File.separator + FileUtils2.APK_DIR_NAME);
    } else {
      dir = new File(SLApp.context.getExternalCacheDir(),
          FileUtils2.APP_DIR + File.separator + FileUtils2.APK_DIR_NAME);
    }
    return dir.getAbsolutePath();
  }

  /**
   * A path that is already gone counts as deleted and returns true; only null returns false before
   * touching the file system.
   */
  public static boolean deleteFile(@Nullable String filePath) {
    if (filePath == null) {
      return false;
    }
    File file = new File(filePath);
    if (!file.exists()) {
      return true;
    }
    return file.delete();
  }

  /**
   * Reads the hidden mSigningDetails field of SigningInfo by reflection, turns it into JSON and
   * reads back only its version number. Returns 0 when the archive cannot be parsed, has no
   * signers, or the field cannot be found or read.
   */
  @RequiresApi(api = Build.VERSION_CODES.P)
  public static int getApkSigningVersion(Context context, String filePath) {

    // 获取packageInfo
    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath,
        PackageManager.GET_SIGNING_CERTIFICATES);
    if (packageInfo == null || packageInfo.signingInfo == null || packageInfo.signingInfo.getApkContentsSigners() == null) {
      return 0;
    }
    Class<?> aClass = packageInfo.signingInfo.getClass();
    try {
      // 通过反射读取隐藏的 mSigningDetails，再经 JSON 转换取出版本号
      Field mSigningDetails = aClass.getDeclaredField("mSigningDetails");
      mSigningDetails.setAccessible(true);

      Object o = mSigningDetails.get(packageInfo.signingInfo);
      GsonHelper gsonHelper = new GsonHelper();
      String json = gsonHelper.toJson(o);
      SigningDetailsHolder holder = gsonHelper.fromJson(json, SigningDetailsHolder.class);
      return holder.version;

    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }

    return 0;
  }

  /**
   * Shared by saveDrawableToFile; lives under the external cache, so its contents can be cleared
   * with the app cache.
   */
  public static String getPicCacheDir() {
    File file = new File(SLApp.context.getExternalCacheDir(), PIC_CACHE_DIR);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  /**
   * Same fallback chain as getImageDownloadDir: public storage below R, external files directory
   * otherwise, internal files when that is null.
   */
  public static String getScreenCaptureDir() {
    File file;
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        file = new File(Environment.getExternalStorageDirectory(),
            FileUtils2.APP_DIR + File.separator + FileUtils2.SCREEN_CAPTURE_DIR);
      } else {
        file = SLApp.context.getExternalFilesDir(SCREEN_CAPTURE_DIR);
      }
    } else {
      file = SLApp.context.getExternalFilesDir(SCREEN_CAPTURE_DIR);
    }
    if (file == null) {
      file = new File(SLApp.context.getFilesDir(), SCREEN_CAPTURE_DIR);
    }
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  /**
   * Unlike getDataDir this always uses the external cache, with no fallback when the cache
   * directory is unavailable.
   */
  public static String getDataCacheDir(Context context) {
    File file = context.getExternalCacheDir();
    File dataFile = new File(file, DATA_DIR_NAME);
    if (!dataFile.exists()) {
      dataFile.mkdirs();
    }
    return dataFile.getAbsolutePath();
  }

  /**
   * Each byte is masked to 0 to 255 and padded to two lowercase hex digits, e.g. byte -1 becomes
   * "ff" and 10 becomes "0a". A null or empty array returns null, not an empty string.
   */
  public static String bytesToHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder("");
    if (bytes != null && bytes.length > 0) {
      for (int i = 0; i < bytes.length; i++) {

        int v = bytes[i] & 0xFF;
        String hv = Integer.toHexString(v);
        if (hv.length() < 2) {
          sb.append(0);

        }
        sb.append(hv);
      }
      return sb.toString();
    } else {
      return null;
    }
  }

  /**
   * The result keeps the dot, e.g. "a/b.png" gives ".png"; the input must contain a dot, since the
   * index found is passed straight to substring.
   */
  public static String getFileExtension(String url) {
    return url.substring(url.lastIndexOf("."));
  }

  /**
   * Ensures the directory exists and returns the file inside it. If the directory path is taken by
   * a plain file, that file is deleted and the method retries once it is gone. An existing target
   * is returned unchanged, not truncated; null means a step failed.
   */
  public static File createFile(String dirPath, String fileName) {
    try {
      File temp = new File(dirPath);
      if (!temp.exists()) {
        if (!createFileDir(temp)) {
          return null;
        }
      } else {
        if (!temp.isDirectory()) {
          boolean success = temp.delete();
          if (success) {
            return createFile(dirPath, fileName);
          } else {
            return null;
          }
        }
      }
      File target = new File(dirPath, fileName);
      if (!target.exists()) {
        boolean success = target.createNewFile();
        if (!success) {
          return null;
        }
      }
      return target;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  public static boolean fileExists(String path) {
    File file = new File(path);
    return file.exists();
  }
  /**
   * Built lazily and cached; without a trailing separator, unlike emulatorBasePath.
   */
  public static String getEmulatorDir() {
    if (TextUtils.isEmpty(emulatorPath)) {
      emulatorPath = Environment.getExternalStorageDirectory().getPath()
          + File.separator + FileUtils2.APP_DIR + File.separator
          + EMULATOR_DIR_NAME;
    }
    return emulatorPath;
  }

  /**
   * Returns false when the source is missing, is a directory or cannot be read; otherwise the
   * target is created or overwritten. On an exception both streams are closed before returning
   * false.
   */
  public static boolean copyFileByPath(String sourcePath, String targetPath) {
    InputStream inStream = null;
    FileOutputStream fs = null;
    try {
      File sourceFile = new File(sourcePath);
      //如果文件存在
      if (sourceFile.exists()) {
        if (sourceFile.isFile()) {
          //判断是否有读权限
          if (sourceFile.canRead()) {
            inStream = new FileInputStream(sourcePath);
            fs = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            int byteRead = 0;
            while ((byteRead = inStream.read(buffer)) != -1) {
              fs.write(buffer, 0, byteRead);
            }
            inStream.close();
            fs.flush();
            fs.close();
            return true;
          }
        }
      } else {
        return false;
      }
      return false;
    } catch (Exception e) {
      e.printStackTrace();
      closeQuietly(inStream, fs);
      return false;
    }
  }


  // 逐字节与 0x44 异或后写入文件
  public static void writeXorStream(String path, InputStream inputStream) throws IOException {
    byte[] input = new byte[1024];
    byte[] output = new byte[1024];
    FileOutputStream output1 = new FileOutputStream(path);
    try {
      int read = -1;
      while ((read = inputStream.read(input)) != -1) {
        for (int i = 0; i < read; i++) {
          output[i] = (byte) (input[i] ^ 0x44);
        }
        output1.write(output, 0, read);
        output1.flush();
      }
    } finally {
      output1.close();
    }
  }


  /**
   * rootPath文件夹中复制到targetPath
   *
   * @param rootPath   源路径
   * @param targetPath 目标路径
   * @return 是否复制成功
   */
  public static boolean copyDirectory(String rootPath, String targetPath) {
    try {
      // 新建目标目录
      File targetdir = new File(targetPath);
      if (!targetdir.exists()) {
        if (!targetdir.mkdirs()) {
          return false;
        }
      }
      // 获取源文件夹当前下的文件或目录
      String[] file = (new File(rootPath)).list();
      for (int i = 0; i < file.length; i++) {
        File temp;
        if (rootPath.endsWith(File.separator)) {
          temp = new File(rootPath + file[i]);
        } else {
          temp = new File(rootPath + File.separator
              + file[i]);
        }

        if (!temp.isDirectory()) {
          if (!copyFileByPath(temp.getPath(), targetPath + "/" + temp.getName())) {
            return false;
          }
        } else {
          // 如果是文件夹递归调用该方法
          if (!copyDirectory(rootPath + "/" + file[i],
              targetPath + "/" + file[i])) {
            return false;
          }
        }
      }
      return true;

    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Accepts a null array and null entries, so callers can pass streams that may never have been
   * opened; close failures are logged and do not stop the remaining closes.
   */
  public static void closeQuietly(Closeable... closeables) {

    if (closeables == null) {
      return;
    }
    for (Closeable closeable : closeables) {

      if (closeable != null) {
        try {
          closeable.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Overwrites picPath with a PNG; returns false on any failure after closing the stream.
   */
  public static boolean saveBitmapToPng(Bitmap bmp, String picPath) {
    File file = new File(picPath);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
      fos.flush();
      fos.close();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      closeQuietly(fos);
      return false;
    }
  }

  /**
   * numberToFormat chooses two, one or zero decimals, with any value other than 1 or 2 meaning
   * zero, e.g. 1572864 with 2 gives "1.50MB" and with 0 gives "2MB". Unlike the one-argument
   * formatSize, zero or negative sizes give "0B".
   */
  public static String formatSize(long size, int numberToFormat) {
    if (size <= 0) {
      return "0B";
    }
    DecimalFormat mDecimalFormat;
    if (numberToFormat == 2) {
      mDecimalFormat = new DecimalFormat("0.00");
    } else if (numberToFormat == 1) {
      mDecimalFormat = new DecimalFormat("0.0");
    } else {
      mDecimalFormat = new DecimalFormat("0");
    }
    if (size / (1024 * 1024 * 1024) >= 1) {
      return mDecimalFormat.format((float) size / (1024 * 1024 * 1024)) + "GB";
    } else if (size / (1024 * 1024) >= 1) {
      return mDecimalFormat.format((float) size / (1024 * 1024)) + "MB";
    } else if (size / 1024 >= 1) {
      return mDecimalFormat.format((float) size / 1024) + "KB";
    } else {
      return size + "B";
    }

  }

  /** The same as splitSizeParts(size): {unit, value}. */
  public static String[] splitFileSize(long size) {
    return splitSizeParts(size);
  }

  /** The same as formatSize(size). */
  public static String formatFileSize(long size) {
    return formatSize(size);
  }

  /** The same as getApkPackageName(path): the package name inside the APK at path. */
  @NonNull
  public static String getPackageNameByFilePath(@Nullable String path) {
    return getApkPackageName(path);
  }
}
