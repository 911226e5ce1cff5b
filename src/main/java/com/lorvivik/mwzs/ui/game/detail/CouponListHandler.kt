/*
 * Fills each returned coupon with the current game's title and package name, then stores the list
 * on the activity.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.entity.CouponEntity

internal class CouponListHandler(private val activity: GameDetailActivity) :
    Function1<List<CouponEntity>, Unit> {

    override fun invoke(list: List<CouponEntity>) = applyCouponList(list)

    fun applyCouponList(list: List<CouponEntity>) {
        list.forEach {
            it.game_name = activity.getGameInfo().title_one.toString()
            it.package_name = activity.getGameInfo().package_name
        }
        // The list is stored before onCouponsLoaded runs, so that callback sees the filled
        // coupons.
        activity.setCoupons(list)
        activity.onCouponsLoaded()
    }
}
