/*
 * Runs after a comment is set invisible. It posts the same code 46 DeleteGameCmtData event as both
 * deletion paths, so listeners receive hiding exactly like a deletion. Then it closes the page.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.event.DeleteGameCmtData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * 评论详情设为不可见成功后事件
 * @param entity 评论Entity
 */
class CmtInvisibleSuccess(
    private val entity: GameCmtEntity,
    private val activity: GameCmtDetailActivity
) : () -> Unit {
    override fun invoke() {
        "设置不可见成功！".toast()
        EventBusUtils.postEvent(
            Event(
                46,
                DeleteGameCmtData(entity.game_info.id, entity.comment_id)
            )
        )
        activity.finish()
    }
}
