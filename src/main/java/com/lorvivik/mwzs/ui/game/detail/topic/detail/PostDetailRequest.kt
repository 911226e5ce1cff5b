/*
 * Builds the post-detail request from the activity's post id and sort order, plus an optional
 * comment id taken from the launching intent.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import io.reactivex.Observable

/**
 * 获取帖子详情 Block
 */
class PostDetailRequest(private val activity: PostDetailActivity) : () -> Observable<DataResp<GameTopicPostItemEntity>> {

    /**
     * If the key_cmt_id extra is missing, an empty string is passed, because getStringExtra
     * returns null when the key is absent.
     */
    override fun invoke(): Observable<DataResp<GameTopicPostItemEntity>> =
            ApiManager.instance.gameApi.getPostDetail(activity.postId, activity.intent.getStringExtra("key_cmt_id") ?: "",
                            activity.sortOrder)
}
