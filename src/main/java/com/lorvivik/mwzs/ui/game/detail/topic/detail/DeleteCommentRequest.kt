/*
 * Wraps the delete-comment API call for one comment's comment_id as a function returning an
 * Observable for the caller to subscribe to.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import io.reactivex.Observable

/**
 * 删除评论
 */
private class DeleteCommentRequest(private val entity: TopicPostCmtEntity) : () -> Observable<DataResp<Any>> {

    override fun invoke() = ApiManager.getInstance().userService.deleteComment(entity.comment_id)

}
