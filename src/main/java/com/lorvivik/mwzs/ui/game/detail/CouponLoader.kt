/*
 * Supplies, on each invoke, the coupon-list request for the activity's game, keyed by its
 * sdk_game_id rather than its plain id.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

internal class CouponLoader(private val activity: GameDetailActivity) :
    Function0<Observable<DataResp<List<CouponEntity>>>> {

    override fun invoke(): Observable<DataResp<List<CouponEntity>>> =
        ApiManager.getInstance().userService.getCouponList(activity.getGameInfo().sdk_game_id)

}
