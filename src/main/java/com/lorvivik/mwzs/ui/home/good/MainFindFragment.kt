/*
 * Shows a discovery feed: a RecyclerView whose header holds a banner and two navigation grids, and
 * whose rows are filled by the presenter. The presenter calls back into showGoodGame,
 * showNavigation and showSimilarGames. Whichever of the first two runs first attaches the shared
 * header view, so their order does not matter. A scroll listener adds up vertical offset and tells
 * MainActivity when the list passes one screen height or comes back above it. Rows entering the
 * window report a one-time exposure event, and rows leaving pause their video. Banner autoplay is
 * started and stopped from lifecycle, visibility and main-tab events.
 */
package com.lorvivik.mwzs.ui.home.good

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.libumeng.onUmengEvent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.databinding.CommonSearchTitleBinding
import com.lorvivik.mwzs.databinding.FragmentMainTabWindVaneBinding
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.FindNavigationEntity
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.entity.GameSimilarEntity
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.MsgReadEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getScreenHeight
import com.lorvivik.mwzs.ext.setGone as hide
import com.lorvivik.libumeng.onUmengEvent as reportEvent
import com.lorvivik.mwzs.ext.setVisible as show
import com.lorvivik.mwzs.ext.setVisibleOrGone as showIf
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogEntry
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.home.bt.MainHomeBTAdapter
import com.lorvivik.mwzs.ui.home.recommend.GridNavigationClickHandler as NavItemClickListener
import com.lorvivik.mwzs.ui.main.AssistFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.msg.MsgCenterActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.GridSpacingItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.cache.CacheStore
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.lorvivik.mwzs.ui.home.good.GoodGamePresenter as MainFindPresenter

class MainFindFragment : BaseMVPFragment<GoodContract.Presenter>(), GoodContract.View2 {

    private val binding by FragmentViewBinding(FragmentMainTabWindVaneBinding::class.java, this)

    /**
     * The multi-state view comes from the included list layout, while the whole view tree is
     * supplied through customView from the binding root.
     */
    override fun createStateView(): SimpleMultiStateView = binding.includeList.stateView
    override fun getLayoutId(): Int =0

    override val customView: View get() = binding.root

    /**
     * Retry uses argument 1, as do pull-to-refresh and tag updates; only initData passes 0.
     */
    override fun onRetry() {
        presenter.loadGoodGame(1)
    }

    /**
     * The search title is bound against the fragment root, so its views live in the same layout as
     * the list.
     */
    private val titleBinding by lazy { CommonSearchTitleBinding.bind(binding.root) }

    // 当前Tab：1 为顶部状态，2 为已滑动超过一屏
    var currentTab = 1

    // 好游Adapter
    private val btAdapter by lazy {
        // The footer is added once, when the adapter is first created. It is inflated with the
        // RecyclerView as parent but not attached, so it gets RecyclerView layout params.
        MainHomeBTAdapter("8").apply {
            addFooterView(LayoutInflater.from(activity2).inflate(R.layout.footer_good_game, binding.includeList.recyclerView, false))
        }
    }

    private val tagTypeAdapter by lazy { WindVaneTagTypeAdapter() }

    private val tagTopAdapter by lazy { WindVaneTagTopAdapter() }

    private var goodGameEntity: GoodGameEntity? = null
    /**
     * Only the list stored under the "exposure" key is read. The attach listener removes each id
     * as it is reported, so an id is reported once per list that holds it.
     */
    private val exposureMap = HashMap<String, MutableList<String>>()

