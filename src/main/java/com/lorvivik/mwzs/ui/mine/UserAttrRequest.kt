package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.UserAttrEntity
import lii11l.llillIi.iiIIi

object UserAttrRequest : () -> iiIIi<DataResp<UserAttrEntity>> {
    override fun invoke(): iiIIi<DataResp<UserAttrEntity>> {
        // Each invoke() returns a new getUserAttr() call from authService.
        return ApiManager.instance.authService.getUserAttr()
    }
}
