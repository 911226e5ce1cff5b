/*
 * Builds the getCoupon call for an id and sign. The CurTimeEntity it returns supplies the cur_time
 * that CouponReceivedHandler records.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.entity.CurTimeEntity
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

internal class CurTimeRequest(private val id: String, private val sign: String) : Function0<Observable<DataResp<CurTimeEntity>>> {
    override fun invoke(): Observable<DataResp<CurTimeEntity>> {
        return RetrofitClient.api.getCoupon(id, sign)
    }
}
