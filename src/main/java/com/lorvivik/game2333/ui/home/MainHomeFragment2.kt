/*
 * Builds a home screen whose RecyclerView shows a header (banner, category grid, horizontal
 * recommendation rows and today's update count) above a paged four-column game grid. Loading is
 * chained: requestIndexData fetches the header data and, only when that succeeds,
 * loadRecommendPage fetches the first grid page. After that, loadMorePage fetches further pages
 * whenever the grid adapter asks for more. pageIndex is shared by both grid loaders and always
 * holds the number of the next page to request. Pull-to-refresh, initData and onLoadStart all
 * restart the chain through reloadIndexData, and header clicks also send UmengStats events.
 */
package com.lorvivik.game2333.ui.home

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.entity.IndexEntity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.game2333.ui.home.more.RecommendGameListFragment2
import com.lorvivik.game2333.ui.home.today.TodayNewGameListFragment2
import com.lorvivik.game2333.ui.main.GameLogoAdapter
import com.lorvivik.game2333.ui.main.MainActivity2
import com.lorvivik.game2333.ui.search.SearchActivity2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.constant.AppConstants
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.loadImage as loadImageUrl
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView as CustomLoadMoreView
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.ApkUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils
import com.lorvivik.mwzs.utils.SpanBuilder
import com.to.aboomy.banner.ScaleInTransformer
import kotlinx.android.synthetic.main.fragment_main_home2.*
import kotlinx.android.synthetic.main.header_home2.view.*
import kotlinx.android.synthetic.main.item_banner2.view.*

class MainHomeFragment2 : BaseFragment() {

    // The header is inflated with recyclerView as its parent but not attached, so it gets
    // RecyclerView layout params. Because it is lazy, it is inflated once and reused across
    // reloads. The first access must come after the fragment's view exists, because the synthetic
    // recyclerView is read here.
    private val headerViewLazy by lazy {
        LayoutInflater.from(appActivity).inflate(R.layout.header_home2, recyclerView, false)
    }

    private fun getHeaderView() = headerViewLazy

    private val logoAdapter = GameLogoAdapter("sy_select_game")

    // This is the single entry for refresh, first load and onLoadStart. It reloads the header,
    // which then reloads the grid.
    private fun reloadIndexData() {
       requestIndexData()
    }

    // Loads the first page of the game list below the header
    private fun loadRecommendPage() {
        // Resetting to 1 lets a refresh restart paging. bindPageEntity moves the counter on to 2
        // if page 1 has items.
        pageIndex = 1

        load<PageEntity<GameItemEntity>> {
            showLoading2 = false
            onSuccess {
                // The refresh spinner is stopped here, not in requestIndexData's success branch,
                // so it stays visible until both header and grid have loaded.
                refreshView.isRefreshing = false
                hideLoading()
                this@MainHomeFragment2.bindPageEntity(it)
            }
            onError {
                showError()
                refreshView.isRefreshing = false
            }
            request {
                ApiClient.getInstance().getApi().getGameList(pageIndex)
            }
        }
    }

    // This uses the current pageIndex without resetting it. For example, after page 1 bound items,
    // pageIndex is 2, so page 2 is fetched. If page 2 has items, pageIndex becomes 3.
    private fun loadMorePage() {
        load<PageEntity<GameItemEntity>> {
            showLoading2 = false
            onSuccess {
                if (!it.list.isNullOrEmpty()) {
                    pageIndex++
                    logoAdapter.addData(it.list)
                    logoAdapter.loadMoreComplete()
                } else {
                    // An empty page ends paging even if has_more says otherwise. pageIndex is not
                    // advanced, so nothing is skipped.
                    logoAdapter.loadMoreEnd()
                }
                // This is checked after the list branch, so a non-empty last page is still
                // appended before paging is closed.
                if (it.has_more != 1) logoAdapter.loadMoreEnd()
            }
            onError {
                logoAdapter.loadMoreFail()
            }
            request {
                ApiClient.getInstance().getApi().getGameList(pageIndex)
            }
        }
    }

