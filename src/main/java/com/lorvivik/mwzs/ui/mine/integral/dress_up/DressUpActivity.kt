/*
 * Dress-up centre screen with two swipeable pages (avatar decorations and home background) under a
 * titled indicator, a toolbar link to the shop and a bottom link to the points page. It shows the
 * user's points balance, fetched on loadData and fetched again whenever an exchange-goods event
 * arrives. Each fetched balance is written to IntegralStateHolder, and onResume redraws the label
 * from that holder, so a balance changed on another screen shows up on return without a new
 * request.
 */
package com.lorvivik.mwzs.ui.mine.integral.dress_up

import android.content.Intent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralShopActivity
import com.lorvivik.mwzs.ui.mine.integral.state.IntegralStateHolder
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * desc : 装扮中心
 */
class DressUpActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_dress_up

    override val contentLayoutEnabled = true

    override val eventBusEnabled = true

    fun isBackEnabled() = true

    override fun initView() {
        //基本头部栏
        setToolbarTitle("装扮")
        setRightTitle("前往商城") {
            startActivity(Intent(this, IntegralShopActivity::class.java))
        }
        //初始化viewPager和下面的indicator
        findViewById<ViewPager>(R.id.view_pager).apply {
            // Fragment order must match the title list passed to the indicator below: index 0 is
            // avatars and index 1 is backgrounds.
            val fragments = listOf(AvatarDressUpFragment(), HomeBgDressUpFragment())
            val pagerAdapter = CommonPagerAdapter(supportFragmentManager, fragments)
            adapter = pagerAdapter
        }
        // The indicator is bound to the same ViewPager looked up again by id, so its tab count
        // comes from the two titles and must stay equal to the fragment count.
        MagicIndicatorHelper.setupCharSeqWithOffset(
            this, findViewById<MagicIndicator>(R.id.indicator),
            findViewById<ViewPager>(R.id.view_pager), listOf("头像装饰", "空间背景"), 14f
        )
        //下方前往积分
        findViewById<RTextView>(R.id.tv_to_integral).setOnClickListener {
            startActivity(Intent(this, IntegralActivity::class.java))
        }
    }

    /**
     * The first load and every later refresh share one path, so the same login check and silent
     * request settings apply each time.
     */
    override fun loadData() = refreshUserAttr()

    override fun onEventBus(event: Event<Any>) {
        // Only exchange events trigger a refresh, because spending points changes the balance. Any
        // other event is ignored.
        if (event.isExchangeGoodsEvent) {
            refreshUserAttr()
        }
    }


    /**
     * 刷新用户属性
     */
    private fun refreshUserAttr() {
        // A logged-out user gets no request, and the label keeps whatever onResume last wrote from
        // the holder.
        if (!isLoggedIn()) return
        launch<UserAttrEntity> {
            // With both the loading indicator and the error toast turned off, the refresh is
            // silent. A failed call simply leaves the old balance shown.
            showLoading(false)
            showErrorToast(false)

            onSuccess { data ->
                IntegralStateHolder.currentIntegral = data.current_integral
                findViewById<TextView>(R.id.tv_integral_num).text =
                    "魔豆余额：${data.current_integral}"
            }
            api {
                ApiManager.instance.getApiService().getUserAttr()
            }
        }
    }

    /**
     * onResume only redraws the cached holder value and never fetches, so the label can only be as
     * fresh as the last successful getUserAttr call.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tv_integral_num).text =
            "魔豆余额：${IntegralStateHolder.currentIntegral}"
    }

}
