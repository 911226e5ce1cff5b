package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog

/**
 * The dialogs of a game row's download button (DialogUtils shows most of them).
 */
object GameActionHelper {

    /** The unzip progress of the game [gameId], while its package is being unpacked. */
    @JvmStatic
    fun showUnzipProgressDialog(context: Context, gameId: String, gameName: String) =
        DialogUtils.showUnzipProgressDialog(context, gameId, gameName)

    @JvmStatic
    fun showUnzipError(context: Context) = DialogUtils.showUnzipErrorDialog(context)

    @JvmStatic
    fun showStoragePermissionDialog(context: Context?) = DialogUtils.showStoragePermissionDialog(context)

    /** Asks before downloading over mobile data; [onConfirm] runs when the user goes on. */
    @JvmStatic
    fun showMobileNetworkDialog(context: Context, onConfirm: () -> Unit) {
        val activity = context as? Activity ?: return
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_common)
            .withWidthRatio(0.8f)
            .withInflateListener { dialog, view ->
                WifiDownloadDialog({ onConfirm() }, { dialog.dismiss() }).invoke(dialog, view)
            }
            .show()
    }

    /** The installed app of [packageName] is signed differently: it must be uninstalled first. */
    @JvmStatic
    fun showMowanSignDialog(activity: Activity, packageName: String, name: String) =
        DialogUtils.showPackageSignErrorDialog(activity, packageName, name)

    /** The storage has no room to unpack the package (shown on the top screen). */
    @JvmStatic
    fun showStorageNotEnough() {
        val activity = ActivityStack.getInstance().topActivity ?: return
        DialogUtils.showStorageNotEnoughDialog(activity)
    }

    @JvmStatic
    fun showDownloadExceptionDialog(context: Context) = DialogUtils.showDownloadErrorDialog(context)

    @JvmStatic
    fun showDownloadFailed(context: Context) = DialogUtils.showDownloadErrorDialog(context)
}
