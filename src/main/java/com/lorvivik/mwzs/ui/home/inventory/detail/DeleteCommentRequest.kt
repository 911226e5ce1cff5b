/*
 * Creates, on each invoke, the observable that asks userService to delete one inventory comment by
 * its comment_id; nothing here subscribes to it.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class DeleteCommentRequest(
    private val comment: InventoryCmtEntity
) : Lambda<Observable<DataResp<Any>>>(0), () -> Observable<DataResp<Any>> {

    override fun invoke(): Observable<DataResp<Any>> {
        return ApiManager.instance.userService.deleteInventoryCmt(comment.comment_id)
    }
}
