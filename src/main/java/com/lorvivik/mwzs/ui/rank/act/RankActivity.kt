/*
 * Shows a ranking screen where a five-column grid of tabs and a ViewPager stay in step, with one
 * GameRankListFragment2 page for each tab. initView fills tabs and attaches tabAdapter, and it
 * must do so before setupViewPager runs. Tab clicks and page swipes both go through
 * updateTabSelection, which moves the pager, marks one tab selected and refreshes the grid. The
 * first tab shown is the one whose type matches the rank_child_type extra passed by start. When no
 * tab matches, indexOfFirst returns -1 and coerceAtLeast(0) falls back to the first tab.
 */
package com.lorvivik.mwzs.ui.rank.act

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.RankTabEntity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.rank.game.GameRankListFragment2
import com.lorvivik.mwzs.ui.rank.parent.RankTabContract
import com.lorvivik.mwzs.ui.rank.parent.RankTabPresenterImpl
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import kotlinx.android.synthetic.main.activity_rank.*

/**
 * 排行榜页面
 */
class RankActivity : BaseMVPActivity<RankTabContract.RankTabPresenter>(), RankTabContract.RankTabView {

    /** TAB 集合 */
    private lateinit var tabs: List<RankTabEntity>
    // Defaults to -1 when the intent lacks the extra, and is read on first access.
    private val rankTypeArg by lazy {
        intent.getIntExtra(EXTRA_RANK_TYPE, -1)
    }
    // Tab type to preselect, defaulting to 0; it is compared as a string against
    // RankTabEntity.type.
    private val rankChildType by lazy {
        intent.getIntExtra(EXTRA_RANK_CHILD_TYPE, 0)
    }
    // Created lazily on first use in initView, with the click listener attached at creation.
    private val tabAdapter by lazy { TabAdapter().apply { setOnItemClickListener(::onTabItemClick) } }

    override fun getLayoutId() = R.layout.activity_rank



    override fun initView() {
        iv_left.setOnClickListener(::onBackClick)
        // tabs is lateinit, so it must be assigned here before setupViewPager or
        // updateTabSelection index into it.
        tabs = RankTabEntity.mainRanTabs
        rv_tab.layoutManager = GridLayoutManager(mActivity, 5)
        rv_tab.addItemDecoration(CommonItemDecoration(12,8,12))
        rv_tab.adapter = tabAdapter
        tabAdapter.setNewData(tabs)
        setupViewPager()

    }

    override fun createPresenter(): RankTabContract.RankTabPresenter = RankTabPresenterImpl()


    /** 创建 Pager */
    fun setupViewPager() {
        val rankTabFragments = mutableListOf<Fragment>()

        // Fragments are added in tab order, so a pager page index always equals its tab index.
        tabs.forEach { rankTab ->
            rankTabFragments.add(GameRankListFragment2.newInstance(rankTab))
        }

        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, rankTabFragments)
        view_pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Keeps the tab grid in step when the user swipes between pages.
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })


        // 判断显示为哪一个Fragment
        updateTabSelection( tabs.indexOfFirst { it.type ==  rankChildType.toString() }.coerceAtLeast(0)  )


        // Called last, after the pages and the initial tab are in place.
        showContentView()
    }

    /**
     * 改变 TAB 项选择状态
     */
    private fun updateTabSelection(index: Int) {
        // The index must lie within tabs; an empty tabs list would make tabs[index] throw even for
        // 0.
        view_pager.currentItem = index
        // Clearing every flag before setting one leaves exactly one tab selected.
        tabs.forEach { it.selected = false }
        tabs[index].selected = true
        // Refreshes the whole grid because the previously selected tab could be any row.
        tabAdapter.notifyDataSetChanged()
    }


    /**
     * RecyclerView 中 Tab 点击事件
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onTabItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        updateTabSelection(position)
        view_pager.currentItem = position
    }

    override fun getStateView(): SimpleMultiStateView = stateView

    fun onEmptyState() {}


    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View) {
        finish()
    }

    companion object {
        /** 排行页面类型 */
        const val EXTRA_RANK_TYPE = "rank_type"
        /** 需选中的 tab 类型 */
        const val EXTRA_RANK_CHILD_TYPE = "rank_child_type"
        var currentRankType = 0

        /**
         * 跳转到排行榜
         */
        @JvmStatic
        fun start(context: Context, rankType: Int, rankChildType: Int) {
            // Both extras are ints, which rankTypeArg and rankChildType read back with their
            // defaults.
            context.startActivity(
                Intent(context, RankActivity::class.java)
                    .putExtra(EXTRA_RANK_TYPE, rankType)
                    .putExtra(EXTRA_RANK_CHILD_TYPE, rankChildType)
            )
        }
    }

}
