/*
 * Shows one topic tag's special-topic list in a pull-to-refresh RecyclerView, fetching page 1
 * lazily and further pages when the list nears its end. refreshData resets currentPage to 1 and
 * replaces the adapter rows, while loadMore moves currentPage forward before its request and moves
 * it back if that request fails. Both paths hand each page to bindInventory, which wraps it as an
 * InventoryZipEntity and turns it into adapter rows. A scroll listener keeps a running
 * scrollOffset that feeds spanCount and the grandparent MainHomeFragment; backToTop reads
 * spanCount and resets the offset.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.InventoryAdapterEntity
import com.lorvivik.mwzs.entity.inventory.InventoryEntity
import com.lorvivik.mwzs.entity.inventory.InventoryListEntity
import com.lorvivik.mwzs.entity.inventory.InventoryZipEntity
import com.lorvivik.mwzs.ext.RequiredFragmentArgument
import com.lorvivik.mwzs.ext.getScreenWidth
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.home.MainHomeFragment
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.activity_base_list.*

class MainHomeTopicSubFragment : BaseLazyLoadFragment() {

    // Lets the first onScrolled callback only add to the offset, without reporting to
    // MainHomeFragment or changing spanCount.
    private var hasScrolled = false

    companion object {
        const val TAG = "MainHomeTopicSubFragment"
        fun newArgs(topicTagId: String): Bundle = bundleOf(
            "mTopicTagId" to topicTagId
        )
    }

    // Read from the fragment arguments by property name
    private val mTopicTagId: String by RequiredFragmentArgument()

    // Running sum of vertical scroll deltas; only backToTop resets it, so a pull-to-refresh keeps
    // the old value.
    private var scrollOffset = 0

    private val adapter by lazy { MainInventoryAdapter() }

    override fun getLayoutId() = R.layout.activity_base_list

    override val eventBusEnabled = true

    override fun createStateView() = stateView

    override fun onRetry() {
        refreshData()
    }

    // Written only by the scroll listener (2 once the offset reaches the screen width, otherwise
    // 1) and read by backToTop to decide whether to log an analytics event.
    var spanCount: Int = 1
        set(value) {
            field = value
        }

    private var currentPage = 1

    // Returns false, so initView always takes the LinearLayoutManager branch and buildWrapList
    // always gets false.
    private fun isGridLayout(): Boolean {
        return false
    }

    // Uses the last completely visible item and subtracts loadMoreViewCount when that index falls
    // outside the data. For example, with 10 rows, index 10 and one load-more view, it returns 9;
    // with no linear manager or no visible item it returns -1 minus that count.
    fun getLastVisiblePosition(): Int {
        val position: Int
        position = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: -1
        return if ( position >= 0 && position < adapter.data.size) position else {
            position - adapter.loadMoreViewCount
        }
    }

    override fun initView() {
        refreshView.setOnRefreshListener {
            refreshData()
        }
        if (isGridLayout()) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.addItemDecoration(SpacesItemDecoration(5, 0))
        } else {
            recyclerView.layoutManager = LinearLayoutManager(activity2)
            recyclerView.addItemDecoration(SpacesItemDecoration(0, 0))
        }
        ViewUtils.disableRecyclerChangeAnimations(recyclerView)
        recyclerView.adapter = adapter
        // The adapter calls loadMore when scrolling reaches the end, until bindInventory calls
        // loadMoreEnd.
        adapter.setOnLoadMoreListener({ loadMore() }, recyclerView)
        adapter.setLoadMoreView(NoMoreLoadMoreView())
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset is added before the first-call check, so the skipped first delta
                // still counts.
                scrollOffset += dy
                if (!hasScrolled) {
                    hasScrolled = true
                    return
                }
                (parentFragment?.parentFragment as? MainHomeFragment)?.handleWallTabScroll(scrollOffset)
                // For example, with a screen width of 1080 and an offset of 1200, spanCount
                // becomes 2.
                spanCount = if (scrollOffset >= getScreenWidth()) 2 else 1
            }
        })
    }

    override fun onLazyLoad() {
        refreshData()
    }

    private fun refreshData() {
        // Posts the refresh event before the page counter is reset and the request starts.
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
        currentPage = 1
        addDisposable(ApiManager.getInstance().userService
                .getSpecialTopicList(mTopicTagId,currentPage, 1)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribeWith(object : DataObserver<PageEntity<SpecialTopicEntity>>() {

                    override fun onData(data: PageEntity<SpecialTopicEntity>) {
                        super.onData(data)
                        refreshView.isRefreshing = false
                        // An empty first page shows the empty state instead of clearing the
                        // adapter rows.
                        if (data.list.isEmpty()) {
                            showEmptyView()
                        } else {
                            showContentView()
                            // Game-list and inventory slots are null, so only special_list
                            // produces rows.
                            bindInventory(InventoryZipEntity(
                                null,InventoryEntity(null, InventoryListEntity(data.list,data.total,data.has_more))),false
                            )
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        showErrorView()
                        refreshView.isRefreshing = false
                    }
                }))
    }

    private fun loadMore() {
        // The page is raised before the request so that the request reads the new value; onError
        // lowers it again, so a retry asks for the same page.
        currentPage += 1
        LogUtils.d(TAG, "mCurrPage=$currentPage")
        launch<PageEntity<SpecialTopicEntity>> {
            showLoading(false)
            onSuccess {
                bindInventory(InventoryZipEntity(null,
                        InventoryEntity(null, InventoryListEntity(it.list,it.total,it.has_more))), true)
            }
            onError {
                currentPage -= 1
                refreshView.isRefreshing = false
                adapter.loadMoreFail()
            }
            request {
                ApiManager.getInstance().userService
                        .getSpecialTopicList(mTopicTagId,currentPage, 1)
            }
        }
    }

    private fun bindInventory(data: InventoryZipEntity, isLoadMore: Boolean = false) {
        val datas = ArrayList<InventoryAdapterEntity>()
        // The game-list iterator is always null here, so rows come only from the special-topic
        // iterator.
        MainHomeInventoryFragment.buildWrapList(isGridLayout(),datas, data.body.al_game_list?.list?.iterator(),data.body.special_list?.list?.iterator())
        if (isLoadMore) {
            adapter.addData(datas)
            adapter.loadMoreComplete()
        } else {
            adapter.setNewData(datas)
        }
        // Loading stops only when has_more is exactly 0. A null special_list or any other value
        // leaves loading enabled.
        if (data.body.special_list?.has_more == 0) {
            adapter.loadMoreEnd()
        }
    }

    /**
     * 接收创建游戏单成功、登录及退出登录事件
     */
    override fun onEventBus(event: Event<Any>) {
        when {
            // A newly created inventory is picked up by reloading from page 1.
            event.isCreateInventorySuccessEvent -> {
                refreshData()
            }
            event.isLoginSuccess || event.isLogout -> {
                // After a login or logout, the rows are rebound from the current data without a
                // network request.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun backToTop() {
        // Returns early while the fragment is detached, when requireContext and the views are not
        // available.
        if (!isAdded) {
            return
        }
        // Resets the offset so later scroll deltas count from the top again.
        scrollOffset = 0
        val isGrid = spanCount == 1
        recyclerView.scrollToPosition(0)
        // The analytics event is sent only when spanCount is not 1, that is, after the list was
        // scrolled past a screen width.
        if (!isGrid) {
            UmengHelper.onEventWithData(requireContext(),"main_tab_back_to_top", mapOf("name" to "首页_游戏单"))
        }
    }
}
