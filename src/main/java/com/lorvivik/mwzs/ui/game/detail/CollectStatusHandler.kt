package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameInfo
import kotlin.jvm.functions.Function1

internal class CollectStatusHandler(private val activity: GameDetailActivity) :
    Function1<GameInfo, Unit> {

    override fun invoke(p1: GameInfo) = applyCollectStatus(p1)

    fun applyCollectStatus(info: GameInfo) {
        if (info.isCollect) {
            activity.hasDownloadStarted = true;
            activity.getBinding().tvCollect.text = ""
            activity.getBinding().ivCollect.setImageResource(R.drawable.ic_heart_collected);
        }
    }
}
