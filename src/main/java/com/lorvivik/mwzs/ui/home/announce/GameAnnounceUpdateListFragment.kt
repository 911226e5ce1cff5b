/*
 * Shows a paged list of announced and updated games in a pull-to-refresh RecyclerView, loaded
 * through getAnnounceUpdates. Loading more and pull-to-refresh keep separate page counters. More
 * pages are appended to the adapter, while refresh results are inserted at the top. Event bus
 * messages update a matching row in place. initView wires the listeners and initData issues the
 * first request.
 */
package com.lorvivik.mwzs.ui.home.announce

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVerticalLayoutManager
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.fragment_game_announce_update_list.*

class GameAnnounceUpdateListFragment : BaseFragment() {

    // Raised before each refresh, so the first refresh asks for page 1. It is never lowered when a
    // request fails.
    private var refreshPage = 0

    // Raised before a load-more and lowered again in onError when that load fails, so a retry asks
    // for the same page.
    private var page = 1

    private val isBTStore = argumentNullable<Boolean?>()

    // Reads and writes go through isBTStore. Only true sends isBT=1; null or false sends 0.
    var mIsBT: Boolean? by isBTStore

    private val adapter by lazy { AnnounceUpdateAdapter() }

    private val lazyLoad = true

    // Always true, since lazyLoad is a constant.
    override val eventBusEnabled: Boolean get() = lazyLoad

    override fun createStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun getLayoutId() = R.layout.fragment_game_announce_update_list

    override fun initData() {
        requestPage(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Only the first row whose id matches gameId is updated; the return leaves the method after
    // that match. The row is redrawn from the callback passed to setYyGame.
    override fun onEventBus(event: Event<Any>) {
        if (event.isYyGameEvent) {
            val eventData = event.eventData as YYEventData
            adapter.data.forEachIndexed { index, data ->
                if (data.id == eventData.gameId) {
                    data.setYyGame(eventData.isYY) {
                        adapter.notifyItemPartChanged(index)
                    }
                    return
                }
            }
        }
    }

    private fun loadMore() {
        page += 1
        requestPage(false)
    }

    private fun refresh() {
        refreshPage += 1
        requestPage(true)
    }

    private fun requestPage(isRefresh: Boolean = false) {
        // This local shadows the field, which is why the callbacks below reach the field through
        // this@GameAnnounceUpdateListFragment.
        val page = if (isRefresh) refreshPage else page
        val isBT = if (mIsBT == true) 1 else 0
        val showTipTag = if (isRefresh) 0 else 1
        launch<PageEntity<GameItemEntity>> {
            request { ApiManager.getInstance().userService.getAnnounceUpdates(page, isBT, showTipTag) }
            setUseCodeObserver(false)
            onError {
                text_view.setGone()
                refreshView.isRefreshing = false
                // A failed load-more past page 1 undoes the page increment. A failed first load or
                // refresh shows the empty view instead.
                if (!isRefresh && this@GameAnnounceUpdateListFragment.page > 1) {
                    this@GameAnnounceUpdateListFragment.page -= 1
                    adapter.loadMoreFail()
                } else {
                    showEmptyView()
                }
            }
            onSuccess {
                showContentView()
                if (isRefresh) {
                    // Pull-to-refresh puts the loaded items above the current list
                    text_view.setGone()
                    if (it.list.isNotEmpty()) {
                        // Inserting n items at 0 moves the old first row to index n. For example,
                        // 3 new items put it at index 3, which is the row notifyItemChanged
                        // redraws.
                        adapter.addData(0, it.list.toMutableList())
                        adapter.notifyItemChanged(it.list.size)
                        refreshView.isRefreshing = false
                        scrollListToTop()
                        text_view.setGone()
                    } else {
                        // An empty refresh result turns off pull-to-refresh for this view.
                        refreshView.isEnabled = false
                        showToast("没有更多内容了")
                    }
                } else {
                    // Page 1 replaces the adapter data and later pages append. hasMoreData then
                    // picks loadMoreEnd or loadMoreComplete.
                    if (this@GameAnnounceUpdateListFragment.page == 1) {
                        adapter.setNewData(it.list)
                    } else {
                        adapter.addData(it.list)
                    }
                    if (!it.hasMoreData) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                }
            }
        }
    }

    // Scrolls up by the height of clHome in the row at position 0. It does nothing if that row is
    // not laid out.
    private fun scrollListToTop() {
        (rv.layoutManager as? LinearLayoutManager)?.let {
            val view = it.findViewByPosition(0)
            view?.let {
                val clHome = view.findViewById<ConstraintLayout>(R.id.clHome)
                rv.smoothScrollBy(0, -clHome.height)
            }
        }
    }

    override fun initView() {
        refreshView.setOnRefreshListener { this.refresh() }
        rv.setVerticalLayoutManager()
        ViewUtils.disableChangeAnimations(rv)
        rv.adapter = adapter.apply {
            closeLoadAnimation()
            setOnLoadMoreListener({ loadMore() }, rv)
            // Opens GameDetailActivity with the id of the tapped item.
            setOnItemClickListener { _, _, position ->
                val it = data[position]
                GameDetailActivity.Launcher.start2(activity2, it.id)
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // text_view is hidden as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    text_view.setGone()
                }
            }
        })
    }
}
