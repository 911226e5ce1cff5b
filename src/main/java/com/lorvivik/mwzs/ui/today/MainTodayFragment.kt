/*
 * Shows a ViewPager with two child pages, TodayStartingFragment and then TodayActivityFragment,
 * titled 首发 and 活动 in the same order. initView builds a CommonPagerAdapter over
 * childFragmentManager, so this fragment rather than the activity owns the pages.
 */
package com.lorvivik.mwzs.ui.today

import androidx.viewpager.widget.ViewPager

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter

class MainTodayFragment : BaseFragment() {
    companion object {
        fun newInstance(): MainTodayFragment {
            return MainTodayFragment()
        }
    }

    override fun initView() {
        // requireView throws if the view does not exist yet, so initView must only run after the
        // layout from getLayoutId has been inflated.
        val vpContent = requireView().findViewById<ViewPager>(R.id.view_pager)
        val mContentAdapter =
            CommonPagerAdapter(
                childFragmentManager, listOf<BaseFragment>(
                    TodayStartingFragment.newInstance(),
                    TodayActivityFragment.newInstance()
                ), titles = listOf("首发", "活动")
            )
        vpContent.adapter = mContentAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_today
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
