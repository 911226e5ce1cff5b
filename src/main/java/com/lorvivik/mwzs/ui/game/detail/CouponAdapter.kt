/*
 * Binds coupon rows for the game detail screen and sends taps on the claim button to
 * GameDetailActivity.receiveCoupon, along with the row position. CouponReceivedHandler later uses
 * that position to mark the same row as received.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

internal class CouponAdapter(private val activity: GameDetailActivity) : BaseSingleItemAdapter<CouponEntity>(R.layout.item_game_info_coupon) {
    init {
        setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.tv_get) {
                val couponEntity = data[i]
                // Received coupons are ignored, so only an unreceived coupon starts a claim
                // request.
                if (couponEntity.isUnReceived()) {
                    activity.receiveCoupon(data[i].id, i)
                }
            }
        }
    }

    /**
     * A received coupon gets the grey background and the 已领取 label. An order_money of 0 or less
     * shows the no-minimum text, while 100 shows 满100可用.
     */
    override fun convert(helper: BaseViewHolder, item: CouponEntity) {
        helper.setText(R.id.tv_money, "¥${item.money}")
                .setText(R.id.tv_order_money, if (item.order_money <= 0) "  无门槛" else "满${item.order_money}可用")
                .setText(R.id.tv_get, if (item.isReceived()) "已\n领\n取" else "领\n取")
                .addOnClickListener(R.id.tv_get)
                .setBackgroundRes(R.id.ctl_content, if (item.isReceived()) R.drawable.bg_item_game_info_coupon_gray else R.drawable.bg_item_game_info_coupon)
    }
}
