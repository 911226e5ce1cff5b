/*
 * Binds one sign value at construction. Each invoke sends that same sign to getRebateList as a new
 * request.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.RebateDataEntity
import io.reactivex.Observable

class RebateRequest(private val sign: String) : () -> Observable<DataResp<RebateDataEntity>> {
    override fun invoke(): Observable<DataResp<RebateDataEntity>> {
        return RetrofitClient.api.getRebateList(sign)
    }
}
