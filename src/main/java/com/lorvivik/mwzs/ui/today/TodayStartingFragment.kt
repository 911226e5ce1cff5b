/*
 * Fragment that inflates fragment_today_starting through getLayoutId. MainTodayFragment creates it
 * with newInstance as the first page of its pager.
 */
package com.lorvivik.mwzs.ui.today

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseFragment

class TodayStartingFragment : BaseFragment() {
    companion object {
        fun newInstance(): TodayStartingFragment {
            return TodayStartingFragment()
        }
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_today_starting
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
