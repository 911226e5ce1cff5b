/*
 * Stateless factory that returns the general service's YY game list Observable. It takes no
 * arguments, so every invoke requests the same list.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import io.reactivex.Observable

internal object YYGameRequest : () -> Observable<DataResp<PageEntity<YYGameEntity>>> {

    override fun invoke(): Observable<DataResp<PageEntity<YYGameEntity>>> {
        val api = ApiClient.getInstance().getGeneralService()
        return api.getYYGameList()
    }

}
