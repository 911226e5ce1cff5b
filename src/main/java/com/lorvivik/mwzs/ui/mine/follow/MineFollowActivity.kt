/*
 * Hosts five pages of things the user follows in a ViewPager with a tab indicator: games,
 * resources, makers, community topics and users. start passes the tab to open as an intent extra,
 * which the activity reads through a delegate that defaults to the first tab. initView builds the
 * pager first, then binds the indicator to it, and only then selects the starting tab.
 */
package com.lorvivik.mwzs.ui.mine.follow

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.ext.intentExtraOrDefault
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.mine.collect.MineCollectGameFragment
import com.lorvivik.mwzs.ui.mine.collect.MineCollectGameTopicFragment
import com.lorvivik.mwzs.ui.mine.collect.MineCollectResFragment
import com.lorvivik.mwzs.ui.mine.home.FollowUserListActivity
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_base_tab.*

class MineFollowActivity : BaseActivity() {

    companion object Launcher {
        const val DEFAULT_TAB = 0

        fun start(context: Context, position: Int) {
            val intent = Intent(context, MineFollowActivity::class.java)
            // The extra key is the name of the mPosition property, so the sender and the reader
            // use the same string.
            intent.putExtra(MineFollowActivity::mPosition.name, position)
            context.startActivity(intent)
        }
    }


    override val contentLayoutEnabled = true
    private val mPosition: Int? by intentExtraOrDefault(DEFAULT_TAB)
    override fun initView() {
        setToolbarTitle("我的关注")
        findViewById<ViewPager>(R.id.view_pager).apply {
            // Fragment order must match the title list below. Index 4 is the user list for the
            // current user's id, with its divider title hidden.
            adapter = CommonPagerAdapter(supportFragmentManager, listOf(
                    MineCollectGameFragment(),MineCollectResFragment(),MineFollowMakerFragment(),MineCollectGameTopicFragment(),
                    FollowUserListActivity.newInstance(UserManager.getInstance().user.id, showDivTitle = false)
            ))
        }
        MagicIndicatorHelper.setupCharSeqWithOffset(mActivity, indicator, view_pager, listOf("游戏", "资源","厂商", "社区","用户"), 14f)

        // A null position falls back to tab 0. For example, start(context, 3) opens the community
        // tab.
        findViewById<ViewPager>(R.id.view_pager).currentItem = mPosition?:0

    }

    override fun getLayoutId() = R.layout.activity_base_tab
}
