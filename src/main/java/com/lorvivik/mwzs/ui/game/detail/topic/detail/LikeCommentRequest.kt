/*
 * Builds the server call that toggles the like on a single comment.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import io.reactivex.Observable

class LikeCommentRequest(private val comment: TopicPostCmtEntity) : Function0<Observable<DataResp<Any>>> {
    /**
     * isLike is read when the call is invoked: 1 asks to like, 0 asks to unlike. The second
     * argument is 3 here, where the post request passes 2.
     */
    override fun invoke(): Observable<DataResp<Any>> =
            ApiManager.instance.gameApi.like(comment.comment_id,
                            3, if (!comment.isLike) 1 else 0)
}
