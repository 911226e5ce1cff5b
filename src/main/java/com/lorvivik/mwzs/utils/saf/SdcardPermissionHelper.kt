/*
 * Builds external-storage document-provider URIs for a package's Android/data or Android/obb
 * folder and runs the request for access to it. Every path-based URI goes through buildSdcardUri,
 * which strips the inherited root and turns the rest into a document id with toPrimaryDocumentId.
 * requestPermission decides between reporting success at once, handing off to a separate dialog on
 * vivo devices, or showing a guide dialog. The guide dialog's confirm button copies the package
 * name to the clipboard and opens the tree picker with request code 1026 for obb or 1027 for data.
 */
package com.lorvivik.mwzs.utils.saf

import android.net.Uri
import android.os.Environment
import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.documentfile.provider.DocumentFile
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.utils.DeviceInfo as AndroidDeviceUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import java.io.File

/**
 * desc   : Android/data、Android/obb 目录的 SAF 授权
 */

object SdcardPermissionHelper : SafFileUtils() {

    /** 授权提示文案，目录已存在时无需创建文件夹 */
    private fun buildGuideText(isExists: Boolean, packageS: String): SpannableStringBuilder {
        // An existing folder needs two steps. A missing one needs an extra step to create it under
        // the package name, which is copied to the clipboard on confirm. The key phrases are
        // coloured common_blue.
        return if (isExists) {
            SpanUtils.with("游戏需要获取").append(packageS)
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .append("目录权限：\n1.点击“去授权”进入授权页面；\n2.点击底部的“")
                    .append("使用此文件夹").setForegroundColor(getColorRes(R.color.common_blue))
                    .append("”。").create()
        } else {
            SpanUtils.with("游戏需要获取").append(packageS)
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .append("目录权限：\n1.点击“去授权”进入授权页面；\n2.")
                    .append("点击创建文件夹目录")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .append("（文件夹名已复制到剪贴板）；\n3.进入文件夹，点击底部的“")
                    .append("使用此文件夹").setForegroundColor(getColorRes(R.color.common_blue))
                    .append("”。").create()
        }
    }

    /** 获取 uri  */
    fun buildSdcardUri(type: String?, sdcardPath: String): Uri {
        // The path is made relative to root, and then one leading slash is dropped. For a root of
        // "/storage/emulated/0", "/storage/emulated/0/Android/data/pkg" becomes
        // "Android/data/pkg".
        val rootPath = root
        var relativePath = sdcardPath.replace(rootPath, "")
        if (relativePath.startsWith("/")) {
            relativePath = relativePath.replaceFirst("/", "")
        }
        val rootId = toPrimaryDocumentId(relativePath)
        val tmpUri = Uri.Builder().scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath(type)
                .appendPath(rootId)
                .build()
        LogUtils.warning("zipFileUtil_buildSDCardUri", tmpUri.toString())
        return tmpUri
    }

    fun buildSdcardDocument(sdcardPath: String): Uri {
        return buildSdcardUri("document", sdcardPath)
    }

    /**
     * The id appears twice, as tree and as document. That makes this URI address the folder itself
     * inside its own tree.
     */
    fun getPackagePathUri(packageName: String, isObb: Boolean): Uri {
        val rootId = toPrimaryDocumentId(getRelativePath(packageName, isObb))
        val tmp = Uri.Builder().scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath("tree")
                .appendPath(rootId)
                .appendPath("document")
                .appendPath(rootId).build()
        return tmp
    }

