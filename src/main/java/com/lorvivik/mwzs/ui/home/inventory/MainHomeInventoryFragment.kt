/*
 * Hosts the inventory page as a lazily loaded fragment. On first load it fetches topic types, puts
 * an "all" entry in front, and builds a ViewPager: the first page is an inventory sub-fragment and
 * every other page is a topic sub-fragment built from its type id. The fragments list is shared
 * state; the count, scroll-to-top and exposure helpers read it by pager index and cast by
 * position. firstLoad stays true until the tabs exist and gates exposure reports. The companion
 * helper interleaves topics and games into adapter rows.
 */
package com.lorvivik.mwzs.ui.home.inventory

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.entity.SpecialTopicTypeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.InventoryAdapterEntity
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.home.MainHomeFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.fragment_main_home_game_inventory.*

/**
 * @desc:游戏包库，包含全部游戏页及各专题分类页
 */
class MainHomeInventoryFragment : BaseLazyLoadFragment() {

    companion object {
        const val TAG = "GameInventoryFragment"

        /**
         * 生成列表内容：每轮先放入专题，再放入游戏，直到两者都取完
         * @param leftCount 每轮放入的游戏个数
         * @param rightCount 每轮放入的专题个数
         */
        fun buildWrapList(showCount: Boolean, wrapList: MutableList<InventoryAdapterEntity>,
                          gameIterator: Iterator<InventoryGameEntity>?, topicIterator: Iterator<SpecialTopicEntity>?,
                          leftCount: Int = 2, rightCount: Int = 2) {
            // Each round adds up to rightCount topics, then up to leftCount games; an empty or
            // null iterator adds nothing. With 5 topics, 3 games and the defaults, the rows run
            // T,T,G,G,T,T,G,T.
            while (gameIterator?.hasNext() == true || topicIterator?.hasNext() == true) {
                //首先放入专题
                (1..rightCount).forEach { _ ->
                    if (topicIterator?.hasNext() == true) {
                        // The first argument is 2 with showCount and 4 without; game rows use 1
                        // and 3, so all four cases stay distinct.
                        wrapList.add(InventoryAdapterEntity(
                                if (showCount) 2 else 4, null, null,
                                topicIterator.next(), false))
                    }

                }
                //然后放入游戏
                (1..leftCount).forEach { _ ->
                    if (gameIterator?.hasNext() == true) {
                        wrapList.add(InventoryAdapterEntity(
                                if (showCount) 1 else 3, null,
                                gameIterator.next(), null, false))
                    }

                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_home_game_inventory

    /**
     * tab页类型列表
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * 初次加载
     */
    private var firstLoad = true

    override val eventBusEnabled: Boolean = true

    override fun initView() {
    }

    override fun createStateView(): SimpleMultiStateView? = stateView

    /**
     * 从当前子页面获取数值，未加载时返回1
     */
    private fun countCurrentItems(): Int {
        // Index 0 is always the inventory page and every later index is a topic page, matching
        // populateTabs. The inventory page gives pageType and topic pages give spanCount; before
        // tabs exist, or when detached, the result is 1.
        return if (isAdded && fragments.isNotEmpty()) {
            if (view_pager.currentItem == 0) {
                val subFragment = fragments[view_pager.currentItem] as MainHomeInventorySubFragment
                subFragment.pageType
            } else {
                val subFragment = fragments[view_pager.currentItem] as MainHomeTopicSubFragment
                subFragment.spanCount
            }
        } else 1
    }

    /**
     * 当前子页面回到顶部
     */
    private fun refreshCurrentFragment() {
        if (!isAdded || fragments.isEmpty()) {
            return
        }
        if (view_pager.currentItem == 0) {
            val subFragment = fragments[view_pager.currentItem] as MainHomeInventorySubFragment
            subFragment.scrollToTop()
        } else {
            val subFragment = fragments[view_pager.currentItem] as MainHomeTopicSubFragment
            subFragment.backToTop()
        }
    }

    /**
     * 当前子页面的数值
     */
    val currentItemCount: Int get() = countCurrentItems()


    var pendingRefresh = false


    override fun onEventBus(event: Event<Any>) {
        // A main-tab click with data 0 refreshes only when the parent home fragment is on its wall
        // tab and the activity's home tab is selected. A home-tab click with data "3" refreshes
        // without further checks.
        if (event.isClickMainTabEvent) {
            if (event.eventData as Int == 0) {
                if (isParentHomeActive() && (mActivity as MainActivity).isHomeTabSelected()) {
                    refreshCurrentFragment()
                }
            }
        } else if (event.isClickHomeTabEvent) {
            if (event.eventData as String == "3") {
                refreshCurrentFragment()
            }
        }
    }

    /**
     * 获取列表当前位置
     */
    private fun getCurrentItemPosition(): Int {
        // Uses the same index-to-type mapping as countCurrentItems, and returns 0 before tabs
        // exist.
        return if (isAdded && fragments.isNotEmpty()) {
            if (view_pager.currentItem == 0) {
                val subFragment = fragments[view_pager.currentItem] as MainHomeInventorySubFragment
                subFragment.getLastVisibleItemPosition()
            } else {
                val subFragment = fragments[view_pager.currentItem] as MainHomeTopicSubFragment
                subFragment.getLastVisiblePosition()
            }
        } else 0
    }

    /**
     * 上报用户可见内容
     */
    private fun trackExposure() {
        val lastVisibleItemPosition = getCurrentItemPosition()
        // Negative positions are not reported. Otherwise the zero-based position is sent 1-based,
        // so position 4 is reported as "5".
        if (lastVisibleItemPosition >= 0) {
            this.trackFragmentEventData("Home_Inventory_Tab",
                hashMapOf("gameCollectionList_exposure_site" to (lastVisibleItemPosition + 1).toString()))
        }
    }

    /**
     * 上报曝光
     */
    fun trackExposureIfLoaded() {
        // Without this gate, the empty-fragments fallback of 0 would be reported as "1" before any
        // page exists.
        if (!firstLoad) {
            trackExposure()
        }
    }

    /**
     * 加载数据
     */
    override fun onLazyLoad() {
        loadTabTypes()
    }

    /**
     * 生成列表类型tab页内容
     */
    private fun populateTabs(list: MutableList<SpecialTopicTypeEntity>) {
        //添加首页
        list.add(0, SpecialTopicTypeEntity("0", "全部", "", "", "", "", ""))
        val titles = ArrayList<String>(list.size)
        // Clearing first keeps fragment indexes aligned with the new list if tabs are built again.
        fragments.clear()
        // The prepended "all" entry sits at index 0 and becomes the inventory page, so fragment
        // and title indexes follow list order.
        for ((index, it) in list.withIndex()) {
            if (index == 0) {
                val fragment = MainHomeInventorySubFragment().apply {
                    //埋点
                    pageName = "Home_Inventory_Tab"
                }
                fragments.add(fragment)
            } else {
                //其余分类展示对应的专题
                val fragment = MainHomeTopicSubFragment().apply {
                    arguments = MainHomeTopicSubFragment.newArgs(it.id)
                }
                fragments.add(fragment)
            }
        }
        for (it in list) {
            titles.add(it.classify_name)
        }
        //绑定控件与fragment
        view_pager.adapter = CommonPagerAdapter(childFragmentManager, fragments, titles)
        // addSpecialTopicTabs runs after the tabs exist and gets the same list, with "all" at
        // index 0.
        tabLayout.setupWithViewPager(view_pager)
        TabLayoutUtils.addSpecialTopicTabs(mActivity, tabLayout, list)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                this@MainHomeInventoryFragment.trackFragmentEventData("Home_Inventory_Tab",
                    hashMapOf("basicFunction" to "专题分类栏-点击"))
            }
        })
        // This is reached on both the success and error paths, so exposure reports are allowed
        // from here on.
        firstLoad = false
    }

    /**
     * 加载专题数据类型
     */
    private fun loadTabTypes() {
        hideProgress()
        disposables.add(ApiManager.getInstance().userService
            .getSpecialTopicTypes()
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : DataObserver<List<SpecialTopicTypeEntity>>() {
                override fun onData(data: List<SpecialTopicTypeEntity>) {
                    super.onData(data)
                    showContentView()
                    // The cast relies on the delivered list being mutable, because populateTabs
                    // inserts into it.
                    populateTabs(data as MutableList<SpecialTopicTypeEntity>)
                }

                override fun onError(e: Throwable) {
                    // On failure, tabs are built from an empty list, which leaves only the "all"
                    // page; showContentView is not called.
                    populateTabs(mutableListOf())
                }
            })
        )
    }

    /**
     * 查询父级首页的状态
     */
    private fun isParentHomeActive(): Boolean {
        val parentFragment = parentFragment
        // Any parent other than the home fragment counts as inactive, so main-tab clicks then do
        // nothing.
        return if (parentFragment is MainHomeFragment) {
            parentFragment.isWallTab()
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstLoad) {
            trackExposure()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
