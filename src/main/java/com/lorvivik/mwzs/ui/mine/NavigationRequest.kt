package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MyNavigationEntity
import lii11l.llillIi.iiIIi

object NavigationRequest : () -> iiIIi<DataResp<MyNavigationEntity>> {
    override fun invoke(): iiIIi<DataResp<MyNavigationEntity>> {
        // The navigation call goes through authService, like readMsg and getUserAttr.
        return ApiManager.instance.authService.getNavigation()
    }
}
