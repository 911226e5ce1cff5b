/*
 * Builds the follow API call for the author of the activity's current post, passing the stored
 * type through.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

class FollowRequestCall(val block: FollowBlock) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiClient.instance.followApi().follow(block.type, block.activity.postEntity.member_id)
    }
}
