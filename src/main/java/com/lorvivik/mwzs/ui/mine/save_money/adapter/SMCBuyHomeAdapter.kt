/*
 * Fills each row of the buy-home list from one SMCEntity: goods name, price after a yuan sign, the
 * first-time and daily currency lines, and a card-type label. The adapter holds no state, and each
 * bind rewrites every field of the recycled holder.
 */
package com.lorvivik.mwzs.ui.mine.save_money.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.SMCEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class SMCBuyHomeAdapter : BaseSingleItemAdapter<SMCEntity>(R.layout.item_smc_buy_home) {

    override fun convert(helper: BaseViewHolder, item: SMCEntity) {
        // The first-send line is hidden when first_send_currency is null or the string "0". The
        // label reads 月卡 only when isMonthType is true and isWeekType is false; every other case
        // reads 周卡.
        helper.setText(R.id.tv_value, item.goods_name)
            .setText(R.id.tv_first_send_currency, "开通即返${item.first_send_currency}平台币")
            .setVisible(
                R.id.tv_first_send_currency,
                item.first_send_currency != null && item.first_send_currency != "0"
            )
            .setText(R.id.tv_day_send_currency, "每天额外领${item.day_send_currency}平台币")
            .setText(R.id.tv_money, "¥${item.price}")
            .setText(R.id.tv_select, if (!item.isWeekType && item.isMonthType) "月卡" else "周卡")
    }


}
