/*
 * Builds the like request for the activity's current post by its id, leaving subscription and
 * response handling to the caller.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

private class PostLikeFetcher(private val activity: PostDetailActivity) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiClient.instance.userService.likePost(activity.mPostEntity.id)
    }
}
