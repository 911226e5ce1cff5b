/*
 * Shows a titled screen with three pages of trade fragments behind a tab indicator, one page per
 * tab constant, and opens on the page the caller asked for. start writes the 1-based page number
 * as the "mPosition" intent extra, and initView turns it into a zero-based pager index.
 */
package com.lorvivik.mwzs.ui.trade.mine

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.trade.dynamic.TradeDynamicFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_base_tab.*

/**
 * ================================================
 * 描述：我的交易
 *
 */
class MyTradeActivity : BaseActivity() {

    // The 1-based page number from the launching intent. If it is null, the pager stays on the
    // first page.
    private val mPosition: Int? by intentExtra(1)

    override val contentLayoutEnabled: Boolean get() = true

    override fun initView() {
        setTitleText("我的交易")

        val fragments = listOf(
            TradeDynamicFragment.newInstance(TAB_ON_SALE),
            TradeDynamicFragment.newInstance(TAB_SOLD),
            TradeDynamicFragment.newInstance(TAB_PURCHASED)
        )

        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, fragments)

        // The titles are matched to the fragments by position, so both lists must keep the same
        // order and length.
        MagicIndicatorHelper.setupCharSeqWithOffset(mActivity, indicator, view_pager, listOf("出售中", "已出售", "已购买"), 14f)

        // 传入的位置从 1 开始
        view_pager.currentItem = mPosition?.minus(1) ?: 0
    }

    override fun getLayoutId() = R.layout.activity_base_tab

    companion object {
        /**
         * Each constant is both the fragment's argument and the 1-based page number for start. For
         * example, TAB_SOLD (2) opens pager index 1.
         */
        const val TAB_ON_SALE = 1
        const val TAB_SOLD = 2
        const val TAB_PURCHASED = 3

        fun start(context: Context, position: Int) {
            val intent = Intent(context, MyTradeActivity::class.java)
            intent.putExtra("mPosition", position)
            context.startActivity(intent)
        }
    }
}
