/*
 * Builds the server call that toggles the like on the activity's current post.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

/**
 * 点赞请求 Block
 */
class LikePostRequest(private val activity: PostDetailActivity) : Function0<Observable<DataResp<Any>>> {
    /**
     * isLike is read when the call is invoked: 1 requests a like, 0 an unlike. The second argument
     * is 2, where the comment request passes 3.
     */
    override fun invoke(): Observable<DataResp<Any>> =
            ApiManager.instance.gameApi.like(activity.mPostEntity.id,
                            2, if (!activity.mPostEntity.isLike) 1 else 0)
}
