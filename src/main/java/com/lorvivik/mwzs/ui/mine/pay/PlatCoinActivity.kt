/*
 * Runs the platform-coin center screen. Its refreshable list shows games from getPlatCoinGameList,
 * and tapping a game opens its detail page. The header first shows the balance cached in
 * IntegralStateHolder. loadUserAttr then replaces it with a fresh value when the screen
 * initialises and whenever a platform-coin change event arrives. Header controls lead to recharge,
 * the income and spending records, and a fuller game list.
 */
package com.lorvivik.mwzs.ui.mine.pay

import android.content.Intent
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.integral.state.IntegralStateHolder
import com.lorvivik.mwzs.ui.mine.pay.adapter.PlatCoinGameAdapter
import io.reactivex.Observable

/**
 *  功能:平台币中心
 */
class PlatCoinActivity : BaseListActivity<GameItemEntity>() {
    override val contentLayoutEnabled = true
    /**
     * Load-more is off, so this screen relies on refresh to fetch its list rather than on
     * scrolling for more pages.
     */
    override fun isLoadMoreEnabled() = false
    override fun isRefreshEnabled() = true
    override fun isEmptyEnabled() = true
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.instance.userService.getPlatCoinGameList(page)
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
         return PlatCoinGameAdapter().apply {
             // The listener's adapter is not typed, so the item is cast to GameItemEntity to get
             // the id for GameDetailActivity.
             setOnItemClickListener { adapter, view, position ->
                 GameDetailActivity.start2(getBaseActivity(), (adapter.data[position] as GameItemEntity).id)

             }
         }
    }

    override fun initView() {
        super.initView()
        setTitleText("平台币")
        findViewById<TextView>(R.id.tv_right).text = "充值"
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            startActivity(Intent(this, PlatCoinRechargeActivity::class.java))
        }
        // This shows the last cached balance at once, so the header is not blank while
        // loadUserAttr waits for the network.
        findViewById<TextView>(R.id.tvCoin).text = IntegralStateHolder.platformMoney.toString()
        findViewById<RTextView>(R.id.rtvAccount).text = "账号：${UserManager.instance.user.username}"
        // The balance label and the number itself both open the same income/spending records
        // screen.
        findViewById<RTextView>(R.id.rtvCoinBalance).setOnClickListener {
            PlatCoinInOutRecordActivity.start(this)
        }
        findViewById<TextView>(R.id.tvCoin).setOnClickListener {
            PlatCoinInOutRecordActivity.start(this)
        }
        findViewById<TextView>(R.id.tvMore).setOnClickListener {
            startActivity(Intent(this, PlatCoinMoreGameActivity::class.java))
        }


    }

    override fun initData() {
        super.initData()
        // This is the first fetch of the live balance, made after the base class has started its
        // own data loading.
        loadUserAttr()
    }

    override fun onEventBus(event: Event<Any>) {
        // Any platform-coin change event triggers a new fetch, so the header follows the new
        // balance.
        if (event.isPlatCoinChange()) loadUserAttr()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plat_coin
    }

    private fun loadUserAttr() {
        // Guests skip the request, so the cached value set in initView stays on screen.
        if (!isLoggedIn()) return
        launch<UserAttrEntity> {
            showLoading(false)
            onSuccess {
                // Writing the shared holder first means later screens that read platformMoney see
                // the same value this label shows.
                IntegralStateHolder.platformMoney = it.platform_money
                findViewById<TextView>(R.id.tvCoin).text = it.platform_money.toString()
            }
            request { ApiManager.instance.authService.getUserAttr() }
        }
    }

}
