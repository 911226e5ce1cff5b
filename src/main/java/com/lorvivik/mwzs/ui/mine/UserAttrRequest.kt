/*
 * Requests the user's attributes from the auth service. Each call returns a new Observable from
 * getUserAttr().
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.UserAttrEntity
import io.reactivex.Observable

object UserAttrRequest : () -> Observable<DataResp<UserAttrEntity>> {
    override fun invoke(): Observable<DataResp<UserAttrEntity>> {
        return ApiManager.instance.authService.getUserAttr()
    }
}
