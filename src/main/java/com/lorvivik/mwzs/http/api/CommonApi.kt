/*
 * Declares a Retrofit GET call whose cold Observable yields the latest app info wrapped in
 * DataRespEntity.
 */
package com.lorvivik.mwzs.http.api

import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.DataRespEntity
import io.reactivex.Observable
import retrofit2.http.GET

interface CommonApi {

    /**
     * 检查更新
     */
    @GET("index.php?m=api&c=home&a=check_app_update")
    fun checkUpdate(): Observable<DataRespEntity<AppLatestInfo>>

}
