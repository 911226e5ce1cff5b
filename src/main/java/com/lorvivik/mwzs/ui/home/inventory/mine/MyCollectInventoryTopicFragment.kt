/*
 * Shows the user's collected inventories as one paged list that mixes topic rows and game rows,
 * loaded lazily on first display. refreshData resets to page 1 and replaces the adapter contents.
 * loadMoreData moves to the next page and appends to the list. Both share the pages counter and
 * the adapter. Event-bus messages reload the list after login or a new collection, and remove a
 * game row in place when it is uncollected.
 */
package com.lorvivik.mwzs.ui.home.inventory.mine

import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.event.CollectInventoryData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.CollectInventoryEntity
import com.lorvivik.mwzs.entity.inventory.InventoryAdapterEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.home.inventory.MainInventoryAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import kotlinx.android.synthetic.main.activity_base_list.*

class MyCollectInventoryTopicFragment : BaseLazyLoadFragment() {
    // Page sent with the next request. Refresh resets it to 1. Load-more raises it before
    // requesting and lowers it again on failure.
    private var pages = 1
    private val adapter: MainInventoryAdapter by lazy { MainInventoryAdapter() }

    // Topics from a response are added before its games, so within each page topic rows come
    // first. Type 4 marks a topic row and type 3 a game row for the adapter.
    private fun setInventoryData(entity: CollectInventoryEntity, isLoadMore: Boolean = false) {
        val list = mutableListOf<InventoryAdapterEntity>()
        entity.special_list?.list?.forEach { list.add(InventoryAdapterEntity(4, topic = it)) }
        entity.algame_list?.list?.forEach { list.add(InventoryAdapterEntity(3, game = it)) }
        if (isLoadMore) {
            adapter.run {
                addData(list)
                loadMoreComplete()
            }
        } else {
            adapter.setNewData(list)
        }
        // Paging ends only when both lists report has_more == 0. If either list is missing, the
        // safe call yields null, the comparison is false, and load-more stays open.
        if (entity.algame_list?.has_more == 0 && entity.special_list?.has_more == 0) {
            adapter.loadMoreEnd()
        }
    }

    override val eventBusEnabled: Boolean
        get() = true

    override fun createStateView(): SimpleMultiStateView? = view?.findViewById(R.id.stateView)

    override fun onRetry() {
        refreshData()
    }

    override fun initView() {
        refreshView.setOnRefreshListener { refreshData() }
        recyclerView.run {
            setBackgroundColor(getColorRes(R.color.common_bg))
            layoutManager = LinearLayoutManager(mActivity)
            adapter = this@MyCollectInventoryTopicFragment.adapter
        }
        adapter.setOnLoadMoreListener({ loadMoreData() }, recyclerView)
        adapter.setLoadMoreView(NoMoreLoadMoreView())
    }

    private fun refreshData() {
        pages = 1
        requestData<CollectInventoryEntity> {
            useCodeObserver = false
            onSuccess {
                refreshView.isRefreshing = false
                // Empty only when both lists came back present and empty
                if (it.algame_list?.list?.isEmpty() == true && it.special_list?.list?.isEmpty() == true) {
                    showEmptyView()
                } else {
                    showContentView()
                    setInventoryData(it)
                }
            }
            onError {
                refreshView.isRefreshing = false
                showErrorView()
            }
            api { ApiManager.instance.inventoryApi.getCollectInventory(pages) }
        }
    }

    private fun loadMoreData() {
        // The counter is raised before the request so the api lambda reads the new page. onError
        // lowers it, so the next attempt asks for the same page again.
        pages++
        requestData<CollectInventoryEntity> {
            useCodeObserver = false
            onSuccess { setInventoryData(it, true) }
            onError {
                refreshView.isRefreshing = false
                pages--
                adapter.loadMoreFail()
            }
            api { ApiManager.instance.inventoryApi.getCollectInventory(pages) }
        }
    }

    override fun onLazyLoad() {
        refreshData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    // Login reloads the list. Logout only shows the progress state, and a collect or uncollect
    // event updates the list.
    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess) {
            refreshData()
        } else if (event.isLogout) {
            showProgress()
        } else if (event.isCollectInventory) {
            // The cast assumes every collect-inventory event carries CollectInventoryData.
            val collectData = event.eventData as CollectInventoryData
            if (!collectData.isCollect) {
                // Only the first row whose game id matches is removed. Topic rows have no game, so
                // they never match here. Once the last row is gone, the empty view is shown.
                adapter.data.firstOrNull { it.game?.id == collectData.id }?.let {
                    var index = adapter.data.indexOf(it)
                    adapter.remove(index)
                    if (adapter.data.isEmpty()) {
                        showEmptyView()
                    }
                }
            } else {
                // A newly collected inventory is not inserted locally. The whole list is reloaded
                // from page 1.
                refreshData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = MyCollectInventoryTopicFragment()
    }
}
