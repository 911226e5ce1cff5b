/*
 * Permission callback for downloading one title-url entry of the fragment's game. On grant it
 * opens the download manager screen, then either shows a confirm dialog on a mobile network, whose
 * confirm action is a DownloadTaskStarter holding this listener, or enqueues the task straight
 * away. On denial it may show the permission dialog.
 */
package com.lorvivik.game2333.ui.game.detail.info

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.PermissionUtils

class DownloadPermissionListener(val fragment: GameInfoFragment2, val entity: GameInfo.TitleUrlEntity) : PermissionUtils.PermissionCallback {
    override fun onDenied(deniedPermissions: List<String>?, foreverDeniedPermissions: List<String>?) {
        // Only a non-empty denied list shows the dialog, so a callback with just forever-denied
        // permissions does nothing here.
        if (!deniedPermissions.isNullOrEmpty()) {
            DialogUtils.showPermissionDialog(fragment.baseActivity())
        }
    }

    override fun onGranted(grantedPermissions: List<String>?) {
        DownloadManagerActivity.LAUNCHER.start(fragment.baseActivity())

        // On a mobile network, ask before starting the download.
        if (SLApp.config().shouldShowMobileTip() && !ImageLoader.isWifiConnected(fragment.baseActivity())) {
            DialogUtils.showConfirm(fragment.baseActivity(), onConfirm = DownloadTaskStarter(this))

            return
        }

        DownloadManager.instance.get()
            .enqueue(entity.toDBTaskEntity(fragment.gameInfo.id, fragment.gameInfo.catid, fragment.gameInfo.thumb, fragment.gameInfo.package_name, entity.game_type ?: ""))
    }
}
