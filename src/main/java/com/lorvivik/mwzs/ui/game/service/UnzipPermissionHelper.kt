/*
 * Resumes a pending unzip after the user comes back from a storage-access screen. onActivityResult
 * works in two passes. First, for any of the four unzip request codes, it persists the URI grant
 * the result carries. Then, depending on the code, it restarts UnzipIntentService, asks for a
 * further obb grant, or hands off to SdcardPermissionHelper. UnzipIntentService.currentParam is
 * the shared state: every restart reads it, so it must be set before the access request is
 * launched. When it is null, no restart happens.
 */
package com.lorvivik.mwzs.ui.game.service

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.ext.isAndroid11OrAbove
import com.lorvivik.mwzs.utils.ExternalStorageUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.saf.SdcardPermissionHelper

object UnzipPermissionHelper {
    /**
     * 统一处理解压流程中的权限请求
     */
    private fun requestStoragePermission(path: String, context: Context) {
        // Asks only on Android 11 and above, and only when the path has no grant yet. Otherwise
        // the pending unzip is restarted directly.
        if (isAndroid11OrAbove() && !ExternalStorageUtils.hasPathPermission(context, path)) {
            Toast.makeText(context, "点击底部按钮授权", Toast.LENGTH_SHORT).show()
            // Requests obb tree access with REQUEST_CODE_OBB, whose result restarts the unzip
            // below.
            ExternalStorageUtils.requestTreeAccess(
                ExternalStorageUtils.buildStorageDir(true),
                true,
                ActivityStack.getInstance().topActivity,
                UnzipIntentService.REQUEST_CODE_OBB
            )
        } else {
            UnzipIntentService.currentParam?.let { param ->
                UnzipIntentService.start(context, param)
            }
        }
    }

    /**
     * 处理从 Activity 返回的权限授权结果
     */
    fun onActivityResult(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // 1. 通用权限提取
        when (requestCode) {
            UnzipIntentService.REQUEST_CODE_DATA_DIR, UnzipIntentService.REQUEST_CODE_OBB,
            UnzipIntentService.REQUEST_CODE_RESERVED_A, UnzipIntentService.REQUEST_CODE_RESERVED_B -> {
                // A null intent returns before the second when, so for that request code the unzip
                // is neither restarted nor failed and simply stays pending.
                if (intent == null) {
                    LogUtils.warning("zipFileUtil", "$intent" + "授权失败")
                    return
                }
                // A result with no data URI persists nothing but still falls through to the
                // restart logic below.
                intent.data?.let { uri ->
                    LogUtils.warning("zipFileUtil", "$uri" + "授权成功")
                    // Keeps only the read and write bits the result intent actually carries, so
                    // the persisted grant never asks for more than was given. The grant then
                    // survives app and device restarts.
                    val takeFlags: Int = intent.flags and
                            (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    context.contentResolver.takePersistableUriPermission(uri, takeFlags)
                }
            }
        }

        // 2. 特定请求码业务逻辑
        when (requestCode) {
            // For an obb unzip, REQUEST_CODE_DATA_DIR chains to a second request (REQUEST_CODE_OBB)
            // before starting.
            UnzipIntentService.REQUEST_CODE_DATA_DIR -> {
                // requestStoragePermission is given the literal path "obb". If that path already
                // has a grant, it restarts the unzip at once instead of asking again.
                if (UnzipIntentService.isObbUnzip()) {
                    requestStoragePermission("obb", context)
                } else {
                    UnzipIntentService.currentParam?.let { param ->
                        UnzipIntentService.start(context, param)
                    }
                }
            }

            UnzipIntentService.REQUEST_CODE_OBB -> {
                UnzipIntentService.currentParam?.let { param ->
                    UnzipIntentService.start(context, param)
                }
            }

            UnzipIntentService.REQUEST_CODE_RESERVED_A -> {
                UnzipIntentService.currentParam?.let { param ->
                    UnzipIntentService.start(context, param)
                }
            }

            // For an obb unzip, REQUEST_CODE_RESERVED_B defers to SdcardPermissionHelper, and
            // UnzipPermissionCallback starts the unzip on success.
            UnzipIntentService.REQUEST_CODE_RESERVED_B -> {
                // Read once, so both branches act on the same snapshot of the pending task.
                val params = UnzipIntentService.currentParam
                if (!UnzipIntentService.isObbUnzip()) {
                    params?.let {
                        UnzipIntentService.start(context, it)
                    }
                } else {
                    params?.let {
                        // packageName is nullable, and toString() turns a null into the text
                        // "null" before it reaches SdcardPermissionHelper.
                        val requestKey = it.packageName
                        SdcardPermissionHelper.requestPermission(
                            obb = true,
                            packageName = requestKey.toString(),
                            permissionListener = UnzipPermissionCallback(context, it),
                        )
                    }
                }
            }
        }
    }
}
