package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.RebateDataEntity
import lii11l.llillIi.iiIIi

class RebateRequest(private val sign: String) : () -> iiIIi<DataResp<RebateDataEntity>> {
    override fun invoke(): iiIIi<DataResp<RebateDataEntity>> {
        // Passes the sign given at construction to getRebateList on every invoke().
        return RetrofitClient.api.getRebateList(sign)
    }
}
