/*
 * Shows a two-page recycle record screen. start() puts the requested tab index into the launch
 * Intent. initView() builds one list fragment per tab, attaches them to the pager and tab
 * indicator, and then selects the requested tab.
 */
package com.lorvivik.mwzs.ui.trade.recycle.record

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.trade.recycle.RecycleListFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_base_tab.*

class RecycleRecordActivity : BaseActivity() {

    // TAB_RECYCLE and TAB_REDEEMED are pager positions, and they match the order of the fragments
    // and indicator titles in initView().
    companion object {
        const val TAB_RECYCLE = 0
        const val TAB_REDEEMED = 1

        /**启动activity
         */
        fun start(context: Context, position: Int) {
            val intent = Intent(context, RecycleRecordActivity::class.java)
            intent.putExtra("mPosition", position)

            context.startActivity(intent)
        }
    }

    // Falls back to TAB_RECYCLE when no position is supplied, and initView() also maps a null
    // value to the first page.
    private val mPosition: Int? by intentExtra(TAB_RECYCLE)

    override val contentLayoutEnabled = true

    override fun initView() {
        setTitleText("回收记录")

        // This order must match the indicator titles below, so that page 0 is labelled 回收 and page
        // 1 is labelled 已赎回.
        val fragments = listOf<Fragment>(
            createFragment(TAB_RECYCLE),
            createFragment(TAB_REDEEMED)
        )
        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, fragments)
        //指示器
        MagicIndicatorHelper.setupCharSeqWithOffset(mActivity, indicator, view_pager, listOf("回收", "已赎回"), 14F)

        //设置预定值
        view_pager.setCurrentItem(mPosition ?: TAB_RECYCLE)
    }


    private fun createFragment(required: Int): Fragment {
        return RecycleListFragment.create().apply {
            // The arguments get the tab index plus one, so TAB_RECYCLE (0) becomes 1 and
            // TAB_REDEEMED (1) becomes 2.
            arguments = RecycleListFragment.createArgs(required + 1, false)
        }
    }

    override fun getLayoutId() = R.layout.activity_base_tab

}