    /**
     * Holds the sum of dy since the last reset. It is reset only by a main-tab click event, not by
     * refresh.
     */
    private var scrollOffset = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy//因为每次重新的dy（偏移量）都是新的，所以要把偏移量累加起来
            // Example: with a 2000 px screen, after 2100 px of total scroll currentTab becomes 2
            // and MainActivity gets (1, false, true); scrolling back below 2000 px sends (1, true,
            // true). The currentTab checks make MainActivity hear only transitions, not every
            // scroll frame.
            if (scrollOffset >= getScreenHeight()) {
                if (currentTab != 2) {
                    currentTab = 2
                    (activity2 as MainActivity).updateMainTab(Event.ClickMainTabEvent(1, false, true))
                }
            } else {
                if (currentTab != 1) {
                    currentTab = 1
                    if (activity2 is MainActivity) {
                        (activity2 as MainActivity).updateMainTab(Event.ClickMainTabEvent(1, true, true))
                    }
                }
            }

        }
    }
    /**
     * The banner sits inside the header view, so this lookup also forces the header to inflate.
     */
    private val banner by lazy { headerViewOf.findViewById<Banner<HomeBannerEntity, FindBannerAdapter>>(R.id.banner) }
    private val adapter by lazy { FindBannerAdapter(activity2, "find") }

    /**
     * Always true, and returned as eventBusEnabled.
     */
    private val useLazyLoad = true

    /**
     * random() throws NoSuchElementException on an empty list, so getSearchHints must return at
     * least one hint.
     */
    private fun onRefreshTriggered() {
        titleBinding.searchText.text = AssistFragment.getSearchHints().random()
        presenter.loadGoodGame(1)
    }

    private val headerViewOf by lazy {  LayoutInflater.from(activity2).inflate(R.layout.header_good_game, binding.includeList.recyclerView, false)  }

    override fun createPresenter(): MainFindPresenter = MainFindPresenter()

    /**
     * Loads the feed with argument 0 and, alongside it, fetches the dialogs to queue.
     */
    override fun initData() {
        presenter.loadGoodGame(0)
        loadDialogs()
    }

    override fun initView() {

        titleBinding.rightImage.setOnClickListener { view: View -> onMsgClick(view) }

        // INVISIBLE rather than GONE keeps the dot's space in the title layout, so the icons do
        // not shift when it toggles.
        titleBinding.leftSpacer.visibility = if (SLApp.instance.isDownloadRedPoint()) View.VISIBLE else View.INVISIBLE

        titleBinding.searchText.text = AssistFragment.getSearchHints().random()
        titleBinding.searchText.setOnClickListener{ view: View -> onSearchClick(view) }
        titleBinding.leftImage.setOnClickListener{ view: View -> onDownloadClick(view) }

        binding.includeList.refreshLayout.setOnRefreshListener { onRefreshTriggered() }

        // The layout manager is set before the adapter is bound, and setupBanner then inflates the
        // header against this RecyclerView.
        binding.includeList.recyclerView.layoutManager = LinearLayoutManager(activity2)
        // Keeps up to 20 off-screen rows without rebinding them, which also keeps their video
        // views.
        binding.includeList.recyclerView.setItemViewCacheSize(20)
        btAdapter.bindToRecyclerView(binding.includeList.recyclerView)

        setupBanner()



        binding.includeList.recyclerView.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // 曝光
                    val mutableList = exposureMap["exposure"]
                    if (!mutableList.isNullOrEmpty()) {
                        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                        // Converts the adapter position to a data index. Example: with one header,
                        // adapter position 3 maps to data[2]; header and footer positions fall
                        // outside the range check below and are skipped.
                        val i = layoutParams.absoluteAdapterPosition - btAdapter.headerLayoutCount
                        val exposureMapList = exposureMap["exposure"]
                        if (i in 0 until btAdapter.data.size) {
                            // Rows are cast to FragEntity, so data set by showSimilarGames must
                            // hold FragEntity items.
                            val id = (btAdapter.data[i] as FragEntity).id
                            val show_name = (btAdapter.data[i] as FragEntity).show_name
                            if (exposureMapList!!.contains(id)) {
                                exposureMapList.remove(id)
                                reportEvent(this@MainFindFragment, "Fragment_Operation", mapOf("discover_fragment_exposure" to "${id}_${show_name}"))
                            }
                        }
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    // 移出屏幕时暂停正在播放的视频
                    val std = (view.findViewById<View>(R.id.videoView) as? BaseJzvdStd) ?: return
                    if (std.visibility == View.VISIBLE) {
                        val firstVisibleVideo = Jzvd.CURRENT_JZVD
                        // Pauses only when the detached row plays the same URL as the global
                        // current player. A row without the active video leaves playback alone.
                        if (firstVisibleVideo != null && std.jzDataSource?.containsTheUrl(firstVisibleVideo.jzDataSource.currentUrl) == true) {
                            val currentVideo = Jzvd.CURRENT_JZVD
                            // A fullscreen player is not paused, so a row leaving the list does
                            // not interrupt fullscreen viewing.
                            if (currentVideo != null && currentVideo.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.goOnPlayOnPause()
                            }
                        }
                    }
                }
            })

        binding.includeList.recyclerView.addOnScrollListener(scrollListener)

    }

    override fun showGoodGame(goodGameEntity: GoodGameEntity) {
        // Releases any playing video before the new data is shown, so no player keeps playing for
        // a row that may change.
        Jzvd.releaseAllVideos()
        this.goodGameEntity = goodGameEntity
        binding.includeList.refreshLayout.isRefreshing = false


        val taManager = goodGameEntity.my_tag_img
        if (taManager != null) {
            (goodGameEntity.tag_list as MutableList).add(GoodGameEntity.TagTypeEntity("-1", "", "", if (isLoggedIn()) taManager.tag_num else CacheStore.getMyTagList()?.size ?: 0, taManager.thumb))
        }
        // Checked in both callbacks so the header is added exactly once, whichever response
        // arrives first.
        if (btAdapter.headerLayoutCount <= 0) {
            btAdapter.addHeaderView(headerViewOf)
        }
    }

    override fun showNavigation(findNavigationEntity: FindNavigationEntity) {


        Jzvd.releaseAllVideos()
        binding.includeList.refreshLayout.isRefreshing = false

        if (btAdapter.headerLayoutCount <= 0) {
            btAdapter.addHeaderView(headerViewOf)
        }

        headerViewOf.findViewById<RecyclerView>(R.id.rvTagTop).apply {
            // Removes the decoration added by an earlier call, so repeated navigation loads do not
            // stack spacing.
            if (itemDecorationCount != 0) {
                removeItemDecorationAt(0)
            }
            // The top grid has 4 columns; the type grid below has 5 and adds no decoration, so it
            // needs no removal step.
            layoutManager = GridLayoutManager(activity2, 4)
            addItemDecoration(GridSpacingItemDecoration(4, resources.getDimension(R.dimen.dp_7).toInt(), false))

            // Both grids share the same click handling, with "find" and "find_Clicks" as labels.
            tagTopAdapter.setOnItemClickListener(
                NavItemClickListener(
                    activity2 as BaseActivity,
                    "find",
                    "find_Clicks"
                )
            )
            tagTopAdapter.setNewData(findNavigationEntity.nav1_list)

            adapter = tagTopAdapter

        }

        headerViewOf.findViewById<RecyclerView>(R.id.rv_tag_type).apply {

            layoutManager = GridLayoutManager(activity2, 5)

            tagTypeAdapter.setOnItemClickListener(
                NavItemClickListener(
                    activity2 as BaseActivity,
                    "find",
                    "find_Clicks"
                )
            )
            tagTypeAdapter.setNewData(findNavigationEntity.nav2_list)

            adapter = tagTypeAdapter

        }


        // The data is set before the visibility check; the ad exposure event fires on every load
        // with a non-empty carousel.
        banner.setDatas(findNavigationEntity.car_list)

        if (findNavigationEntity.car_list.isNullOrEmpty()) {
            banner.hide()
        } else {
            reportEvent(this, "All_Ads_Space", mapOf("advertisement_exposure" to ""))
            banner.show()

        }
    }

    /**
     * Like showLoading, this only stops the refresh spinner, so an empty result leaves the
     * previous rows in place.
     */
    override fun showEmpty() {
        binding.includeList.refreshLayout.isRefreshing = false
    }

    override fun showSimilarGames(gameSimilarEntity: GameSimilarEntity) {
        val entities = gameSimilarEntity.frag_list
        // Replaces all rows. The visit records are then rebuilt from the same list, refilling
        // exposureMap for the attach listener.
        btAdapter.setNewData(entities)
        val dataList = AppUtils2.getVisitRecords(entities.orEmpty(), exposureMap, "")
        btAdapter.visitRecords = dataList
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isUpdateMyTagsEvent -> presenter.loadGoodGame(1)
            // Reading this property fires the message-state request; the expression has no other
            // effect.
            event.isReceivePushNotify -> msgRedPointVisible

            event.isMyRedPointVisibleEvent -> titleBinding.rightSpacer.showIf(event.eventData as Boolean)

            event.isClickMainTabEvent -> {
                // When the event data equals 1 and the find tab is selected, autoplay restarts and
                // the offset resets. The list jumps to the top only if it was past one screen, and
                // that jump is reported.
                if ((event.eventData as Int) == 1) {

                    if ((activity2 as MainActivity).isFindTabSelected()) {
                        startAutoPlay()
                        scrollOffset = 0
                        if (currentTab != 1) {
                            binding.includeList.recyclerView.scrollToPosition(0)
                            onUmengEvent(requireContext(), "main_tab_back_to_top", mapOf("name" to ""))

                        }
                    }
                } else {
                    // For any other value, autoplay stops. If the list was past one screen,
                    // MainActivity is told (1, true, false) so it restores the tab.
                    stopAutoPlay()
                    if (currentTab != 1) {
                        if (activity2 is MainActivity) {
                            (activity2 as MainActivity).updateMainTab(Event.ClickMainTabEvent(1, true, false))
                        }
                    }

                }

            }

            event.isRedPointEvent -> titleBinding.leftSpacer.visibility = if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE

        }
    }

    /**
     * 获取消息红点状态
     */
    private val msgRedPointVisible: Unit
        get() {
            // Exits without a request for logged-out users, so their red dot keeps its last state.
            if (!isLoggedIn()) return
            launch<MsgReadEntity> {
                useCodeObserver(false)
                showErrorToast(false)

                onSuccess {
                    titleBinding.rightSpacer.showIf(it.showRedPoint)
                }
                request { RetrofitHelper.getInstance().getMsgApi().getMsgReadState() }
            }
        }

    override fun onPause() {
        super.onPause()
        // Stops the banner and pauses the current video while the fragment is not in the
        // foreground; onResume restarts only the banner.
        stopAutoPlay()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        startAutoPlay()
        msgRedPointVisible
    }

    override val eventBusEnabled: Boolean get() = useLazyLoad

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Returns early before the fragment is added, since touching the banner inflates the
        // header through the fragment's binding and activity.
        if (!isAdded) {
            return
        }
        if (isVisibleToUser) {
            startAutoPlay()
        } else {
            stopAutoPlay()
        }
    }

    override fun showLoading() {
        binding.includeList.refreshLayout.isRefreshing = false
    }

    /**
     * 启动自动播放
     */
    private fun startAutoPlay() {
        banner.start()
        // Called after start so the banner settles on its current page.
        smoothScrollBanner()
    }

    /**
     * 停止自动播放
     */
    private fun stopAutoPlay() {
        banner.stop()
    }


    /**
     * 平滑滚动banner
     */
    private fun smoothScrollBanner() {
        // ViewPager2 holds its pages in an internal RecyclerView as its first child;
        // smooth-scrolling it to the current item realigns a page left partly scrolled.
        val child = banner?.viewPager2?.run { getChildAt(0) }
        if (child is RecyclerView) {
            child.smoothScrollToPosition(banner.viewPager2.getCurrentItem())
        }
    }

    /**
     * 设置轮播图
     */
    private fun setupBanner() {
        // The lifecycle observer ties banner playback to this fragment. The indicator uses 4 dp
        // for normal items and 10 dp for the selected one, all 4 dp high.
        banner
                .setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setIndicator( RectangleIndicator(activity2))
                .setIndicatorWidth(dp2pxWithoutContext(4f), dp2pxWithoutContext(10f))
                .setIndicatorHeight(dp2pxWithoutContext(4f))
    }

    /**
     * 加载并依次显示弹窗
     */
    private fun loadDialogs() {
        launch<List<DialogShowEntity>> {
            useCodeObserver(false)
            showErrorToast(false)

            onSuccess {
                // Builds the entries in response order and enqueues them in a single call, so
                // DialogQueue receives the whole batch in that order.
                val dialogEntries: MutableList<DialogEntry> = ArrayList(it.size)
                for (dialogEntity in it) {
                    dialogEntries.add(DialogUtils.createDialogEntry(activity2, dialogEntity))
                }
                DialogQueue.getInstance().enqueue(*dialogEntries.toTypedArray())
            }
            request { RetrofitHelper.getInstance().getCommonApi().getDialogList(4) }
        }
    }

    /**
     * 搜索
     */
    private fun onSearchClick(it: View) {
        // Passes the hint currently shown in the title as the search text.
        SearchActivity.start(activity2, "", titleBinding.searchText.text.toString())
    }

    /**
     * 消息中心
     */
    private fun onMsgClick(it: View) {
        // The message center opens only when checkLogin passes.
        if (checkLogin()) {
            MsgCenterActivity.start(activity2, source = "")
        }
    }

    /**
     * 下载管理
     */
    private fun onDownloadClick(it: View) {
        DownloadManagerActivity.launch(activity2, entrance = "")
    }

}
