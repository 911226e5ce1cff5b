package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MsgReadEntity
import lii11l.llillIi.iiIIi

object MsgReadRequest : () -> iiIIi<DataResp<MsgReadEntity>> {
    override fun invoke(): iiIIi<DataResp<MsgReadEntity>> {
        // Each invoke() returns a new authService.readMsg() call.
        return ApiManager.instance.authService.readMsg()
    }
}
