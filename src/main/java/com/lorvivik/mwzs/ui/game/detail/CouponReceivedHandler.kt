/*
 * After a successful claim, marks the coupon at the stored position as received with the server's
 * cur_time. It does this in both the adapter data and activity.couponList, then redraws only that
 * row.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.entity.CurTimeEntity

internal class CouponReceivedHandler(private val activity: GameDetailActivity, private val position: Int) : Function1<CurTimeEntity, Unit> {
    override fun invoke(curTime: CurTimeEntity) {
        "领取成功".showToast()
        activity.mCouponAdapter.data[position].setReceived(true, curTime.cur_time)
        activity.mCouponAdapter.notifyItemChanged(position)
        activity.couponList?.get(position)?.setReceived(true,curTime.cur_time)
        activity.couponList?.get(position)?.receive_time = curTime.cur_time
    }
}
