/*
 * Turns file paths on primary external storage into Storage Access Framework content URIs whose
 * document IDs read "primary:<path below the storage root>". It also opens the system folder
 * picker so the user can grant a directory tree, and checks the app's persisted read grants.
 * requestTreeAccess only starts the picker, and the checks see a grant only after the result
 * handler has taken it as persistable. Every check compares whole URI strings, so a built URI must
 * match the granted one's percent-encoding exactly.
 */
package com.lorvivik.mwzs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.net.URLDecoder;

public class ExternalStorageUtils {

    public final static String TREE_SEGMENT = "tree";
    public final static String DOCUMENT_SEGMENT = "document";
    /**
     * "primary:" names the primary volume, so the document ID "primary:Android/data" is that
     * volume's Android/data folder.
     */
    protected final static String PRIMARY_PREFIX = "primary:";

    // 静态常量
    public static final String ANDROID_DATA_DIR = "Android/data";
    public static final String ANDROID_OBB_DIR = "Android/obb";
    public static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    public static final Uri DATA_TREE_URI = new Uri.Builder().scheme(
            "content").authority(EXTERNAL_STORAGE_AUTHORITY).appendPath(
            TREE_SEGMENT).appendPath(PRIMARY_PREFIX + ANDROID_DATA_DIR).build();

    // 外部存储根目录，以 "/" 结尾
    public static String EXTERNAL_STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";


    /**
     * isOBB does not change the result, and the tree part is always Android/data. Example:
     * "/storage/emulated/0/Android/data/com.x/files/" becomes
     * .../tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.x%2Ffiles.
     */
    public static String buildDocumentUriString(String filePath, boolean isOBB) {
        String path = filePath;
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }

        // Only this literal prefix is removed and only '/' is encoded, so a path outside the
        // prefix keeps its leading slash as %2F and all other characters stay unencoded.
        String replaced = path.replace("/storage/emulated/0/", "").replace("/", "%2F");

        String firstPart = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A";


