/*
 * Requests the platform cover list for the page number the activity holds at invoke time, so the
 * counter must already be set before each call.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.CoverEntity
import io.reactivex.Observable

class PlatformCoverRequest(private val activity: CreateInventoryActivity) :
    () -> Observable<DataResp<PageEntity<CoverEntity>>> {
    override fun invoke(): Observable<DataResp<PageEntity<CoverEntity>>> {
        return ApiManager.instance.userService.platformCoverList(activity.getCoverPage())
    }
}