    // A null data hides the banner, and both header lists receive null. It is reached only from
    // requestIndexData's success branch.
    private fun bindIndexEntity(data: IndexEntity?) {
        if (!data?.car_list.isNullOrEmpty()) {
            getHeaderView().banner.visible()
            getHeaderView().fl_content.visible()
            getHeaderView().banner.setPages(data?.car_list)
        } else {
            getHeaderView().banner.gone()
            getHeaderView().fl_content.gone()
        }

        // The category grid and the recommendation rows are replaced as a whole on every load,
        // never appended to.
        typeAdapter.setNewData(data?.simple_pos)
        listAdapter.setNewData(data?.pos_list)
        // The recommendation divider follows pos_list. An empty or null list hides it, so no
        // divider sits above nothing.
        if (data?.pos_list.isNullOrEmpty()) {
            getHeaderView().div_recommend.gone()
        } else {
            getHeaderView().div_recommend.visible()
        }
    }

    private fun bindPageEntity(data: PageEntity<GameItemEntity>?) {
        // The today_update number is appended as its own span between spaces and coloured orange,
        // between the two fixed labels.
        getHeaderView().tv_num.text = SpanBuilder.create("今日更新")
                .append(" ${data?.today_update} ")
                .setForegroundColor(ContextCompat.getColor(appActivity, R.color.orange))
                .append("款").build()

        // This sets the data rather than adding to it, so a refresh replaces the whole grid. An
        // empty first page leaves the previous items and pageIndex untouched.
        if (!data?.list.isNullOrEmpty()) {
            logoAdapter.setNewData(data?.list)
            pageIndex++
            logoAdapter.loadMoreComplete()
        }
        // If data is null, has_more is null and not 1, so load-more is closed straight away.
        if (data?.has_more != 1) logoAdapter.loadMoreEnd()
    }

    private fun setupBanner() {
        val banner = getHeaderView().banner.r(5000)
                .y(ScreenUtils.dp2px(appActivity, 7f), ScreenUtils.dp2px(appActivity, 7f))
        val indicator = getHeaderView().indicator
        indicator.m(ContextCompat.getColor(appActivity, R.color.home_indicator_nor))
        indicator.n(2.8f)
        indicator.p(3f)
        indicator.r(ContextCompat.getColor(appActivity, R.color.common_green))
        indicator.t(1)
        indicator.s(6f)
        banner.u(indicator, false)
                .A(true, ScaleInTransformer())
                .s { _, position, item ->
                    val data = item as IndexEntity.Car
                    // A new page view is inflated for every item and position the banner asks for.
                    // It has no parent, and the car item is cast to IndexEntity.Car.
                    LayoutInflater.from(appActivity).inflate(R.layout.item_banner2, null).apply {
                        image.loadImageUrl(data.imageurl)
                        tv_title.text = data.poster_title
                        tv_content.text = data.poster_desc
                        // The game strip shows only for banners that lead to a game's detail page.
                        ll_game.visibility = if (data.isToGameDetail) View.VISIBLE else View.GONE

                        image.setOnClickListener {
                            // The branches are checked in order and only the first true flag acts.
                            // If no flag is set, nothing opens, but the stats event below is still
                            // sent.
                            when {
                                // The stats tag is 1-based: the banner at position 0 reports
                                // "sy_banner_1_d". catid is passed as a string.
                                data.isToGameDetail -> GameDetailActivity2.LAUNCHER.start2(
                                        appActivity,
                                        data.target_id,
                                        data.catid.toString(),
                                        statClick = "sy_banner_${position + 1}_d")
                                data.isToOutWeb -> {
                                    ApkUtils.openBrowser(appActivity, data.linkurl)
                                }
                                data.isToQQGroup -> {
                                    ApkUtils.joinQQGroup(appActivity, data.qq_key)
                                }
                                data.isToWebView -> {
                                    WebViewActivity.launcher.start(appActivity, gameUrl = data.linkurl)
                                }
                                data.isToTagList -> {
                                    FrgContainerTitleActivity.launcher.start(
                                            appActivity,
                                            TagGameFilterListFragment::class.java.name,
                                            data.poster_title,
                                            TagGameFilterListFragment.launcher.createArgs(data.target_id)
                                    )
                                }
                                // This assumes the host activity is MainActivity2; the cast throws
                                // otherwise.
                                data.isToRank -> {
                                    (appActivity as MainActivity2).switchTab(2)
                                }
                            }
                            // This runs for every banner click, whatever branch was taken. For
                            // example, position 2 reports "casual_banner3".
                            UmengStats.onEvent(appActivity, "casual_banner" + (position + 1))
                        }
                    }
                }
    }

