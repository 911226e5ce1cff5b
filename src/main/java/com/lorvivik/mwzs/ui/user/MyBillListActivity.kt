/*
 * Shows the user's bills as a paged list. The list base class passes a page number to requestPage.
 * The adapter from createAdapter draws each BillEntity as a row with its title, its formatted
 * creation time, its price and an icon picked by type.
 */
package com.lorvivik.mwzs.ui.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.utils.DateUtils
import io.reactivex.Observable

class MyBillListActivity : BaseListActivity<BillEntity>() {

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<BillEntity>>> {
        // The page number goes to the bill list endpoint as it is.
        return ApiManager.instance.authService.getBillList(page)
    }

    override fun initView() {
        super.initView()
        setTitleText("账单")
    }

    override fun createAdapter(): BaseQuickAdapter<BillEntity, BaseViewHolder> =
        object : BaseSingleItemAdapter<BillEntity>(R.layout.item_user_bill) {
            override fun convert(helper: BaseViewHolder, item: BillEntity) {
                helper.setText(R.id.tv_name, item.show_title)
                    .setText(R.id.tvBillTime, DateUtils.formatTimestamp(item.create_time, "yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.tv_amount, item.price)
                    .setVisible(R.id.top_div, helper.adapterPosition == 0)
                    .setImageResource(R.id.ivBillIcon,if(item.isSmc()) R.drawable.ic_bill_smc else R.drawable.ic_bill_speed_up)
            }
        }
}
