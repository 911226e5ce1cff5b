/*
 * Hosts two forum pages in a view pager under a tab indicator: CommunityForumFragment first and
 * AllPostListFragment second, with the titles in the same order and drawn at a text size of 14.
 */
package com.lorvivik.mwzs.ui.home.post

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.home.community.CommunityForumFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_base_tab.*

/**
 * 魔坛：首页（我的关注、话题分类、热门帖子）和全部帖子两页
 * 由首页 banner、广告页和年度总结跳转进入
 */
class MoTanActivity : BaseActivity() {

    override val contentLayoutEnabled: Boolean = true

    override fun getLayoutId() = R.layout.activity_base_tab

    override fun initView() {
        setTitleText("魔坛")
        // The titles follow the fragment order.
        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, listOf(CommunityForumFragment(), AllPostListFragment()))
        MagicIndicatorHelper.setupCharSeqWithOffset(this, indicator, view_pager, listOf("首页", "全部"), 14f)
    }
}
