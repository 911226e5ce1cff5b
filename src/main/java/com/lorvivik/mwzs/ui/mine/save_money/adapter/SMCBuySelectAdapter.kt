/*
 * Binds SMCEntity rows the same way as the home list, and adds a recommend badge on month-type
 * items. It highlights the one row whose id equals selectedId. setSelectedId changes the highlight
 * and redraws the whole list. setSelectedIdWithoutRefresh only stores the id, so the change
 * appears at the next bind.
 */
package com.lorvivik.mwzs.ui.mine.save_money.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.SMCEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class SMCBuySelectAdapter : BaseSingleItemAdapter<SMCEntity>(R.layout.item_smc_buy_select) {

    private var selectedId = ""

    override fun convert(helper: BaseViewHolder, item: SMCEntity) {
        helper.setText(R.id.tv_value, item.goods_name)
            .setVisible(R.id.iv_label_recommend, item.isMonthType)
            .setText(R.id.tv_first_send_currency, "开通即返${item.first_send_currency}平台币")
            .setVisible(
                R.id.tv_first_send_currency,
                item.first_send_currency != null && item.first_send_currency != "0"
            )
            .setText(R.id.tv_day_send_currency, "每天额外领${item.day_send_currency}平台币")
            .setText(R.id.tv_money, "¥${item.price}")
            .setText(R.id.tv_select, if (!item.isWeekType && item.isMonthType) "月卡" else "周卡")
        // Set on every bind, so a recycled holder never keeps the highlight of the row it showed
        // before.
        helper.getView<RView>(R.id.view_bg).isSelected = selectedId == item.id
    }

    fun setSelectedId(selectId: String) {
        selectedId = selectId
        notifyDataSetChanged()
    }

    /**
     * Use this when the list is about to be rebound anyway, so it avoids a second full refresh.
     */
    fun setSelectedIdWithoutRefresh(selectId: String) {
        selectedId = selectId
    }

}
