package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.entity.ActivityDataEntity
import com.lorvivik.mwzs.ext.showToast

internal class ActivityListHandler(private val activity: GameDetailActivity) : Function1<ActivityDataEntity, Unit> {
    override fun invoke(activityData: ActivityDataEntity) {
        // A null list counts as empty, so the dialog opens only if top or list has entries.
        if (activityData.top.isNullOrEmpty() && activityData.list.isNullOrEmpty()) {
            "当前暂无活动公告，收藏游戏等待更新吧~".showToast()
        } else {
            // activityData is not passed on; the dialog gets only the game and SDK ids.
            val bottomDialog = BtActivityListDialog(activity.mGameId, activity.mGameInfo.sdk_game_id, activity.mGameInfo.sdk_client_key)
            bottomDialog.show(activity.supportFragmentManager)
        }
    }
}
