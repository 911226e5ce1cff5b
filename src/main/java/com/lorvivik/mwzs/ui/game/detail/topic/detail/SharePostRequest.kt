/*
 * Builds the server call that records a share of the activity's current post, sending only the
 * post's id.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

class SharePostRequest(private val activity: PostDetailActivity) : Function0<Observable<DataResp<Any>>> {
    override fun invoke(): Observable<DataResp<Any>> = ApiManager.instance.gameApi.sharePost(activity.mPostEntity.id)
}
