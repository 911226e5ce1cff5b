/*
 * Shows two record tabs, an inbound list and an outbound list, in a ViewPager linked to a
 * MagicIndicator. The screen opens on the tab whose index is passed as the "position" extra, or on
 * the first tab if none is given.
 */
package com.lorvivik.mwzs.ui.mine.pay

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import net.lucode.hackware.magicindicator.MagicIndicator

class PlatCoinInOutRecordActivity : BaseActivity() {
    override val contentLayoutEnabled: Boolean = true
    companion object {
        /**
         * A position of 0 selects the first fragment (PayRecordInFragment) and 1 selects the
         * second (PayRecordOutFragment).
         */
        fun start(context: Context, position:Int = 0){
            val intent = Intent(context, PlatCoinInOutRecordActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setTitleText("收支明细")
        val fragmentList = listOf(PayRecordInFragment(), PayRecordOutFragment())
        findViewById<ViewPager>(R.id.view_pager).adapter = CommonPagerAdapter(supportFragmentManager, fragmentList)
        // The indicator labels tabs by index, so this title list must stay in the same order as
        // fragmentList.
        MagicIndicatorHelper.setupCharSeqWithOffset(mActivity,
                findViewById<MagicIndicator>(R.id.indicator), findViewById<ViewPager>(R.id.view_pager),
                listOf("平台币账单" ,  "游戏消费记录"), 14F)
        // This runs after the adapter is attached, so the requested page exists when it is
        // selected.
        findViewById<ViewPager>(R.id.view_pager).currentItem = intent.getIntExtra("position",0)

    }

    override fun getLayoutId() = R.layout.activity_base_tab
}
