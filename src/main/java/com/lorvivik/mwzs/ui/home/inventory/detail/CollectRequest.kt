/*
 * Builds the request that toggles collection of the activity's current inventory, sending 0 when
 * it is already collected and 1 otherwise.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

class CollectRequest(private val activity: InventoryDetailActivity) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        val gameApi = ApiManager.getInstance().userService
        // A null detail gives the string "null" as the id.
        val id = activity.detail?.id.toString()
        return gameApi.collectInventory(id, if (activity.detail?.isCollect == true) 0 else 1);
    }
}
