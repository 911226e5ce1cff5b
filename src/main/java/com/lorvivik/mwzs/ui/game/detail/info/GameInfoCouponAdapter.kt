package com.lorvivik.mwzs.ui.game.detail.info

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * Coupons in the game detail's coupon sheet. Tapping 领取 on a coupon not yet received hands its id
 * to onCouponSelected.
 */
class GameInfoCouponAdapter(private val onCouponSelected: ((couponId: String) -> Unit)?) :
    BaseSingleItemAdapter<CouponEntity>(R.layout.item_dialog_coupon) {

    init {
        setOnItemChildClickListener { _, view, position ->
            val item = data[position]
            if (view.id == R.id.tv_get && item.isUnReceived()) {
                onCouponSelected?.invoke(item.id)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CouponEntity) {
        // An order_money of zero or less means no minimum spend.
        helper.setText(R.id.tv_coupon_title, item.name)
            .setText(R.id.tv_money, "${item.money}")
            .setText(R.id.tv_require, if (item.order_money <= 0) "无门槛" else "满${item.order_money}可用")
            .setText(R.id.tv_type, if (item.isFirstPay()) "首充券" else "通用券")
            .setText(R.id.tv_info, item.validity)
            .setText(R.id.tv_get, if (item.isReceived()) "已领取" else "领取")
            .addOnClickListener(R.id.tv_get)
        helper.getView<android.view.View>(R.id.tv_get).isEnabled = item.isUnReceived()
    }
}
