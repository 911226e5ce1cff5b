/*
 * Requests the navigation data from the auth service. Each call returns a new Observable from
 * getNavigation().
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MyNavigationEntity
import io.reactivex.Observable

object NavigationRequest : () -> Observable<DataResp<MyNavigationEntity>> {
    override fun invoke(): Observable<DataResp<MyNavigationEntity>> {
        return ApiManager.instance.authService.getNavigation()
    }
}
