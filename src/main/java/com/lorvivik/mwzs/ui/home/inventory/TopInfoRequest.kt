package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.inventory.CreateInventoryTopEntity
import lii11l.llillIi.iiIIi

/**
 * Each invoke makes a new call; nothing is cached.
 */
object TopInfoRequest : () -> iiIIi<DataResp<CreateInventoryTopEntity>> {
    override fun invoke(): iiIIi<DataResp<CreateInventoryTopEntity>> {
        return ApiManager.instance.userService.createInventoryTop()
    }
}
