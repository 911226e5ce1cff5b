/*
 * Builds the request that deletes a reply, chosen by its adapter position.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import io.reactivex.Observable

/**
 * 删除回复
 * @param position Int
 */
class ReplyDeleteRequest(
    private val activity: GameCmtDetailActivity,
    private val position: Int
) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        // The item is read when the request runs, not when it is built. A non-GameCmtReplyEntity
        // item at that index throws ClassCastException.
        val data = activity.mAdapter.data[position] as GameCmtReplyEntity
        return ApiManager.instance.userService.deleteCmtReply(data.reply_id)
    }
}
