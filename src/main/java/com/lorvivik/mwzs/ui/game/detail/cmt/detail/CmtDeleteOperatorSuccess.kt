/*
 * Runs after an operator deletion succeeds. It shows a toast, then posts an Event with code 46
 * carrying the game_info id and the comment_id, then closes the detail screen.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.event.DeleteGameCmtData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * 删除评论成功后操作(运营)
 * @param entity GameCmtEntity
 * @property activity GameCmtDetailActivity
 */
class CmtDeleteOperatorSuccess(
    private val entity: GameCmtEntity,
    private val activity: GameCmtDetailActivity
) : () -> Unit {
    override fun invoke() {
        "删除成功！（运营）".toast()
        EventBusUtils.postEvent(
            Event(
                46,
                DeleteGameCmtData(entity.game_info.id, entity.comment_id)
            )
        )
        // Finishing comes last, so the toast and the event are issued before the page closes.
        activity.finish()
    }
}
