/*
 * Confirm action for the mobile-network prompt in DownloadPermissionListener, which sets
 * mobileTipEnabled to false in the app config and then enqueues the listener's entry.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.view.View
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ui.download.DownloadManager

class DownloadTaskStarter(private val listener: DownloadPermissionListener) : (View) -> Unit {
    override fun invoke(view: View) {
        SLApp.config().mobileTipEnabled = false
        // Uses the same task arguments as the direct path, with a null game_type sent as an empty
        // string.
        DownloadManager.instance.get()
            .enqueue(listener.entity.toDBTaskEntity(listener.fragment.gameInfo.id, listener.fragment.gameInfo.catid,listener.fragment.gameInfo.thumb,listener.fragment.gameInfo.package_name, listener.entity.game_type ?: ""))
    }
}
