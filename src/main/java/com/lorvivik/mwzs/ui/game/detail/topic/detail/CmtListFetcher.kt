/*
 * Builds the request for one page of comments on the activity's post. It reads cmtPage and postId
 * from the activity when invoked, so the page requested is whatever the counter holds at that
 * moment.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import io.reactivex.Observable

private class CmtListFetcher(private val activity: PostDetailActivity) :
    () -> Observable<DataResp<PageEntity<TopicPostCmtEntity>>> {
    override fun invoke(): Observable<DataResp<PageEntity<TopicPostCmtEntity>>> {
        return ApiClient.instance.userService.getCmtList(activity.cmtPage, activity.postId)
    }
}
