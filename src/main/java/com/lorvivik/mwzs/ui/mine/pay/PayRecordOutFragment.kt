/*
 * Shows the user's spending records as a lazily loaded, paged list. It mirrors the income tab, but
 * binds PayEntity rows and uses its own signed list call. For each page the request is signed with
 * an MD5 of a fixed field string. A logout event closes the host activity.
 */
package com.lorvivik.mwzs.ui.mine.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.PayEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkLazyLoadListFragment
import com.lorvivik.mwzs.utils.Md5Util
import io.reactivex.Observable

class PayRecordOutFragment : BaseSdkLazyLoadListFragment<PayEntity>() {
    override fun createAdapter(): BaseQuickAdapter<PayEntity, BaseViewHolder> {
        // Each row shows the payment time, the money paid, the product name and the game name. The
        // game name is passed through toString() before it is set as text.
        return object : BaseSingleItemAdapter<PayEntity>(R.layout.item_pay_out_record) {
            override fun convert(helper: BaseViewHolder, item: PayEntity) {
                helper.setText(R.id.tv_time, item.create_time)
                    .setText(R.id.tv_money, item.money)
                    .setText(R.id.tv_product_name, item.productNAME)
                    .setText(R.id.tv_game_name, item.game_name.toString())
            }
        }
    }

    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<PayEntity>>> {
        // Request signature: query string followed by the signing key
        val str = "appid=" + 1000 + "&uid=" + UserManager.instance.user.sdk_user_id + "&page=" + page + "YOUR_SIGN_KEY"
        val sign = Md5Util.md5(str)
        // Only page and sign go into the call; the user id reaches it only through the signed
        // string.
        return RetrofitClient.getApi().getPayRecordList(page, sign)
    }

    override fun getLayoutId(): Int = R.layout.fragment_pay_record_out

    override fun onEventBus(event: Event<Any>) {
        // Closing on logout stops spending data from staying visible after the account is gone.
        if (event.isLogout()) {
            finishActivity()
        }
    }

    override fun getEmptyText(): CharSequence = "暂无支出数据"

    /**
     * Needed so the logout check above gets events.
     */
    override val eventBusEnabled: Boolean get() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
