package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiClient
import com.lorvivik.mwzs.entity.DataResp
import lii11l.llillIi.iiIIi

private class PostDeleteFetcher(private val activity: PostDetailActivity) : () -> iiIIi<DataResp<Any>> {
    override fun invoke(): iiIIi<DataResp<Any>> {
        // Reads mPostEntity.id, so the post entity must be loaded before delete runs.
        return ApiClient.instance.userService.deletePost(activity.mPostEntity.id)
    }
}
