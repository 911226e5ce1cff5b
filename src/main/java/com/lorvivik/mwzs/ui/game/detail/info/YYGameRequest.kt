package com.lorvivik.mwzs.ui.game.detail.info

import com.lorvivik.mwzs.api.ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import lii11l.llillIi.iiIIi

internal object YYGameRequest : () -> iiIIi<DataResp<PageEntity<YYGameEntity>>> {

    override fun invoke(): iiIIi<DataResp<PageEntity<YYGameEntity>>> {
        val api = ApiClient.getInstance().getGeneralService()
        // No page arguments are passed, so only the service's default page is fetched.
        return api.getYYGameList()
    }

}
