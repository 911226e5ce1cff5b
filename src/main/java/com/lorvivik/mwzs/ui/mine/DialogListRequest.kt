/*
 * Fetches the dialog list from the config service. Each call builds a new Observable with the
 * fixed argument 7.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DialogShowEntity
import io.reactivex.Observable

object DialogListRequest : () -> Observable<DataResp<List<DialogShowEntity>>> {
    override fun invoke(): Observable<DataResp<List<DialogShowEntity>>> {
        return ApiManager.instance.configService.getDialogList(7)
    }
}
