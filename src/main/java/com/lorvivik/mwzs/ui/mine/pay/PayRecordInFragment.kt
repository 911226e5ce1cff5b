/*
 * Shows the user's platform-coin income records as a lazily loaded, paged list. For each page it
 * builds an MD5-signed request and binds every returned CoinPayEntity into one row. It closes its
 * host activity when a logout event arrives.
 */
package com.lorvivik.mwzs.ui.mine.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.CoinPayEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkLazyLoadListFragment
import com.lorvivik.mwzs.utils.Md5Util
import io.reactivex.Observable

class PayRecordInFragment : BaseSdkLazyLoadListFragment<CoinPayEntity>() {
    override fun createAdapter(): BaseQuickAdapter<CoinPayEntity, BaseViewHolder> {
        // Each row takes the time, the platform_change amount and the type as its source label,
        // all from the record itself.
        return object : BaseSingleItemAdapter<CoinPayEntity>(R.layout.item_coin_pay_in_record) {
            override fun convert(helper: BaseViewHolder, item: CoinPayEntity) {
                helper.setText(R.id.tv_time, item.create_time)
                    .setText(R.id.tv_amount, item.platform_change)
                    .setText(R.id.tv_source, item.type)
            }
        }
    }

    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<CoinPayEntity>>> {
        // Request signature: query string followed by the signing key
        val str = "uid=" + UserManager.instance.user.sdk_user_id + "&appid=" + 1000 + "&page=" + page + "YOUR_SIGN_KEY"
        val sign = Md5Util.md5(str)
        // Only page and sign are passed to the call, so uid and appid appear here only inside the
        // signed string.
        return RetrofitClient.getApi().getCoinPayRecordList(page, sign)
    }

    override fun getLayoutId() = R.layout.fragment_pay_record_in

    /**
     * On logout the screen is closed, so the list of the logged-out user does not stay on screen.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLogout()) {
            finishActivity()
        }
    }

    override fun getEmptyText(): CharSequence = "暂无收入数据"

    /**
     * Switched on so that the logout handling above can receive events.
     */
    override val eventBusEnabled: Boolean get() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