        return firstPart + replaced;
    }

    /** 根据文件路径构建 android 目录下的完整路径 (/Android/data/...) */
    protected static String buildAndroidPath(String path, boolean isOBB) {
        return isOBB ? ANDROID_OBB_DIR + "/" + path : ANDROID_DATA_DIR + "/" + path;
    }


    /** 将一个原始的 URL 解码并加上 primary: 前缀 */
    protected static String toPrimaryPath(String path) {
        // Decodes with the platform default charset, which also turns '+' into a space; for
        // example "Android/data/a%20b" becomes "primary:Android/data/a b", and Uri.Builder encodes
        // it again later.
        return PRIMARY_PREFIX + URLDecoder.decode(path);
    }

    // --- 公共方法 (工具方法) ---

    /**
     * 根据是否为 OBB 目录，构建 "/storage/emulated/0/Android/data" 或 "/storage/emulated/0/Android/obb"
     */
    public static String buildStorageDir(Boolean isOBB) {
        // EXTERNAL_STORAGE_ROOT already ends in '/', so no separator is added; a null Boolean
        // throws NullPointerException when it is unboxed here.
        if (isOBB) {
            return EXTERNAL_STORAGE_ROOT + ANDROID_OBB_DIR;
        } else {
            return EXTERNAL_STORAGE_ROOT + ANDROID_DATA_DIR;
        }
    }

    /**
     * 请求目录的访问权限
     *
     * @param path        要请求访问权限的目标目录路径。
     * @param isOBdirectory 是否是OBB目录（当前未使用）。
     * @param activity    用于启动 SAF 授权界面的 Activity。
     * @param requestCode 请求码
     */
    public static void requestTreeAccess(String path, boolean isOBdirectory, Activity activity, int requestCode) {

        String suggestedUri = ExternalStorageUtils.buildDocumentUriString(path, isOBdirectory);
        LogUtils.warning("zipFile_startFor", suggestedUri);

        Uri initialUri = Uri.parse(suggestedUri);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        );
        // 将编码后的 Uri 设置为初始 URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);
        }

        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Builds the same URI as buildDocumentUriString and wraps it without querying the provider, so
     * whether the document exists shows only when the returned object is used.
     */
    public static DocumentFile findSingleDocument(Context context, String filePath) {
        String path = filePath;
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String replaced = path.replace("/storage/emulated/0/", "").replace("/", "%2F");
        String firstPart = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A";
        Uri singleFileUri = Uri.parse(firstPart + replaced);
        return DocumentFile.fromSingleUri(context, singleFileUri);
    }


    /**
     * path is appended without encoding, so the caller passes an already encoded tail such as
     * "data" or "data%2Fcom.x". Only a read grant on exactly that tree counts; a grant on a parent
     * tree does not match a child path.
     */
    public static boolean hasPathPermission(Context context, String path) {
        boolean result = false;
        for (UriPermission p : context.getContentResolver().getPersistedUriPermissions()) {
            if (p.isReadPermission()) {
                String treeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2F" + path;

                if(p.getUri().toString().equals(treeUri)) {
                    LogUtils.warning("zipFileUtil","目录有权限：" + p.getUri().toString());
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Equivalent to hasUriPermission(context, DATA_TREE_URI), since that URI prints as the literal
     * below.
     */
    public static boolean hasAndroidDataPermission(Context context) {

        boolean result = false;
        for (UriPermission p : context.getContentResolver().getPersistedUriPermissions()) {

            if (p.isReadPermission()) {
                String treeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
                String uriStr = p.getUri().toString();

                if(uriStr.equals(treeUri)) {
                    result = true;
                    break;
                }
            }
        }
        return result;

    }


    /**
     * 构建 tree 部分与 document 部分都指向同一目录的 URI
     **/
    public static Uri buildDocumentUri(String relativePath, boolean isOBB) {
        // 步骤 1: 构建完整的 "Android/..." 路径
        String androidPath = buildAndroidPath(relativePath, isOBB);
        // 步骤 2: 构建 "primary:..." 格式的路径
        String primaryPath = toPrimaryPath(androidPath);
        // 步骤 3: 构建 URI
        return new Uri.Builder().scheme("content")
                .authority(EXTERNAL_STORAGE_AUTHORITY)
                .appendPath(TREE_SEGMENT)
                .appendPath(primaryPath) // tree 部分
                .appendPath(DOCUMENT_SEGMENT)
                .appendPath(primaryPath) // document 部分
                .build();
    }



    /** 检查是否已持有特定 URI 的权限 */
    public static boolean hasUriPermission(Context context, Uri uri) {
        // Compares full string forms, so a URI with different encoding, or one with a document
        // part after the tree, does not match its granted tree.
        for (UriPermission p : context.getContentResolver().getPersistedUriPermissions()) {
            if (p.isReadPermission() && p.getUri().toString().equals(uri.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据完整路径和已授权的树URI来查找目标文件
     */
    public static DocumentFile findDocumentByPath( Context context, String filePath, String treeUri) {

        DocumentFile root = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));

        String[] parts = filePath.split("/");
        DocumentFile docFile = root;

        // 跳过路径的前 3 段，从索引3开始逐级查找
        for (int i = 3; i < parts.length; i++) {
            // Pieces from index 3 on are looked up one by one as child names, so "a/b/c/d/e" walks
            // d then e; for a path with a leading '/', the empty first piece counts as one of the
            // three skipped. A missing middle name yields null and the next lookup throws
            // NullPointerException.
            docFile = docFile.findFile(parts[i]);
        }
        return docFile;
    }


    /** 通用方法，构建指向文件或目录的 URI */
    public static Uri buildContentUri(String documentsUriPath, String relativePath) {

        // 移除存储根路径前缀
        String cleanedPath = relativePath.replace(EXTERNAL_STORAGE_ROOT, "");
        if(cleanedPath.startsWith("/")){
            cleanedPath = cleanedPath.substring(1);
        }

        String primaryPath = PRIMARY_PREFIX + cleanedPath;

        // Example: ("tree", EXTERNAL_STORAGE_ROOT + "Android/data") builds a URI that prints the
        // same as DATA_TREE_URI; no document segment is added.
        return new Uri.Builder().scheme("content")
                .authority(EXTERNAL_STORAGE_AUTHORITY)
                .appendPath(documentsUriPath) // documentsUriPath
                .appendPath(primaryPath) // primaryPath
                .build();
    }



}
