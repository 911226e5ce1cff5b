/*
 * Shows the user's coupons in three pager tabs, each a MineCouponListFragment keyed by a status
 * code. An indicator with matching titles is bound to the same pager, and a button opens the full
 * coupon list.
 */
package com.lorvivik.mwzs.ui.mine.coupon

import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_mine_coupon.*

/**
 *  我的代金券
 *
 */
class MineCouponActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_mine_coupon

    override val contentLayoutEnabled = true

    override fun initView() {
        setTitle("我的代金券")
        // The fragment order must match the title list below: codes 1, 2 and 3 pair with the
        // first, second and third titles.
        view_pager.adapter = CommonPagerAdapter(
            supportFragmentManager,
            listOf(
                MineCouponListFragment.newInstance("1"),
                MineCouponListFragment.newInstance("2"),
                MineCouponListFragment.newInstance("3")
            )
        )
        this.fl_more_coupon.setOnClickListener {
            // Tags the launch with a "from" extra that carries this screen's title.
            mContext.startActivity(Intent(mContext, AllCouponListActivity::class.java).putExtra("from", "我的代金券"))
        }

        // Runs after the adapter is set, so the pager already holds its three pages when the
        // indicator is attached.
        MagicIndicatorHelper.setupCharSeqWithOffset(
            mContext,
            indicator,
            view_pager,
            listOf("可使用", "已使用", "已过期"),
            14f
        )
    }
}
