/*
 * Builds the request that posts a new comment on the current inventory. It sends 1 as the last
 * argument when activity.canReply is set and 0 otherwise.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

class PostCommentRequest(private val activity: InventoryDetailActivity, private val content: String) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        val gameApi = ApiManager.getInstance().userService
        return gameApi.createInventoryCmt(activity.detail?.id.toString(), content, if (activity.canReply) 1 else 0)

    }
}
