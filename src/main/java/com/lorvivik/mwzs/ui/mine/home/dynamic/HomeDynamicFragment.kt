/*
 * Shows a member's activity as three swipeable pages (game comments, resource comments and
 * community), each a lazily loaded fragment built for the same member id. The factory stores the
 * member id and two jump flags through argument delegates. initView then builds the pager and
 * links the tab layout to it. When either flag is set, it opens the community page.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.fragment_mine_home_dynamic.*

/**
 * @Package:        com.lorvivik.mwzs.ui.mine.home.dynamic
 * @Description:    我的动态
 */
class HomeDynamicFragment : BaseFragment() {

    companion object {
        /**
         * Must equal the position of the community title and of HomeDynamicTopicCmtFragment in
         * initView's lists; reordering those lists without changing this opens the wrong page.
         */
        private const val topicTabIndex = 2

        /**
         * Both flags default to false, which leaves the pager on its first page; they are passed
         * on only to the community fragment.
         */
        fun newInstance(memberId: String, toMoTanPost: Boolean = false, toMoTanCmt: Boolean = false) =
                HomeDynamicFragment().apply {
                    mMemberId = memberId
                    mToMoTanPost = toMoTanPost
                    mToMoTanCmt = toMoTanCmt
                }
    }

    private var mMemberId: String by argument()
    private var mToMoTanPost: Boolean by argument()
    private var mToMoTanCmt: Boolean by argument()

    override fun getLayoutId(): Int = R.layout.fragment_mine_home_dynamic

    override fun initView() {
        val gameCmtTitle = "游戏评论"
        val resourceCmtTitle = "资源评论"
        val topicTitle = "社区"
        // Listed in the same order as the fragments below (game, resource, community), so index 0
        // names the game page and index 2 the community page.
        val titles = listOf(gameCmtTitle, resourceCmtTitle, topicTitle)
        view_pager.adapter = CommonPagerAdapter(childFragmentManager, listOf<BaseLazyLoadFragment>(
            HomeDynamicGameCmtFragment.newInstance(mMemberId),
            HomeDynamicResourceCmtFragment.newInstance(mMemberId),
            HomeDynamicTopicCmtFragment.newInstance(mMemberId, mToMoTanPost, mToMoTanCmt)
        ), titles)
        // Runs after the adapter is set, so the tab layout is linked to a pager that already holds
        // all three pages.
        tab_layout.setupWithViewPager(view_pager)

        // Jumping to a post or comment opens the community tab
        if (mToMoTanCmt || mToMoTanPost) {
            view_pager.currentItem = topicTabIndex
        }
        // Receives the same titles list as the adapter, so these tabs name the pages in pager
        // order.
        MagicIndicatorHelper.addDynamicTabs(mActivity, tab_layout, titles)
    }

}
