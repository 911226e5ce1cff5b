/*
 * Shows the paged list of records of platform coins received with the save money card.
 * BaseListActivity calls requestPage with a page number and passes the returned records to the
 * adapter from createAdapter. Each record is then bound to one row of item_smc_get_plat_coin.
 */
package com.lorvivik.mwzs.ui.mine.save_money

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.SMCGetCoinRecordEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.utils.DateUtils

/**
 * @Description: 省钱卡 领取平台币 列表记录
 */
class SMCReceivePlatCoinListActivity : BaseListActivity<SMCGetCoinRecordEntity>() {

    /**
     * Only builds the history service request for the given page; the base class chooses which
     * page to ask for and when.
     */
    override fun requestPage(page: Int)
            = ApiManager.getInstance().getHistoryService().getSMCReceiveRecordList(page)

    override fun initView() {
        super.initView()
        setToolbarTitle("领取记录")
    }

    override fun createAdapter(): BaseQuickAdapter<SMCGetCoinRecordEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<SMCGetCoinRecordEntity>(R.layout.item_smc_get_plat_coin) {
            override fun convert(helper: BaseViewHolder, item: SMCGetCoinRecordEntity) {
                // receive_time is shown as a full date and time, and amounts gets a leading plus
                // sign, so an amount of 50 reads "+50".
                helper.setText(R.id.tv_description, DateUtils.formatTimestamp(item.receive_time,"yyyy-MM-dd HH:mm:ss") )
                        .setText(R.id.tv_title, item.receive_type_name)
                        .setText(R.id.tv_num, "+${item.amounts}")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_smc_get_plat_coin
}
