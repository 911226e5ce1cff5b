/*
 * Builds the share request for the loaded inventory from detail.id as a string. With detail null,
 * it sends the text "null".
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class ShareRequest(
    private val activity: InventoryDetailActivity
) : Lambda<Observable<DataResp<Any>>>(0), () -> Observable<DataResp<Any>> {

    override fun invoke(): Observable<DataResp<Any>> {
        return ApiManager.instance.userService.shareInventory(activity.detail?.id.toString())
    }
}
