package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.DataResp
import kotlin.jvm.functions.Function0
import lii11l.llillIi.iiIIi

internal class CouponLoader(private val activity: GameDetailActivity) :
    Function0<iiIIi<DataResp<List<CouponEntity>>>> {

    override fun invoke(): iiIIi<DataResp<List<CouponEntity>>> =
        ApiManager.getInstance().userService.getCouponList(activity.getGameInfo().sdk_game_id)

}
