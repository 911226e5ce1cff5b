/*
 * Starts downloading the game as a task entity, tagged with the event id the detail activity
 * supplies.
 */
package com.lorvivik.game2333.ui.game.detail

import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.download.DownloadManager

internal class DownloadTaskRunnable(
    private val info: GameInfo,
    private val activity: GameDetailActivity2
) : Runnable {

    override fun run() {
        DownloadManager.instance.startDownload(info.toDBTaskEntity(), GameDetailActivity2.umEventIdOf(activity))
    }
}
