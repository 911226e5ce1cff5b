/*
 * Creates the observable that deletes a comment through the operator endpoint. It sends the
 * entity's comment_id with the fixed second argument "1"; nothing here subscribes to it.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class ReplyDeleteRequest(
    private val comment: InventoryCmtEntity
) : Lambda<Observable<DataResp<Any>>>(0), () -> Observable<DataResp<Any>> {

    override fun invoke(): Observable<DataResp<Any>> {
        return ApiManager.instance.userService.deleteInventoryCmtByOperator(comment.comment_id, "1")
    }
}
