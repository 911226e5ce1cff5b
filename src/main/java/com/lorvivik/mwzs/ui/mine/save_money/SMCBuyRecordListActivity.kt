/*
 * Shows the user's paged purchase history of save-money cards. The base list activity asks
 * requestPage for each page, and the adapter from createAdapter renders each SMCBuyRecordEntity as
 * a row of fixed-format labels.
 */
package com.lorvivik.mwzs.ui.mine.save_money

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.SMCBuyRecordEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.utils.DateUtils

class SMCBuyRecordListActivity : BaseListActivity<SMCBuyRecordEntity>() {

    /**
     * The base class calls this with the page to load, and the number is passed unchanged to the
     * history service.
     */
    override fun requestPage(page: Int) = ApiClient.instance.historyService.smcBuyRecordList(page)

    override fun initView() {
        super.initView()

        setTitleText("购买记录")
    }

    override fun createAdapter(): BaseQuickAdapter<SMCBuyRecordEntity, BaseViewHolder> = object : BaseSingleItemAdapter<SMCBuyRecordEntity>(
        R.layout.item_smc_buy_record
    ) {
        override fun convert(helper: BaseViewHolder, item: SMCBuyRecordEntity) {
            helper.setText(R.id.tv_name, "省钱卡-${item.cards_type_name}(${item.duration_days}天)")
                .setText(R.id.tv_pay_type, "支付方式：${item.payment_type_name}")
                .setText(R.id.tv_pay_time, "购买时间：${DateUtils.FORMATTER.formatTimestamp(item.pay_time, "yyyy-MM-dd")}")
                .setText(R.id.tv_date, "有效期：${item.effect_time}至${item.end_time}")
                .setText(R.id.tv_money, "¥${item.price}")
        }
    }

    override fun getEmptyText(): CharSequence = "无购买记录"
}