    // This must run after the header exists and before the header data arrives, so the adapters
    // are in place when bindIndexEntity fills them.
    private fun setupTypeLists() {
        setupBanner()

        getHeaderView().rv_type.layoutManager = GridLayoutManager(appActivity, 4)
        getHeaderView().rv_type.adapter = typeAdapter
        getHeaderView().rv_list.layoutManager = LinearLayoutManager(appActivity)
        getHeaderView().rv_list.adapter = listAdapter

        getHeaderView().tv_num.setOnClickListener {
            UmengStats.onEvent(appActivity, "update_today")
            FrgContainerActivity.launcher.start(appActivity, TodayNewGameListFragment2::class.java.name)
        }
    }

    // The header request runs first, and the grid is requested only from its success branch. If
    // the header fails, the grid is not reloaded and the error state shows.
    private fun requestIndexData() {
        load<IndexEntity> {
            showLoading2 = false
            onSuccess {
                bindIndexEntity(it)

                loadRecommendPage()
            }

            onError {
                showError()
                refreshView.isRefreshing = false
            }

            // IndexRequestSupplier is passed as the request function itself.
            request(IndexRequestSupplier)
        }
    }

    // This is shared by loadRecommendPage, loadMorePage and bindPageEntity. It is 1-based and
    // always holds the number of the next page to request.
    private var pageIndex = 1

    // This must return true for onEventBus to receive the red-point updates.
    override fun eventBusEnabled() = true

    override fun getLayoutId() = R.layout.fragment_main_home2

    override fun initView() {
        recyclerView.layoutManager = GridLayoutManager(appActivity, 4)
        recyclerView.adapter = logoAdapter
        // The header is added as a header view of the grid adapter, so it scrolls together with
        // the game grid.
        logoAdapter.addHeaderView(getHeaderView())
        logoAdapter.setOnLoadMoreListener({
            loadMorePage()
        }, recyclerView)

        refreshView.setOnRefreshListener {
            reloadIndexData()
        }

        logoAdapter.setLoadMoreView(CustomLoadMoreView())

        // INVISIBLE rather than GONE keeps the dot's space, so the toolbar icons do not shift when
        // it toggles.
        red_point.visibility = if (SLApp.instance.get().hasRedPoint()) View.VISIBLE else View.INVISIBLE

        iv_download.setOnClickListener {
            DownloadManagerActivity.launcher.start(appActivity)
        }
        iv_search.setOnClickListener {
            SearchActivity2.launcher.start(appActivity)
        }
        iv_to_recommend.setOnClickListener {
            // After starting MainActivity, the recommend flags are set in both SLApp and
            // AppConstants before the base class refresh is called.
            MainActivity.launcher.start(appActivity, false, true)

            UmengStats.onEvent(appActivity, "recommend")

            SLApp.instance.get().setShowRecommend(true)
            AppConstants.setRecommendShown(true)
            refresh()
        }

        setupTypeLists()
    }

    override fun initData() {
        LogUtils.log("getHeaderData", "getHeaderData")
        reloadIndexData()
    }

    // This looks the view up on each access. It is null before the view is created and after it is
    // destroyed.
    override val stateView: SimpleMultiStateView?
        get() = view?.findViewById(R.id.stateView)

