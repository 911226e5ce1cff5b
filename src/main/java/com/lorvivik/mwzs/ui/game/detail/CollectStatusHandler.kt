/*
 * Marks the detail page as collected when the loaded GameInfo has isCollect set; a false flag
 * leaves the page's state unchanged.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.entity.GameInfo

internal class CollectStatusHandler(private val activity: GameDetailActivity) :
    Function1<GameInfo, Unit> {

    override fun invoke(gameInfo: GameInfo) = applyCollectStatus(gameInfo)

    fun applyCollectStatus(info: GameInfo) {
        if (info.isCollect) {
            activity.isCollected = true
            activity.updateCollectIcon()
        }
    }
}
