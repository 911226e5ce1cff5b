/*
 * Shows a game library screen: a header grid of tags above a four-column grid of games that loads
 * page by page. Loading is chained: tags are fetched first, and the first game page is requested
 * only after they succeed, so a tag failure stops both. Pull-to-refresh and retry restart that
 * chain from the tags. The first-page and load-more requests share pageIndex, which advances only
 * after a non-empty page arrives. The header view is inflated once per fragment and detached from
 * the adapter when the view is destroyed.
 */
package com.lorvivik.game2333.ui.game.library

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.ui.game.tag.TagGameFilterListFragment2
import com.lorvivik.game2333.ui.main.GameLogoAdapter
import com.lorvivik.game2333.ui.search.SearchActivity2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView as ListLoadMoreView
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.mine.setting.SettingActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.ext.loadImage
import kotlinx.android.synthetic.main.fragment_game_lib2.*
import kotlinx.android.synthetic.main.header_game_library.view.*

// 游戏库
class MainGameLibFragment2 : BaseFragment() {

    private val gameAdapter = GameLogoAdapter("library_game")

    // Lazy, so the header inflates against recyclerView only when headerView is first read;
    // onDestroyView checks isInitialized on this holder.
    private val headerViewLazy = lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.header_game_library, recyclerView, false)
    }

    override val useLazyLoad: Boolean = true

    private val typeAdapter = object : BaseSingleItemAdapter<TagEntity>(R.layout.item_main_game_lib_type) {
        init {
            setOnItemClickListener { _, _, position ->
                with(FrgContainerTitleActivity) {
                    // Opens TagGameFilterListFragment2 in a titled container, with the tag name as
                    // the title and the tag id passed in as arguments.
                    mActivity.start(
                        TagGameFilterListFragment2::class.java.name,
                        data[position].tag_name,
                        TagGameFilterListFragment.createArgs(
                            data[position].tag_id
                        )
                    )
                }
                // The event name is 1-based: tapping the third tag (position 2) sends
                // "casual_rec_bq3".
                UmengStats.onEvent(mActivity, "casual_rec_bq" + (position + 1))
            }
        }

        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            helper.setText(R.id.text, item.tag_name)
                .loadImage(R.id.image, item.ly_thumb)
        }
    }

    private var pageIndex = 1

    private fun loadData() {
        loadTags()
    }

    private fun loadFirstPage() {
        // Reset before the request so a refresh always starts from page 1; the request lambda
        // reads pageIndex when it runs.
        pageIndex = 1
        load<PageEntity<GameItemEntity>> {
            showLoading = false
            onSuccess {
                refreshView.isRefreshing = false
                hideLoading()
                showFirstPage(it)
            }
            onError {
                refreshView.isRefreshing = false
                showError()
            }
            // This is the same call as in getMoreListData; only the current pageIndex differs.
            request { ApiClient.getInstance().getApiService().getTagGameList(pageIndex, "0", "0") }
        }
    }

    private fun getMoreListData() {
        load<PageEntity<GameItemEntity>> {
            showLoading = false
            onSuccess {
                appendPage(it)
            }
            onError {
                // pageIndex is left unchanged, so the next load-more asks for the same page again.
                gameAdapter.loadMoreFail()
            }
            request { ApiClient.getInstance().getApiService().getTagGameList(pageIndex, "0", "0") }
        }
    }

    private fun setTagList(entity: PageEntity<TagEntity>) {
        typeAdapter.setNewData(entity.list)
    }

    private fun showFirstPage(entity: PageEntity<GameItemEntity>) {
        // An empty first page keeps the previous list and leaves pageIndex where it was.
        if (!entity.list.isNullOrEmpty()) {
            gameAdapter.setNewData(entity.list)
            // Example: after page 1 loads with items, pageIndex becomes 2, which is the page that
            // load-more asks for next.
            pageIndex++
            gameAdapter.loadMoreComplete()
        }
        // Any has_more other than 1, including 0, ends further load-more.
        if (entity.has_more != 1) {
            gameAdapter.loadMoreEnd()
        }
    }

    private fun appendPage(entity: PageEntity<GameItemEntity>) {
        if (!entity.list.isNullOrEmpty()) {
            pageIndex++
            gameAdapter.addData(entity.list)
            gameAdapter.loadMoreComplete()
        } else {
            // An empty page ends loading even when has_more reports more pages.
            gameAdapter.loadMoreEnd()
        }
        if (entity.has_more != 1) {
            gameAdapter.loadMoreEnd()
        }
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        // Games show four per row, and the header added below sits above this grid.
        recyclerView.layoutManager = GridLayoutManager(mActivity, 4)
        recyclerView.adapter = gameAdapter
        gameAdapter.addHeaderView(headerView)
        // Each load-more request uses pageIndex as the last successful page left it.
        gameAdapter.setOnLoadMoreListener(::getMoreListData, recyclerView)
        refreshView.setOnRefreshListener {
            loadData()
        }
        gameAdapter.setLoadMoreView(ListLoadMoreView())

        // Sets the badge's starting state; later changes arrive through onEventBus.
        red_point.visibility = if (SLApp.getInstance().isShowRedPoint()) View.VISIBLE else View.INVISIBLE

        iv_download.setOnClickListener {
            DownloadManagerActivity.start(mActivity)
        }
        tv_search.setOnClickListener {
            SearchActivity2.start(mActivity)
        }
        iv_setting.setOnClickListener {
            SettingActivity.start(mActivity)
        }

        setupTypeList()
    }

    private fun setupTypeList() {
        // Tags show five per row inside the header.
        headerView.rv_type.apply {
            layoutManager = GridLayoutManager(mActivity, 5)
        }
        headerView.rv_type.adapter = typeAdapter
    }

    // 获取标签列表
    private fun loadTags() {
        load<PageEntity<TagEntity>> {
            showLoading = false
            onSuccess {
                setTagList(it)
                // Games are requested only here, after the tags succeed, so refresh and retry
                // always reload both lists in this order.
                loadFirstPage()
            }
            onError {
                showError()
                refreshView.isRefreshing = false
            }
            request { ApiClient.getInstance().getApiService().getTagList() }
        }
    }

    override val multiStateView: SimpleMultiStateView?
        get() = stateView

    override fun onRetry() {
        loadData()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isRedPointEvent()) {
            // The cast expects the event data of a red-point event to be a Boolean.
            red_point.visibility = if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
        }
    }

    private val headerView: View
        get() = headerViewLazy.value

    override val layoutId: Int
        get() = R.layout.fragment_game_lib2

    override fun onDestroyView() {
        // Checking isInitialized first means no header is inflated just to be removed. The lazy
        // header belongs to the fragment instance, so it is detached here, and initView adds the
        // same view again if the view is recreated.
        if (headerViewLazy.isInitialized()) {
            gameAdapter.removeHeaderView(headerViewLazy.value)
        }
        super.onDestroyView()
    }
}
