/*
 * Singleton request for the home dialog; each invocation returns the config service's Observable
 * emitting a DataResp that wraps a DialogShowEntity.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DialogShowEntity
import io.reactivex.Observable

internal object DialogRequest : () -> Observable<DataResp<DialogShowEntity>> {
    override fun invoke(): Observable<DataResp<DialogShowEntity>> {
        return ApiManager.instance.configService.getHomeDialog()
    }
}
