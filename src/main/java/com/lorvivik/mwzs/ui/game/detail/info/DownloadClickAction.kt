/*
 * Runs on a download click: it queues a task built from one version entry and the fragment's game
 * info, then opens the download manager screen. fragment.mGameInfo is read when the click happens,
 * so it must be set by then.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.view.View
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity

internal class DownloadClickAction(
    private val entity: GameInfo.TitleUrlEntity,
    private val fragment: GameInfoFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        SLApp.globalCache.setEnabled(false)
        // Title, id, thumb and package name come from the game info, and a null game_type on the
        // entry becomes an empty string; the real-name flag also comes from the game info.
        DownloadManager.getInstance2().addTask(
            entity.toDBTaskEntity(
                fragment.mGameInfo.title_one.toString(),
                fragment.mGameInfo.id,
                fragment.mGameInfo.thumb,
                fragment.mGameInfo.package_name,
                entity.game_type ?: ""
            ),
            needRealName = fragment.mGameInfo.isNeedRealName
        )
        DownloadManagerActivity.launch(fragment.activity2)
    }
}
