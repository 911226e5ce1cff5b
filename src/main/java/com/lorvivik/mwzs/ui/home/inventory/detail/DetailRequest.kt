/*
 * Creates the observable for the inventory detail fetch. activity.id is read and converted to a
 * string when invoke runs, not when this object is built.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class DetailRequest(
    private val activity: InventoryDetailActivity
) : Lambda<Observable<DataResp<InventoryDetailEntity>>>(0), () -> Observable<DataResp<InventoryDetailEntity>> {

    override fun invoke(): Observable<DataResp<InventoryDetailEntity>> {
        return ApiManager.instance.userService.getInventoryDetail(activity.id.toString())
    }
}
