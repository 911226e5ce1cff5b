/*
 * Builds a tabbed pager of rank lists from a tab entity, adding one page for each son entry whose
 * type maps to a list fragment. The start tab comes from the target type in the arguments, or else
 * from the shared rankType. pageTypes is kept parallel to the pages, so later events can turn a
 * type back into a page index. When an event carrying a type arrives, the pager switches to the
 * matching page.
 */
package com.lorvivik.mwzs.ui.rank.child

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.rank.MainRankTabEntity
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.rank.game.GameRankListFragment
import com.lorvivik.mwzs.ui.rank.up.UpGameRankListFragment
import com.lorvivik.mwzs.ui.rank.up.UpRankListFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.fragment_mowan_rank.*

/**
 * @describe: 游戏排行榜列表
 */

class MainRankChildFragment : BaseFragment() {
    override val eventBusEnabled: Boolean = true
    // The cast is not a safe cast, so the arguments must hold a MainRankTabEntity under
    // KEY_ENTITY.
    private val entity by lazy { arguments?.getSerializable(KEY_ENTITY) as MainRankTabEntity }
    // -1 when the key is absent or no target was given; newInstance defaults to -1.
    private val targetRankType by lazy {
        arguments?.getInt(KEY_RANK_TYPE, -1)
    }
    // The son types that got a page, in page order.
    private val pageTypes = mutableListOf<String?>()

    override fun getLayoutId() = R.layout.fragment_mowan_rank

    override fun initData() {
        val titles = mutableListOf<String>()
        val fragments = mutableListOf<Fragment>()
        var targetTab = 0
        // Cleared so that running initData again does not leave stale types that no longer line up
        // with the new pages.
        pageTypes.clear()
        entity.son?.run {
            forEachIndexed { index, data ->
                // Types outside the handled set get no page and no title.
                val fragment = createRankFragment(data.type, index)
                if (fragment != null) {
                    titles.add(data.name.toString())
                    fragments.add(fragment)
                    pageTypes.add(data.type)
                    // 未指定目标类型时使用最近记录的排行榜类型
                    if (if (targetRankType == -1) rankType == data.type else targetRankType.toString() == data.type) {
                        // This is a page index, not a son index: for son types "1", "5", "7", the
                        // "5" entry is skipped, so "7" becomes tab 1.
                        targetTab = fragments.size - 1
                    }
                }
            }
        }
        // Each page was created with its son index, so BaseRankListFragment finds its own entry
        // through that index.
        view_pager.adapter = CommonPagerAdapter(childFragmentManager, fragments, titles)
        tab_layout.setupWithViewPager(view_pager)
        // Set after the adapter is attached; it stays 0 when no entry matches.
        view_pager.currentItem = targetTab
        // Custom tab views are applied after setupWithViewPager, with the same titles as the
        // adapter.
        MagicIndicatorHelper.addSimpleTabs(mActivity, tab_layout, titles)
    }

    // The position argument is the index in entity.son, which can differ from the page index.
    private fun createRankFragment(type: String?, position: Int): Fragment? {
        return when (type) {
            "1", "2", "3", "6", "18" -> {
                GameRankListFragment.newInstance(position, entity)
            }
            "7" -> {
                UpRankListFragment.newInstance(position, entity)
            }
            "8", "9" -> {
                UpGameRankListFragment.newInstance(position, entity)
            }
            else -> null
        }
    }

    override fun initView() {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                // The gradient is hidden while the app bar is fully expanded and shown once the
                // bar starts to collapse.
                verticalOffset == 0 -> view_gradient.setInvisible()
                Math.abs(verticalOffset) <= appBarLayout.totalScrollRange -> view_gradient.setVisible()
                else -> view_gradient.setInvisible()
            }
        })
    }


    override fun onEventBus(event: Event<Any>) {
        if (event.isToMainRankEvent) {
            // Only String event data is accepted here; a type with no page leaves the current page
            // as it is.
            val eventData = event.eventData as String
            pageTypes.forEachIndexed { index, type ->
                if (type == eventData) {
                    view_pager.currentItem = index
                }
            }
        }
    }

    companion object {
        const val KEY_ENTITY = "key_entity"
        const val KEY_RANK_TYPE = "key_target_rank_type"

        /**
         * @param tabEntity 数据实体对象
         * @param targetRankType 目标排行榜类型
         * @return 排行榜列表Fragment
         */
        fun newInstance(tabEntity: MainRankTabEntity, targetRankType: Int = -1) = MainRankChildFragment().apply {
            arguments = bundleOf(KEY_ENTITY to tabEntity, KEY_RANK_TYPE to targetRankType)
        }

        /**
         * Shared by all instances and read only when no target type was given; its default "0"
         * matches none of the handled types.
         */
        var rankType = "0"
    }
}
