/*
 * Creates the comment-list request for the activity's current page and id. Both are read when
 * invoked, so it picks up page changes made by the loaded handlers.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import io.reactivex.Observable

class CommentPageRequest(private val activity: InventoryDetailActivity) : () -> Observable<DataResp<PageEntity<InventoryCmtEntity>>> {
    override fun invoke(): Observable<DataResp<PageEntity<InventoryCmtEntity>>> =
            ApiManager.getInstance().userService.getInventoryCmtList(activity.page, activity.id)
}
