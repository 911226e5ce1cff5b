/*
 * Builds a tabbed ranking screen from the RankTabEntity passed to newInstance: every entry in
 * entity.up_top becomes one pager page and one tab title, in the same order. initView picks the
 * starting tab by matching each entry's type against the shared selectedType. Later event-bus
 * messages can switch tabs by type. Selecting a page whose type is modType reports a "mod_list"
 * event.
 */
package com.lorvivik.mwzs.ui.rank.up

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.RankTabEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonStateAdapter
import com.lorvivik.mwzs.utils.TabIndicatorHelper
import kotlinx.android.synthetic.main.fragment_up_hot_rank.*

class UpHotRankFragment : BaseFragment() {

    // selectedType lives on the companion, so every instance shares it, and it is read only when
    // initView runs.
    companion object {

        private const val entityKey = "key_entity"

        const val masterType = "7"
        const val otherType = "8"
        const val modType = "1"

        //默认选中的标签类型
        var selectedType = "0"

        fun newInstance(tabEntity: RankTabEntity) = UpHotRankFragment().apply {
            arguments = bundleOf(entityKey to tabEntity)
        }
    }

    // The cast is non-null, so reading this in an instance made without newInstance throws.
    private val entity: RankTabEntity by lazy {
        arguments?.getSerializable(entityKey) as RankTabEntity
    }

    private val lazyLoad = true

    override val eventBusEnabled get() = lazyLoad

    override fun initView() {

        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()

        var selectedPosition = 0
        // Titles and fragments are added at the same index, so page i matches up_top[i]. For
        // example, types ["7","1","8"] give a master list, a game list with "mod_list" and a game
        // list with "".
        entity.up_top.forEachIndexed { index, moWanTabEntity ->
            titles.add(moWanTabEntity.name)
            if (moWanTabEntity.type == masterType) fragments.add(UpMasterRankListFragment()) else fragments.add(
                UpGameRankListFragment.getInstance(
                    moWanTabEntity.type,
                    if (moWanTabEntity.type == modType) "mod_list" else ""
                )
            )
            // When several entries match, the last one wins; when none match, the pager starts at
            // page 0.
            if (moWanTabEntity.type == selectedType) {
                selectedPosition = index
            }
        }

        view_pager.adapter = CommonStateAdapter(childFragmentManager, fragments, titles)
        tab_layout.setupWithViewPager(view_pager)
        view_pager.offscreenPageLimit = 3
        TabIndicatorHelper.initTabLayout(getMContext(), tab_layout, titles)
        // This runs before the page listener is added, so the starting page never triggers the
        // mod_list event.
        view_pager.setCurrentItem(selectedPosition)
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The page position indexes up_top directly because the pages were built in that
                // same order.
                if (entity.up_top[position].type == modType) {
                    UmengStats.onEvent(getMContext(), "mod_list")
                }
            }
        })
    }

    override fun onEventBus(event: Event<Any>) {
        // eventData must be a String type here, or the cast throws. Every matching tab is selected
        // in turn, so the last match ends up shown.
        if (event.isToMainRankEvent) {
            val type = event.eventData as String

            entity.up_top.forEachIndexed { index, moWanTabEntity ->
                if (moWanTabEntity.type == type) {
                    view_pager.setCurrentItem(index)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_hot_rank
    }

}
