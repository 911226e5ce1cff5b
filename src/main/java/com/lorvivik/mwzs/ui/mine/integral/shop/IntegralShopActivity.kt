/*
 * Shows the user's points and a pager of points-shop categories, one list fragment per category,
 * plus a drop-down menu for exchange records and the exchange rules. Loading starts two
 * independent requests: the user-attribute request updates the points label and
 * IntegralStateHolder, and the tab request builds the fragments and picks the starting tab from
 * the "tabId" extra. Event-bus messages drive refreshes: an exchange reloads points, logout closes
 * the screen, and login success reloads both requests. The rule text is fetched on first use and
 * cached in ruleContent.
 */
package com.lorvivik.mwzs.ui.mine.integral.shop

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.GameSdkLauncher
import com.lorvivik.mwzs.entity.IntegralRuleEntity
import com.lorvivik.mwzs.entity.IntegralShopTabEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext as dp2px
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonStateAdapter
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralDialogs
import com.lorvivik.mwzs.ui.mine.integral.state.IntegralStateHolder
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_integral_shop.*

/**
 * 积分商城Activity
 *
 */
class IntegralShopActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_shop
    }

    fun isLoginRequired(): Boolean = loginRequired

    private var loginRequired = false

    /**
     * 当前积分
     */
    private var currentIntegral = 0

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        iv_more.setOnClickListener { showMoreMenu() }
        tv_to_integral.setOnClickListener { startActivity(Intent(this, IntegralActivity::class.java)) }
        // Shows the holder's last known value right away, so a number is visible before
        // loadUserAttr returns.
        tv_integral_num.text = IntegralStateHolder.currentIntegral.toString()
    }

    override fun isImmersive(): Boolean = true

    override val eventBusEnabled = true

    override fun onRetry() {
        // When GameSdkLauncher takes the intent, the screen shows the empty state and skips both
        // requests; otherwise retry behaves like loadData.
        if (GameSdkLauncher.handleGameIntent(this)) {
            showEmptyView()
        } else {
            loadUserAttr()
            loadTabs()
        }
    }

    override fun loadData() {
        loadUserAttr()
        loadTabs()
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isExchangeGoodsEvent -> {
                loadUserAttr()
            }
            event.isLogout -> {
                finish()
            }
            event.isLoginSuccess -> {
                // The label is set from the holder first, then both requests rerun so points and
                // tabs match the newly logged-in account.
                tv_integral_num.text = IntegralStateHolder.currentIntegral.toString()
                hideProgress()
                loadUserAttr()
                loadTabs()
            }
        }
    }

    /**
     * 显示更多菜单
     */
    private fun showMoreMenu() {
        // The popup is anchored below iv_more, shifted 80dp left and 10dp up, with the offsets
        // converted to pixels.
        CommonPopup.builder(this)
                .setView(R.layout.popu_integral_market)
                .setViewInflateListener { popup, view ->
                    view.findViewById<TextView>(R.id.tv_1).setOnClickListener {
                        popup.dismiss()
                        // The popup closes on every tap, but the record screen opens only when
                        // checkLogin returns true.
                        if (checkLogin()) {
                            startActivity(Intent(this@IntegralShopActivity, GoodsExchangeRecordActivity::class.java))
                        }
                    }
                    view.findViewById<TextView>(R.id.tv_2).setOnClickListener {
                        popup.dismiss()
                    }
                    view.findViewById<TextView>(R.id.tv_3).setOnClickListener {
                        popup.dismiss()

                        showExchangeRule()
                    }
                }
                .create()
                .showAsDropDown(iv_more, (-80f).dp2px, (-10f).dp2px)
    }

    // An empty string means the rule is not loaded yet. If the server returns empty text, every
    // tap requests it again.
    private var ruleContent: String = ""

    /**
     * 显示兑换规则弹窗
     */
    private fun showExchangeRule() {
        if (ruleContent.isNotEmpty()) {
            IntegralDialogs.showRuleDialog(activity, "兑换规则", ruleContent)
        } else {
            // This request has no error handler, so a failed rule request shows nothing.
            launch<IntegralRuleEntity> {
                onSuccess {
                    ruleContent = it.rule_content
                    IntegralDialogs.showRuleDialog(activity, "兑换规则", it.rule_content)
                }

                request {
                    ApiManager.getInstance().videoService.getIntegralRule("goods")
                }
            }
        }
    }

    /**
     * 获取积分商城标签
     */
    private fun loadTabs() {
        launch<PageEntity<IntegralShopTabEntity>>() {
            setShowProgress(false)
            onSuccess {
                showContentView()
                val fragments = arrayListOf<Fragment>()

                var position = 0
                // Each fragment's index matches its tab's index. For tab ids "3", "7", "9" and
                // tabId "7", position becomes 1. With no match it stays 0, and with duplicate ids
                // the last match wins.
                for ((index, item) in it.list.withIndex()) {
                    if (item.categories_id == tabId) {
                        position = index
                    }
                    fragments.add(IntegralShopListFragment.newInstance(item.categories_id))
                }

                // Keeps up to three pages on each side of the current one alive, so nearby
                // categories are not rebuilt when swiping back.
                view_pager.offscreenPageLimit = 3
                view_pager.adapter = CommonStateAdapter(supportFragmentManager, fragments)
                // Titles are mapped from the same list in the same order, so each indicator label
                // lines up with its fragment.
                MagicIndicatorHelper.setupScaleIndicator(activity, indicator, view_pager, it.list.map { tab -> tab.categories_name }, 14)
                // The page is selected only after the adapter and indicator are attached, so the
                // indicator shows the chosen tab.
                view_pager.currentItem = position
            }

            // Only a tab-load failure switches to the empty view; a failed points request leaves
            // the screen as it is.
            onError {
                showEmptyView()
            }

            request {
                ApiManager.getInstance().videoService.getIntegralTabs()
            }
        }
    }

    /**
     * 加载用户属性
     */
    private fun loadUserAttr() {
        launch<UserAttrEntity> {
            setShowProgress(false)
            onSuccess {
                currentIntegral = it.current_integral
                tv_integral_num.text = it.current_integral.toString()
                // The shared holder's currentIntegral is given the integral count here; initView and
                // the login handler read it back to show a number before this request returns.
                IntegralStateHolder.currentIntegral = it.current_integral
            }

            request {
                ApiManager.getInstance().authService.userAttr()
            }
        }

    }

        // The "tabId" intent extra is read lazily on the first successful tab load and falls back
        // to "0" when missing.
        private val tabId: String by lazy {
        intent?.getStringExtra("tabId") ?: "0"
    }
}
