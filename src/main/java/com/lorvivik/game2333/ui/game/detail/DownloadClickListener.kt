/*
 * Starts a game download from the detail screen on click, first clearing the newbie gift dialog
 * preference.
 */
package com.lorvivik.game2333.ui.game.detail

import android.view.View
import com.liulishuo.filedownloader.FileDownloader
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.download.DownloadManager

internal class DownloadClickListener(
    private val info: GameInfo,
    private val activity: GameDetailActivity2
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SLApp.pref.setNewbieGiftExclusiveDialog(false)
        // The download starts inside the bindService callback, so it runs only after
        // FileDownloader has connected its service.
        FileDownloader.getImpl().bindService(Runnable {
            DownloadManager.instance.startDownload(info.toDBTaskEntity(), GameDetailActivity2.umEventIdOf(activity))
        })
    }
}
