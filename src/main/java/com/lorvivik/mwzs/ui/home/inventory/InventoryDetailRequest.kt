package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import lii11l.llillIi.iiIIi

internal class InventoryDetailRequest(
    private val activity: CreateInventoryActivity,
) : () -> iiIIi<DataResp<InventoryDetailEntity>> {

    /**
     * Reads activity.inventoryId when invoked and sends it as a string.
     */
    override fun invoke(): iiIIi<DataResp<InventoryDetailEntity>> =
        ApiManager.getInstance().getUserService().getInventoryDetail(activity.inventoryId.toString())
}
