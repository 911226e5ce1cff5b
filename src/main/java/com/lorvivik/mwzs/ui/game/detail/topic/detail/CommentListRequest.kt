/*
 * Wraps the comment-list API call for one comment as a no-argument function that returns an
 * Observable.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import io.reactivex.Observable

private class CommentListRequest(private val entity: TopicPostCmtEntity) : () -> Observable<DataResp<Any>> {

    /**
     * Each invoke makes a new service call with the entity's comment_id and a fixed second
     * argument.
     */
    override fun invoke() = ApiManager.getInstance().userService.getCommentList(entity.comment_id, "1")

}
