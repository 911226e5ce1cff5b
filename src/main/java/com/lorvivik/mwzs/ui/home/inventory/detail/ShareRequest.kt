package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import kotlin.jvm.internal.Lambda
import lii11l.llillIi.iiIIi

class ShareRequest(
    private val activity: InventoryDetailActivity
) : Lambda<iiIIi<DataResp<Any>>>(0), () -> iiIIi<DataResp<Any>> {

    override fun invoke(): iiIIi<DataResp<Any>> {
        // With no detail loaded, id.toString() sends the text "null" rather than failing.
        return ApiManager.instance.userService.shareInventory(activity.detail?.id.toString())
    }
}
