package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.SensitiveEntity
import lii11l.llillIi.iiIIi
import lliIil1lIl.Il11IIi

/**
 * The params map is passed straight to checkSensitive; LinkedHashMap keeps the caller's insertion
 * order.
 */
internal class SensitiveCheckRequest(
    private val params: LinkedHashMap<String, Il11IIi>,
) : () -> iiIIi<DataResp<SensitiveEntity>> {

    override fun invoke(): iiIIi<DataResp<SensitiveEntity>> =
        ApiManager.getInstance().getUserService().checkSensitive(params)
}
