/*
 * Provides the home screen's header request as a function object, so it can be passed straight to
 * a loader's request step.
 */
package com.lorvivik.game2333.ui.home

import com.lorvivik.game2333.entity.IndexEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import io.reactivex.Observable

internal object IndexRequestSupplier : () -> Observable<DataResp<IndexEntity>> {
    override fun invoke(): Observable<DataResp<IndexEntity>> {
        return ApiClient.getInstance().getApi().getIndexData()
    }
}
