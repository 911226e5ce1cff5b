/*
 * Sends the same comment-list request as CommentPageRequest, used for load-more. It reads
 * activity.page when invoked, so it fetches whatever page the earlier handlers advanced to.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import io.reactivex.Observable

class LoadMoreCommentPageRequest(private val activity: InventoryDetailActivity) : () -> Observable<DataResp<PageEntity<InventoryCmtEntity>>> {
    override fun invoke(): Observable<DataResp<PageEntity<InventoryCmtEntity>>> =
            ApiManager.getInstance().userService.getInventoryCmtList(activity.page, activity.id)
}
