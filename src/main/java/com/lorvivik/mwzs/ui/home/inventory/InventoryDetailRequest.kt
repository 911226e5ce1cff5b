/*
 * Fetches the details of the inventory being edited, using the activity's inventoryId turned into
 * a string at call time. The result type matches what InventoryDetailHandler takes.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import io.reactivex.Observable

internal class InventoryDetailRequest(
    private val activity: CreateInventoryActivity,
) : () -> Observable<DataResp<InventoryDetailEntity>> {

    override fun invoke(): Observable<DataResp<InventoryDetailEntity>> =
        ApiManager.getInstance().getUserService().getInventoryDetail(activity.inventoryId.toString())
}
