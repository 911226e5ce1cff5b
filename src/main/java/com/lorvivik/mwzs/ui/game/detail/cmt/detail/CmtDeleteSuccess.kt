/*
 * Runs after a normal deletion succeeds. It shows a toast, then posts the same code 46 event with
 * the game id and comment id as the operator path, then finishes the activity.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.event.DeleteGameCmtData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * 删除评论成功后操作
 * @param entity GameCmtEntity
 */
class CmtDeleteSuccess(
    private val entity: GameCmtEntity,
    private val activity: GameCmtDetailActivity
) : () -> Unit {
    override fun invoke() {
        "删除成功！".toast()
        EventBusUtils.postEvent(
            Event(
                46,
                DeleteGameCmtData(entity.game_info.id, entity.comment_id)
            )
        )
        activity.finish()
    }
}