    override fun onLoadStart() {
        reloadIndexData()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isRedPointEvent) {
            // eventData is cast to Boolean, so red-point events must carry a Boolean.
            red_point.visibility = if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The banner gets q(false) here and q(true) in onResume, so the two calls track the fragment's
    // visibility.
    override fun onPause() {
        super.onPause()
        getHeaderView().banner.q(false)
    }

    override fun onResume() {
        super.onResume()
        getHeaderView().banner.q(true)
    }

    // The category grid opens a titled list keyed by posid. The stats index is 1-based, so the
    // first tile reports "casual_tb_select1".
    private val typeAdapter: BaseSingleItemAdapter<IndexEntity.Simple> =
            object : BaseSingleItemAdapter<IndexEntity.Simple>(R.layout.item_main_home_game_type2) {
                override fun convert(helper: BaseViewHolder, item: IndexEntity.Simple) {
                    helper.setText(R.id.text, item.show_name)
                    val image = helper.getView<View>(R.id.image) as ImageView
                    image.loadImage(item.thumb, R.color.image_placeholder, false)
                }

                init {
                    setOnItemClickListener { _, _, position ->
                        FrgContainerTitleActivity.launcher.start(
                                appActivity,
                                RecommendGameListFragment2::class.java.name,
                                data[position].show_name,
                                RecommendGameListFragment2.FACTORY.createArgs(data[position].posid)
                        )
                        UmengStats.onEvent(appActivity, "casual_tb_select" + (position + 1))
                    }
                }
            }

    // Each row binds a horizontal list. Every bind creates a new layout manager and a new nested
    // adapter, so rows recycled for other items show their own games.
    private val listAdapter: BaseSingleItemAdapter<IndexEntity.Pos> = object : BaseSingleItemAdapter<IndexEntity.Pos>(R.layout.item_home_list) {

        override fun convert(helper: BaseViewHolder, item: IndexEntity.Pos) {
            helper.setText(R.id.tv_name, item.show_name).addOnClickListener(R.id.tv_name)
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(appActivity, RecyclerView.HORIZONTAL, false)
            // The row's adapter position is captured so the nested clicks can name their row.
            // rv_list has no header view, so this position matches the index in pos_list.
            val adapter = RecommendGameAdapter(helper.adapterPosition)
            adapter.setNewData(item.list)
            recyclerView.adapter = adapter
        }

        // Stats tags combine the row and the game, both 1-based. A click on row 0, game 2 reports
        // "casual_zb_select1_game_3", and "_d" is added for the detail page.
        inner class RecommendGameAdapter(private val listPosition: Int) : BaseSingleItemAdapter<IndexEntity.Detail>(R.layout.item_good_game_recommend2) {
            init {
                this.setOnItemClickListener { _, _, position ->
                    UmengStats.onEvent(appActivity, "casual_zb_select" + (listPosition + 1) + "_game_" + (position + 1))

                    GameDetailActivity2.LAUNCHER.start2(
                            appActivity,
                            data[position].id,
                            statClick = "casual_zb_select" + (listPosition + 1) + "_game_" + (position + 1) + "_d"
                    )
                }
            }

            override fun convert(helper: BaseViewHolder, item: IndexEntity.Detail) {
                helper.setText(R.id.tv_name, item.title).apply {
                    setImageUrl(R.id.image, item.thumb)
                }
            }
        }
    }

    // This runs after listAdapter is initialised, because the init block comes after the property
    // declarations. Only clicks on a row's title open the full list, keyed by target_id rather
    // than posid.
    init {
        listAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_name) {
                UmengStats.onEvent(appActivity, "casual_select" + (position + 1) + "_more")
                FrgContainerTitleActivity.launcher.start(
                        appActivity,
                        RecommendGameListFragment2::class.java.name,
                        listAdapter.data[position].show_name,
                        RecommendGameListFragment2.FACTORY.createArgs(listAdapter.data[position].target_id)
                )
            }
        }
    }

}
