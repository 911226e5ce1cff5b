package com.lorvivik.mwzs.ui.mine.coupon

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity

/**
 * 我的代金券: the user's coupons of one status. A usable coupon leads to its game, where it is spent
 * on a top-up; used and expired ones only say so.
 */
class CouponAdapter : BaseSingleItemAdapter<CouponEntity>(R.layout.item_dialog_coupon) {

    init {
        setOnItemChildClickListener { _, view, position ->
            val item = data[position]
            if (view.id == R.id.tv_get && item.isUseAble()) {
                GameDetailActivity.start(mContext, item.game_id)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CouponEntity) {
        // An order_money of zero or less means no minimum spend.
        helper.setText(R.id.tv_coupon_title, item.name)
            .setText(R.id.tv_sub_text, item.game_name)
            .setText(R.id.tv_money, "${item.money}")
            .setText(R.id.tv_require, if (item.order_money <= 0) "无门槛" else "满${item.order_money}可用")
            .setText(R.id.tv_type, if (item.isFirstPay()) "首充券" else "通用券")
            .setText(R.id.tv_info, item.validity)
            .setText(
                R.id.tv_get, when {
                    item.isUsed() -> "已使用"
                    item.isExpired() -> "已过期"
                    else -> "去使用"
                }
            )
            .addOnClickListener(R.id.tv_get)
        helper.getView<android.view.View>(R.id.tv_get).isEnabled = item.isUseAble()
    }
}
