/*
 * Builds the server call that follows or unfollows one MainHomeEntity.UpEntity and returns it as
 * an Observable.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MainHomeEntity
import io.reactivex.Observable

/**
 * The flag is read on each invoke, not at construction. An entity with isFollow true sends action
 * 2 with its member_id.
 */
internal class FollowRequestCall(
    private val entity: MainHomeEntity.UpEntity,
) : () -> Observable<DataResp<Any>> {

    // 2 cancels an existing follow, 1 follows
    override fun invoke(): Observable<DataResp<Any>> =
        ApiManager.getInstance().getApi().follow(
            if (entity.isFollow) 2 else 1,
            entity.member_id,
        )
}
