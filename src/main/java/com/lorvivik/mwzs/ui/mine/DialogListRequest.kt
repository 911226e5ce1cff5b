package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DialogShowEntity
import lii11l.llillIi.iiIIi

object DialogListRequest : () -> iiIIi<DataResp<List<DialogShowEntity>>> {
    override fun invoke(): iiIIi<DataResp<List<DialogShowEntity>>> {
        // Builds the dialog list request with the fixed argument 7.
        return ApiManager.instance.configService.getDialogList(7)
    }
}
