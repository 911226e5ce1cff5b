/*
 * Hosts two announcement tabs in a view pager, with the update schedule first and early experience
 * second. Titles are given in the same order, so each tab label pairs with the page at its index.
 */
package com.lorvivik.mwzs.ui.home.announce

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.argumentNullable as bundleDelegate
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.fragment_game_announce.*

class GameAnnounceFragment : BaseFragment() {

    // Read from the fragment arguments and may be null; it is handed to the update list page when
    // the pager is built.
    var mFromBT: Boolean? by bundleDelegate()

    override fun initView() {
        view_pager.adapter = CommonPagerAdapter(
            childFragmentManager,
            listOf(
                GameAnnounceUpdateListFragment().also { it.mIsBT = mFromBT },
                GameAnnounceExpFragment()
            )
        )
        // The title list order must match the fragment list above, or pages get the wrong labels.
        TabLayoutUtils.setupCharSeqWithOffset(
            mActivity,
            indicator,
            view_pager,
            listOf<CharSequence>("更新日程表", "抢先体验"),
            18F
        )
    }

    override fun getLayoutId() = R.layout.fragment_game_announce;

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
