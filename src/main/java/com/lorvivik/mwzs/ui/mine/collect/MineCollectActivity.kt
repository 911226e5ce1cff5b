/*
 * Shows four collection lists (games, topics, game lists, resources) as pages of a tabbed pager.
 * start() stores the tab index under the "mPosition" extra, the delegated property reads it back,
 * and initView selects that page after wiring the pager and the indicator.
 */
package com.lorvivik.mwzs.ui.mine.collect

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.intentExtraOrDefault
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_base_tab.*

class MineCollectActivity : BaseActivity() {

    // Filled from the "mPosition" extra that start() writes, with 0 as the default when the extra
    // is missing.
    private val mPosition: Int? by intentExtraOrDefault(0)

    companion object {

        fun start(context: Context, position: Int) {
            val intent = Intent(context, MineCollectActivity::class.java)
            intent.putExtra("mPosition", position)
            context.startActivity(intent)
        }
    }
    override val contentLayoutEnabled: Boolean
        get() = true


    override fun initView() {
        setToolbarTitle("我的收藏")
        // The order of these fragments must match the order of the titles passed to the indicator
        // below, because a tab at index i selects page i.
        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, listOf(MineCollectGameFragment(), MineCollectTopicFragment(),MineCollectInventoryFragment.newInstance(),  MineCollectResFragment()))

        MagicIndicatorHelper.setupCharSeqWithOffset(activityContext, indicator, view_pager,  listOf("游戏", "专题","游戏单","资源"), 14f)

        // A null position falls back to the first page, the game list.
        view_pager.currentItem = mPosition ?: 0
    }

    override fun getLayoutId() = R.layout.activity_base_tab
}
