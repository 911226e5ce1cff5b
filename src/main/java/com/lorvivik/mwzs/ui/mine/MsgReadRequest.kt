/*
 * Requests the message-read state from the auth service. Each call returns a new Observable from
 * readMsg().
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MsgReadEntity
import io.reactivex.Observable

object MsgReadRequest : () -> Observable<DataResp<MsgReadEntity>> {
    override fun invoke(): Observable<DataResp<MsgReadEntity>> {
        return ApiManager.instance.authService.readMsg()
    }
}