    fun requestPermission(obb: Boolean, packageName: String, permissionListener: PermissionListener,
                          needRequestData: Boolean = true,
                          needRequestOBB: Boolean = true) {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val activity = ActivityStack.getInstance().topActivity
        // The folder is the external storage root, then Android/obb or Android/data depending on
        // obb, then the package name.
        val file = externalStorageDirectory.toString() + File.separator + (if (obb) "Android/obb" else "Android/data") + File.separator + packageName
        val androidDataPermission = AndroidDataPermissionBean(packageName, if (obb) "Android/obb" else "Android/data",
                buildFileTreeUri(File(file)),
                File(file).exists(), null, permissionListener)
        // If the folder exists and access to its tree URI is already persisted, the flow returns
        // before any dialog is shown. Otherwise the picker is pointed at the folder's document
        // URI.
        if (androidDataPermission.isExists) {
            //目录存在
            if (hasPersistedPermission(activity, androidDataPermission.uri)) {
                permissionListener.onSuccess()
                return
            }
            androidDataPermission.requestUri = buildFileDocumentUri(File(file))
        } else {
            //目录不存在
            if (AndroidDeviceUtils.isVivo) {
                //vivo使用 treeuri 申请 权限.
                permissionListener.onGuideShown()
                // Both the data and the obb tree are checked, whatever obb says. The vivo dialog
                // gets both results along with the need flags, and no guide dialog or picker is
                // started here.
                val hasDataPermission = hasPersistedPermission(activity,
                        buildTreeUri(externalStorageDirectory.toString() + File.separator + "Android/data" + File.separator + androidDataPermission.packageName))
                val hasOBBPermission = hasPersistedPermission(activity,
                        buildTreeUri(externalStorageDirectory.toString() + File.separator + "Android/obb" + File.separator + androidDataPermission.packageName))
                DialogUtils.showAndroidDataPermissionDialog(activity, androidDataPermission.packageName, hasDataPermission, hasOBBPermission,
                        needRequestData, needRequestOBB)
                return
            } else {
                // The initial picker location comes from the bean's path as a tree URI. If
                // fromTreeUri yields null, requestUri stays null.
                val documentFile = DocumentFile.fromTreeUri(activity, buildTreeUri(androidDataPermission.path))
                androidDataPermission.requestUri = documentFile?.uri
            }
        }

        // Example: if both flags are true, the text names both folders. If only data is true, it
        // names "Android/data". In every other case, including both flags false, it names
        // "Android/obb".
        var packageS = "Android/obb"
        if (needRequestData && needRequestOBB) packageS = "Android/data、Android/obb"
        else if (needRequestData) packageS = "Android/data"

        val spannableStringBuilder = buildGuideText(androidDataPermission.isExists, packageS)

        // The dialog has no cancel button and cannot be dismissed. Confirming is the only way
        // forward, and it calls onGuideShown before launching the picker.
        val topActivity = ActivityStack.getInstance().topActivity
        DialogUtils.showDialog(topActivity,
                content = spannableStringBuilder,
                confirmText = "去授权",
                canCancel = false,
                textGravity = Gravity.START,
                title = "授权提示",
                hasCancel = false,
                confirmListener = {
                    permissionListener.onGuideShown()
                    androidDataPermission.packageName.copyToClipboard(activity,
                            if (androidDataPermission.isExists) "点击底部按钮进行授权"
                            else "文件夹名已复制，在此页创建文件夹后，点击底部按钮")
                    startOpenDocumentTree(activity, if (obb) 1026 else 1027, androidDataPermission.requestUri)
                })
    }

    /** The name the unzip service calls [requestPermission] by. */
    fun requestPackagePermission(obb: Boolean, packageName: String, permissionListener: PermissionListener,
                                 needRequestData: Boolean = true,
                                 needRequestOBB: Boolean = true) =
            requestPermission(obb, packageName, permissionListener, needRequestData, needRequestOBB)

    /** For callers that reach this object through `instance2`. */
    val instance2: SdcardPermissionHelper
        get() = this

    /**
     * @param isOBBFile 是否obb文件
     * @param packageName 包名
     */
    fun getRelativePath(packageName: String, isOBBFile: Boolean): String {
        // Example: ("pkg", true) gives "Android/obb/pkg". The result has no leading slash, as
        // toPrimaryDocumentId receives it.
        return (if (isOBBFile) "Android/obb" else "Android/data") + '/' + packageName
    }

    /** 获取Uri  */
    fun buildFileTreeUri(file: File): Uri {
        return buildSdcardUri("tree", file.absolutePath)
    }

    /**
     * Unlike getPackagePathUri, the document part here is the fixed "primary:" rather than the
     * folder's id.
     */
    fun buildFilePrimaryTreeUri(packageName: String, isObb: Boolean): Uri {
        val rootId = toPrimaryDocumentId(getRelativePath(packageName, isObb))
        val tmp = Uri.Builder().scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath("tree")
                .appendPath(rootId)
                .appendPath("document")
                .appendPath("primary:").build()
        return tmp
    }

    /**
     * This is the tree form of the same path handling used by buildSdcardDocument.
     */
    fun buildTreeUri(sdcardPath: String): Uri {
        return buildSdcardUri("tree", sdcardPath)
    }

    /**
     * This is the document form for a File. requestPermission uses it as the picker's start
     * location when the folder exists.
     */
    fun buildFileDocumentUri(file: File): Uri {
        val sdcardUri = buildSdcardUri("document", file.absolutePath)
        return sdcardUri
    }
}
