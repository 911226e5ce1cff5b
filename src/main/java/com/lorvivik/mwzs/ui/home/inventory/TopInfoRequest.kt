/*
 * Returns the request for create-inventory header data, whose CreateInventoryTopEntity payload is
 * the type TopInfoBinder takes.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.inventory.CreateInventoryTopEntity
import io.reactivex.Observable

object TopInfoRequest : () -> Observable<DataResp<CreateInventoryTopEntity>> {
    override fun invoke(): Observable<DataResp<CreateInventoryTopEntity>> {
        return ApiManager.instance.userService.createInventoryTop()
    }
}
