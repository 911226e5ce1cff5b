/*
 * Hosts the rebate screens as two pager tabs, RebateFragment and RebateRecordFragment, driven by a
 * tab indicator. A top-right icon opens the question list. The activity closes itself when a
 * logout event arrives through onEventBus.
 */
package com.lorvivik.mwzs.ui.mine.rebate

import android.content.Context
import android.content.Intent

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.user.feedback.QuestionListActivity
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper

import kotlinx.android.synthetic.main.activity_base_tab.*

/**
 * @ description：我的返利
 */
class RebateActivity : BaseActivity() {

    override val contentLayoutEnabled: Boolean get() {
        return true
    }


    // Only logout events are handled; any other event is ignored here.
    override fun onEventBus(event: Event<Any>) {
        if (event.isLogout) {
            finish()
        }
    }

    override fun initView() {
        setTitle("")
        iv_right.setVisible()
        iv_right.setImageResource(R.drawable.ic_rebate_desc)
        iv_right.setOnClickListener {
           //返利说明
            QuestionListActivity.start(this, "", "")
        }

        // Titles are matched to fragments by position, so both lists must keep the same length and
        // order.
        val titles = listOf("", "")
        // 获取Fragment
        val fragments = listOf(
                RebateFragment(),
                RebateRecordFragment()
        )

        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, fragments)
        // Binds the indicator to view_pager after the adapter is set, so the pager already has its
        // pages.
        MagicIndicatorHelper.setupCharSeqWithOffset(this@RebateActivity, indicator, view_pager, titles, 14f)
    }

    fun isBackEnabled(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId() = R.layout.activity_base_tab

    companion object {

        /**
         * When isClearTop is true, only FLAG_ACTIVITY_NEW_TASK is added. That flag lets start be
         * called from a non-activity context such as the application.
         */
        fun start(context: Context, isClearTop: Boolean = false) {
            val intent = Intent(context, RebateActivity::class.java)
            if (isClearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
