/*
 * Runs the home recommendation page: a vertical feed whose header holds a banner (a carousel or
 * one fixed card), a notice marquee and a horizontal game-type row with a seek bar that tracks its
 * scroll. The presenter delivers the first page through showHomeData, which rebuilds the header
 * and replaces the feed rows. loadMore then appends card games page by page, using scrollPosition
 * as the page counter, and refreshHome sets that counter back to 2. The total vertical scroll in
 * scrollOffset drives the parent's tab bar, displayMode and banner pausing. One floating container
 * is shared by the sign dialog and the float ad, with isFloatShowing deciding which one may take
 * it.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.aefyr.sai.utils.TextUtils
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.CustomTarget
import com.github.florent37.viewanimator.ViewAnimator
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadTransformedImage as loadRoundCorner
import com.lorvivik.mwzs.databinding.FragmentMainHomeRecommendBinding
import com.lorvivik.mwzs.databinding.HeaderFragmentMainHomeBinding
import com.lorvivik.mwzs.databinding.LayoutMainHomeFixedBannerBinding
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.HomeEntity
import com.lorvivik.mwzs.entity.HomeEntityWrap
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.dp2px
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getScreenWidth
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setVerticalLayoutManager
import com.lorvivik.mwzs.ext.addVideoAutoPlay as setupAutoPlay
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.ext.setVisibleOrInvisible as visibleOrInvisible
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyMVPFragment
import com.lorvivik.mwzs.ui.home.MainHomeFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.layoutmanager.NoScrollGridLayoutManager
import com.lorvivik.mwzs.ui.witget.marquee.HomeNoticeMF
import com.lorvivik.mwzs.ui.witget.marquee.MarqueeFactory
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.HomeUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.lorvivik.mwzs.utils.postEvent
import com.lorvivik.mwzs.utils.sp.BannerSpUtils
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.delay
import com.lorvivik.mwzs.ui.home.recommend.NoticeClickListener as NoticeItemClickListener
import com.lorvivik.mwzs.ui.home.recommend.GridNavigationClickHandler as GameTypeItemClickListener
import com.lorvivik.mwzs.ui.home.recommend.DialogClickListener as FloatAdClickListener
import com.lorvivik.mwzs.ui.home.recommend.HomeBannerClickListener

/**
 * Serves as the view half of the recommend contract: the presenter made in createPresenter calls
 * back into showHomeData and hideLoading, and event-bus events steer refreshing, banner playback
 * and the marquee.
 */
class MainHomeRecommendFragment : BaseLazyMVPFragment<RecommendContract.RecommendPresenter>(), RecommendContract.RecommendView {
    companion object {
        /**
         * displayMode becomes MODE_COMPACT once scrollOffset reaches the screen width;
         * scrollListToTop only calls scrollToPosition in that mode.
         */
        const val MODE_COMPACT = 2
        const val MODE_NORMAL = 1
    }

    /**
     * lazyEnabled is a private constant true, so this always reports event bus delivery as
     * enabled.
     */
    override val eventBusEnabled: Boolean get() = lazyEnabled

    override fun createPresenter(): RecommendContract.RecommendPresenter = RecommendPresenterImpl()

    /**
     * Inflated with the feed RecyclerView as parent so it gets matching layout params, but not
     * attached; the adapter adds it as the header view.
     */
    private val headerBinding by lazy { HeaderFragmentMainHomeBinding.inflate(layoutInflater, binding.listBinding.includedRecycler.recyclerView, false) }
    private val homeAdapter by lazy { MainHomeRecommendAdapter() }

    override fun initView() {
        binding.listBinding.includedRecycler.recyclerView.apply {

            setVerticalLayoutManager()

            homeAdapter.addHeaderView(headerBinding.root)
            // The adapter asks for more when 5 rows remain before the end, so loadMore starts
            // before the user reaches the footer.
            homeAdapter.setPreLoadNumber(5)
            adapter = homeAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Last state seen, kept so the two checks below act only on transitions and not on
                // every callback.
                var scrollState = RecyclerView.SCROLL_STATE_IDLE
                var isScrolledFar = false
                // 80dp in pixels: past this offset the banner is paused, and onResume uses the
                // same limit to decide whether to restart it.
                val threshold = dp2px(80f)

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val rv = this@apply
                    if (rv.context == null) return
                    // Acts only on a change into idle while the float is visible; a repeated idle
                    // report does nothing.
                    if (binding.container.visibility == View.VISIBLE && newState == RecyclerView.SCROLL_STATE_IDLE && newState != scrollState) {
                        // Slides the float back in once scrolling has stayed idle for a moment
                        launchBlock {
                            delay(700)
                            // Checks again after 700 ms, so a drag that starts within that time
                            // keeps the float pushed aside.
                            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                ViewAnimator.animate(binding.container)
                                    .translationX(0f)
                                    .duration(300L)
                                    .start()
                                    .onStop { binding.container.alpha = 1f }
                            }
                        }
                    }
                    // Pushes the float aside when the list starts moving, but only from idle:
                    // going from dragging to settling does not restart the animation.
                    if (binding.container.visibility == View.VISIBLE && (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                        val lastState = scrollState
                        if (lastState != RecyclerView.SCROLL_STATE_DRAGGING && lastState != RecyclerView.SCROLL_STATE_SETTLING) {
                            // Moves right by 14dp plus half its own width; with a 120px wide float
                            // that is 14dp + 60px, and the alpha drops to 0.5 when the animation
                            // stops.
                            ViewAnimator.animate(binding.container)
                                .translationX(dp2px(14f).toFloat() + binding.container.width / 2)
                                .duration(300L)
                                .start()
                                .onStop { binding.container.alpha = 0.5f }
                        }
                    }
                    // Stored after both checks because both compare against the previous state.
                    scrollState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Running sum of dy since the last reset in scrollListToTop; scrolling down
                    // 300px and back up 100px gives 200.
                    scrollOffset += dy
                    // The first callback, such as the one RecyclerView sends after a layout with
                    // dy 0, only sets the flag; nothing is passed to the parent and no mode
                    // changes until the second callback.
                    if (isBannerScrolled.not()){
                        isBannerScrolled = true
                        return
                    }
                    (parentFragment as? MainHomeFragment)?.handleHomeTabScroll(scrollOffset)
                    // With a 1080px wide screen, an offset of 900 gives MODE_NORMAL and 1200 gives
                    // MODE_COMPACT.
                    displayMode = if (scrollOffset < getScreenWidth()) MODE_NORMAL else MODE_COMPACT
                    // isScrolledFar makes pause and start run once per crossing of the threshold
                    // instead of on every scroll event.
                    if (scrollOffset > threshold) {
                        if (!isScrolledFar) pauseBanner()
                        isScrolledFar = true
                    } else {
                        if (isScrolledFar) startBanner()
                        isScrolledFar = false
                    }
                }
            })

            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // The list under "exposure" holds row ids not yet reported. Each one is
                    // reported the first time its row attaches and is then removed, so it is
                    // reported only once.
                    val eTypes = exposureMap["exposure"]
                    if (eTypes.isNullOrEmpty()) return
                    // Subtracts the header count to turn an adapter position into a data index;
                    // with one header, adapter position 3 is data index 2.
                    val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition - homeAdapter.headerLayoutCount
                    val exposures = exposureMap["exposure"]
                    if (itemPosition >= 0 && itemPosition < homeAdapter.data.size) {
                        val id = homeAdapter.data[itemPosition].entity.frgItem2?.id
                        val title = homeAdapter.data[itemPosition].entity.frgItem2?.show_name
                        // Non-null here because the same key was checked for null or empty just
                        // above.
                        if (exposures!!.contains(id)) {
                            exposures.remove(id)
                            trackFragmentEventData("Fragment_Operation", mapOf("recommend_fragment_exposure" to "${id}_$title"))
                        }
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
            setupAutoPlay(getActivity2())
        }
        homeAdapter.apply {
            // The footer's action switches MainActivity to tab index 3.
            setLoadMoreView(RecommendLoadMoreView { (getActivity2() as MainActivity).switchTab(3) })
            // Pages after the first are fetched through loadMore; the first page comes from the
            // presenter.
            setOnLoadMoreListener({ loadMore() }, binding.listBinding.includedRecycler.recyclerView)
        }

        binding.listBinding.refreshLayout.setOnRefreshListener { refreshHome() }

        headerBinding.seekBar.setPadding(0, 0, 0, 0)
        headerBinding.seekBar.setThumbOffset(0)
        headerBinding.contentList.adapter = topTypeAdapter
        headerBinding.contentList.isNestedScrollingEnabled = false
        headerBinding.contentList.setHasFixedSize(true)
        headerBinding.contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The seek bar mirrors the horizontal scroll. With a range of 1500 and an extent
                // of 1000, max becomes 500, and an offset of 250 puts the thumb halfway.
                val screenW = recyclerView.computeHorizontalScrollExtent()
                val scrollW = recyclerView.computeHorizontalScrollRange()
                val scrollX = recyclerView.computeHorizontalScrollOffset()
                headerBinding.seekBar.max = scrollW - screenW
                // A callback with dx 0, such as one after new data is laid out, sets the thumb
                // back to the start.
                if (dx == 0) {
                    headerBinding.seekBar.progress = 0
                } else {
                    headerBinding.seekBar.progress = scrollX
                }
            }
        })
        // Starts from the default color until a banner image yields one.
        applyGradientBackground(defaultColor)
        // The header and its banner are made once and kept across the page's views (the pager
        // destroys and remakes the view): set the banner up only the first time.
        if (!bannerLazy.isInitialized()) setupBanner()
    }

    /**
     * Shared by the scroll listener, onResume and scrollListToTop.
     */
    private var scrollOffset = 0

    /**
     * Once set, loadDialogList makes no further request for as long as this fragment lives,
     * because nothing in this class clears it.
     */
    private var isLoadingDialogs: Boolean = false

    override fun getStateView(): SimpleMultiStateView = binding.listBinding.multiStateView

    override val customView: View get() = binding.root

    /**
     * Reloads page 1 and the float ad; the sign dialog is not requested again here.
     */
    override fun onRetry() {
        presenter.getHomeInfo(1)
        loadFloatAd()
    }

    /**
     * Counts only feed rows, so the empty state applies even when the header got data.
     */
    override fun isDataEmpty(): Boolean = items.isEmpty()

    /**
     * No layout resource is used; the view comes from the binding through customView.
     */
    override fun getLayoutId(): Int = 0

    /**
     * Stops the pull-to-refresh spinner once a load ends.
     */
    override fun hideLoading() {
        binding.listBinding.refreshLayout.isRefreshing = false
    }

    /**
     * First load: the sign dialog is requested only if MainActivity is on its home tab. isStarted
     * is set last, so later login or logout events can flag needsRefresh.
     */
    override fun onLazyLoad() {
        presenter.start()
        if ((activity as? MainActivity)?.isHomeTab() == true) {
            loadSignDialog()
        }
        loadFloatAd()
        isStarted = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 700 makes the page ask for the sign dialog again when that screen returns.
        if (requestCode == 700) {
            loadSignDialog()
        }
    }

    override fun onEventBus(event: Event<Any>) {
        with(event) {
            when {
                isCheckSignEvent -> {
                    if (isRecommendTabVisible()) {
                        loadSignDialog()
                    }
                }
                isYyGameEvent -> {
                    (eventData as YYEventData).let {
                        // Updates the first card whose game id matches, redraws only that row, and
                        // the return then ends onEventBus without checking other rows.
                        homeAdapter.data.forEachIndexed { index, homeEntityWrap ->
                            if (homeEntityWrap.entity.cardGameEntity != null && homeEntityWrap.entity.cardGameEntity.id == it.gameId) {
                                homeEntityWrap.entity.cardGameEntity.setYyGame(it.isYY) {
                                    homeAdapter.notifyItemPartChanged(index)
                                }
                                return
                            }
                        }
                    }
                }
                // needsRefresh is marked only after the first load, so onPageShow asks for the
                // sign dialog again; the feed is refreshed in every case.
                isLoginSuccess || isLogout -> {
                    if (isStarted) {
                        needsRefresh = true
                    }
                    refreshHome()
                }
                isClickMainTabEvent -> {
                    val index = eventData as Int
                    if (index == 0) {
                        // The marquee is restarted only when there is more than one notice, and
                        // only while the fragment is added, because the header needs the view.
                        if ((homeEntity?.notice?.size ?: 0) > 1 && isAdded) {
                            headerBinding.marqueeView.startFlipping()
                        }
                        // The banner resumes only while the parent shows this tab, and a
                        // reselected main tab also scrolls the feed to the top.
                        if ((parentFragment as? MainHomeFragment)?.isHomeTab() == true) {
                            startBanner()
                            if ((getActivity2() as MainActivity).isTabReselected()) {
                                scrollListToTop()
                            }
                        }
                    } else {
                        pauseBanner()
                        if (isAdded) {
                            headerBinding.marqueeView.stopFlipping()
                        }
                    }
                }
                isClickHomeTabEvent -> {
                    val index = eventData as String
                    // Home tab event "1" scrolls the feed to the top.
                    if (index == "1") {
                        scrollListToTop()
                    }
                }
            }
        }
    }

    /**
     * Set by a login or logout after the first load, and cleared by onPageShow when it requests
     * the sign dialog.
     */
    private var needsRefresh = false

    /**
     * Clears the flag before the request, so each login change yields one sign-dialog request on
     * the next showing.
     */
    fun onPageShow() {
        if (needsRefresh && isStarted) {
            needsRefresh = false
            loadSignDialog()
        }
        checkScrollTarget()
    }

    override fun onPause() {
        super.onPause()
        pauseBanner()
        // Pauses any playing video along with the banner.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        checkScrollTarget()
        // Restarts the banner only near the top (within the same 80dp as the scroll listener) and
        // only while the parent shows this tab.
        if (scrollOffset <= dp2px(80f) && (parentFragment as? MainHomeFragment)?.isHomeTab() == true) {
            startBanner()
        }
    }

    /**
     * When the last fully visible row has list type 1005, reports its position as one-based text:
     * position 4 is sent as "5".
     */
    private fun checkScrollTarget() {
        val manager = binding.listBinding.includedRecycler.recyclerView.layoutManager as? LinearLayoutManager
        val position = manager?.findLastCompletelyVisibleItemPosition() ?: -1
        if (position >= 0 && position < homeAdapter.data.size && homeAdapter.data[position].listType == 1005) {
            trackFragmentEventData("Home_Fix_Module", mapOf("gameList_exposure_site" to (position + 1).toString()))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the fragment is added, the header holding the banner cannot be built from the
        // view, so visibility changes are ignored.
        if(!isAdded){
            return
        }
        if (isVisibleToUser) {
            startBanner()
        } else {
            pauseBanner()
        }
    }

    fun pauseBanner() {
        banner.stop()
    }

    fun startBanner() {
        banner.start()
        // After restarting autoplay, aligns the pager's list with its current item.
        scrollBannerToCurrent()
    }

    /**
     * Asks the presenter for page 1 and sets the counter to 2, so the next loadMore requests page
     * 2.
     */
    private fun refreshHome() {
        postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
        presenter.getHomeInfo(1)
        scrollPosition = 2
    }

    private fun loadMore() {
        // Reads scrollPosition when the request is made. After a refresh it asks for page 2 and
        // moves the counter to 3 on success; a failure leaves the counter alone, so a retry asks
        // for the same page.
        launch<PageEntity<GameItemEntity>> {
            showLoading(false)
            showErrorToast(false)
            onFailure { homeAdapter.loadMoreFail() }
            onSuccess {
                // A null or empty page ends paging, and the footer shows the end state.
                if (it.list.isNullOrEmpty()) {
                    homeAdapter.loadMoreEnd()
                } else {
                    // Each game becomes a card row with an empty title.
                    homeAdapter.addData(it.list.map { game -> HomeEntityWrap(HomeEntityWrap.TYPE_CARD_GAME, HomeEntity("", cardGameEntity = game)) })
                    scrollPosition++
                    homeAdapter.loadMoreComplete()
                }
            }
            onRequest { RetrofitHelper.api.getRecommendGameList(scrollPosition) }
        }
    }

    override fun showHomeData(mainHomeEntity: MainHomeEntity, list: List<FragEntity>?) {
        items.clear()
        homeEntity = mainHomeEntity
        // The style is taken from the first response only, with "1" used when it is null; later
        // responses cannot change it.
        if (bannerStyle.isEmpty()) {
            bannerStyle = mainHomeEntity.banner_style ?: "1"
        }
        if (bannerStyle == "1") {
            if (mainHomeEntity.car_list.isNotEmpty()) {
                // The fixed banner's stub is inflated once. Its listener keeps the binding and
                // shows the card, and later calls reuse that binding.
                if (fixedBannerBinding == null) {
                    headerBinding.fixedBannerStub.setOnInflateListener { _, v ->
                        fixedBannerBinding = LayoutMainHomeFixedBannerBinding.bind(v)
                        showFixedBanner(mainHomeEntity.car_list)
                    }
                    headerBinding.fixedBannerStub.inflate()
                } else {
                    showFixedBanner(mainHomeEntity.car_list)
                }
                trackFragmentEventData("All_Ads_Space", mapOf("advertisement_exposure" to ""))
            }
        } else {
            // Carousel style: shows the list, realigns the pager, hides the banner when there is
            // nothing to show, and otherwise colors the page from the first image.
            banner.setDatas(mainHomeEntity.car_list)
            scrollBannerToCurrent()
            if (mainHomeEntity.car_list.isNullOrEmpty()) {
                banner.gone()
            } else {
                applyBannerColor(mainHomeEntity.car_list[0].imageurl)
                banner.visible()
                trackFragmentEventData("All_Ads_Space", mapOf("advertisement_exposure" to ""))
            }
        }
        if (mainHomeEntity.notice != null && mainHomeEntity.notice.isNotEmpty()) {
            trackFragmentEventData("Home_Fix_Module", mapOf("notice" to ""))
            val marqueeFactory: MarqueeFactory<ConstraintLayout, MainHomeEntity.NoticeEntity> = HomeNoticeMF(getActivity2())
            marqueeFactory.setData(mainHomeEntity.notice)
            headerBinding.marqueeView.setInterval(5000)
            headerBinding.marqueeView.setMarqueeFactory(marqueeFactory)
            headerBinding.marqueeView.start()
            marqueeFactory.setOnItemClickListener(
                NoticeItemClickListener(
                    getActivity2()
                )
            )
            headerBinding.marqueeView.visibility = View.VISIBLE
        } else {
            headerBinding.marqueeView.visibility = View.GONE
        }
        headerBinding.contentList.apply {
            // More than five types get a scrollable one-row horizontal grid with the seek bar;
            // five or fewer get the non-scrolling manager with the seek bar hidden.
            val showSeekbar = mainHomeEntity.game_type_list.size > 5
            headerBinding.seekBar.visibleOrGone(showSeekbar)
            layoutManager = if (mainHomeEntity.game_type_list.size <= 5) {
                NoScrollGridLayoutManager(getActivity2(), 1, RecyclerView.HORIZONTAL, false)
            } else {
                GridLayoutManager(getActivity2(), 1, RecyclerView.HORIZONTAL, false)
            }
        }
        topTypeAdapter.setNewData(mainHomeEntity.game_type_list)
        list?.forEach {
            // Each entry's template becomes its row type, and the entry itself is kept as frgItem2
            // for clicks and exposure ids.
            items += HomeEntityWrap(it.template, HomeEntity(it.show_name, frgItem2 = it))
        }
        homeAdapter.setNewData(items)
        // Built from the new entries and exposureMap, which the attach listener later reads and
        // trims.
        homeAdapter.visitMap = HomeUtils.getVisitRecords(list, exposureMap, "")
    }

    private val itemsLazy = lazy { ArrayList<HomeEntityWrap>() }

    private val items by itemsLazy

    /**
     * The next page to request from loadMore: 2 after a refresh, plus one for each page appended.
     */
    private var scrollPosition = 2

    private var isStarted = false

    /**
     * Kept as a Lazy so initView can tell through isInitialized whether the banner was already set
     * up.
     */
    private val bannerLazy = lazy { headerBinding.banner }

    private val bannerAdapterLazy = lazy { RecommendBannerAdapter(getActivity2()) }

    private val bannerAdapter by bannerAdapterLazy

    private val banner by bannerLazy

    private fun setupBanner() {
        banner.setAdapter(bannerAdapter).apply {
            addBannerLifecycleObserver(this@MainHomeRecommendFragment)
            // Turns on the banner library's gallery effect with these two values.
            setBannerGalleryEffect(10, 7)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Each newly selected slide recolors the top bar and the page background from its
                // image.
                override fun onPageSelected(position: Int) {
                    val bannerEntity = this@apply.adapter.getData(position) as HomeBannerEntity
                    applyBannerColor(bannerEntity.imageurl)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * Set by the scroll listener from scrollOffset; read by scrollListToTop.
     */
    var displayMode = MODE_NORMAL

    private var fixedBannerBinding: LayoutMainHomeFixedBannerBinding? = null

    /**
     * The fixed banner shown last. Each later showHomeData moves on to the next banner in the list
     * after it.
     */
    var selectedBannerId = ""

    /**
     * False until the first scroll callback; see the scroll listener.
     */
    private var isBannerScrolled = false

    /**
     * True while the float ad holds the container. While set, it blocks the sign dialog and new
     * float-ad requests; closing the ad clears it.
     */
    private var isFloatShowing = false

    var bannerStyle = ""

    private var homeEntity: MainHomeEntity? = null

    private val defaultColorLazy = lazy { R.color.bgBackgroundLight.getColorRes() }

    private val defaultColor by defaultColorLazy

    /**
     * Maps an image URL to the color Palette picked for it, so each image is sampled once. Failed
     * loads are not cached.
     */
    private val colorCacheLazy = lazy { HashMap<String, Int>() }

    private val colorCache by colorCacheLazy

    private val gradientEndColorLazy = lazy { R.color.bgBackground.getColorRes() }

    private val gradientEndColor by gradientEndColorLazy

    private val lazyEnabled = true

        /**
         * Clicks on a game type go to the handler with this page's "recommend" source and
         * "recommend_Clicks" tag.
         */
        private val topTypeAdapterLazy = lazy {
            RecommendTopTypeHorAdapter().apply {
                setOnItemClickListener(
                    GameTypeItemClickListener(
                        getActivity2() as BaseActivity,
                        "recommend",
                        "recommend_Clicks"
                    )
                )
            }
        }

    private val topTypeAdapter by topTypeAdapterLazy

    private val noticeViewLazy = lazy {
        HomeNoticeMF(getActivity2()).apply {
            setOnItemClickListener(NoticeItemClickListener(getActivity2()))
        }
    }

    private val noticeView by noticeViewLazy

    /**
     * Binding tied to the fragment's view, read through the binding property below.
     */
    private val bindingProperty = FragmentViewBinding(FragmentMainHomeRecommendBinding::class.java, this)

    private val binding by bindingProperty

    @SuppressLint("WrongConstant")
    private fun applyGradientBackground(color: Int) {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, color, gradientEndColor)
        ).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            alpha = 50
        }
        headerBinding.topBackground.background = gradientDrawable
    }

    /**
     * Always sets the offset to 0, but scrolls only in compact mode; in normal mode the list stays
     * where it is.
     */
    private fun scrollListToTop() {
        if (!isAdded) return
        scrollOffset = 0
        if (displayMode != MODE_NORMAL) {
            binding.listBinding.includedRecycler.recyclerView.scrollToPosition(0)
        }
    }

    private fun isRecommendTabVisible(): Boolean {
        return (parentFragment as? MainHomeFragment)?.isHomeTab() == true
    }

    /**
     * On failure, falls back to the general dialog list.
     */
    private fun loadSignDialog() {
        launch<DialogShowEntity> {
            showLoading(false)
            showErrorToast(false)
            onSuccess { onBindFloatDialog(it) }
            onFailure { loadDialogList() }
            onRequest { RetrofitHelper.api.getSignDialog() }
        }
    }

    private fun loadDialogList() {
        if (isLoadingDialogs) return
        isLoadingDialogs = true
        launch<List<DialogShowEntity>> {
            showLoading(false)
            showErrorToast(false)
            // Only the first dialog in the list is shown.
            onSuccess { list -> list.firstOrNull()?.let { onBindFloatDialog(it) } }
            onRequest { RetrofitHelper.api.getDialogList() }
        }
    }

    /**
     * Skipped while a float ad is already showing, so closing one and reloading cannot stack two.
     */
    private fun loadFloatAd() {
        if (isFloatShowing) return
        launch<DialogShowEntity> {
            showLoading(false)
            showErrorToast(false)
            onSuccess { showFloatAd(it) }
            onRequest { RetrofitHelper.api.getFloatAd() }
        }
    }

    /**
     * Uses the same container as the float ad and gives way to it. Closing only hides the
     * container, and the close button appears after the image loads or fails.
     */
    private fun onBindFloatDialog(entity: DialogShowEntity) {
        if (isFloatShowing) return
        binding.imageOne.setOnClickListener { binding.container.gone() }
        binding.container.visible()
        binding.container.setOnClickListener(FloatAdClickListener(getActivity2(), entity))
        ImageLoader.with(getActivity2()).asBitmap().load(entity.image_url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.imageTwo.setImageBitmap(resource)
                binding.imageOne.visible()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.imageOne.visible()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * The close button hides the ad, clears the flag and at once asks for the next float ad. A
     * click opens the ad's web page only for a logged-in user.
     */
    private fun showFloatAd(entity: DialogShowEntity) {
        isFloatShowing = true
        binding.imageOne.setOnClickListener {
            binding.container.gone()
            isFloatShowing = false
            loadFloatAd()
        }
        binding.container.visible()
        binding.container.setOnClickListener {
            if (isLoggedIn()) {
                WebViewActivity.start(getActivity2(), url = entity.jump_url, showShare = false)
            }
        }
        ImageLoader.with(getActivity2()).asBitmap().load(entity.small_image).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.imageTwo.setImageBitmap(resource)
                binding.imageOne.visible()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.imageOne.visible()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Does nothing unless the parent shows this tab. A cached color is applied at once; otherwise
     * the image is decoded at 100x100 and sampled.
     */
    private fun applyBannerColor(imgUrl: String) {
        if ((parentFragment as? MainHomeFragment)?.isHomeTab() != true) return
        val color = colorCache[imgUrl]
        if (color != null) {
            (parentFragment as? MainHomeFragment)?.setTopBarColor(color)
            applyGradientBackground(color)
        } else {
            ImageLoader.with(this).asBitmap().load(imgUrl).override(100, 100).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Palette.from(resource).maximumColorCount(8).generate {
                        it?.run {
                            (lightVibrantSwatch?.rgb ?: vibrantSwatch?.rgb ?: mutedSwatch?.rgb ?: defaultColor).let {
                                (parentFragment as? MainHomeFragment)?.setTopBarColor(it)
                                colorCache[imgUrl] = it
                                applyGradientBackground(it)
                            }
                        }
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    (parentFragment as? MainHomeFragment)?.setTopBarColor(defaultColor)
                    applyGradientBackground(defaultColor)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    private fun scrollBannerToCurrent() {
        (banner.viewPager2?.getChildAt(0) as? RecyclerView)?.smoothScrollToPosition(banner.viewPager2.currentItem)
    }

    /**
     * The caller passes a non-empty list, which list[0] below relies on.
     */
    private fun showFixedBanner(list: List<HomeBannerEntity>) {
        val savedIds = HomeUtils.getSavedIds()
        // Rotation after the first pick. For ids [a, b, c], "b" leads to c and "c" wraps to a. An
        // id no longer in the list gives index -1, so the next index is 0.
        val currentBanner: HomeBannerEntity = if (selectedBannerId.isNotEmpty()) {
            val selectedIndex = list.indexOfFirst { it.id == selectedBannerId }
            val nextIndex = if (list.size - 1 == selectedIndex) 0 else selectedIndex + 1
            list[nextIndex]
        } else {
            // First pick: the first banner whose id is not already saved. When every id has been
            // seen, the saved ids are cleared and the first banner is used.
            val nonRepeatList = mutableListOf<HomeBannerEntity>()
            for (entity in list) {
                if (savedIds.contains(entity.id).not()) {
                    nonRepeatList += entity
                }
            }
            if (nonRepeatList.isEmpty()) {
                BannerSpUtils.setShownIds("")
                list[0]
            } else {
                nonRepeatList[0]
            }
        }
        fixedBannerBinding?.rootContainer?.setOnClickListener {
            trackFragmentEventData("All_Ads_Space", mapOf("advertisement_clicks" to ""))
            HomeBannerClickListener(getActivity2() as BaseActivity, currentBanner, "recommend_banner_clicks", "Home_Fix_Module").onClick(it)
        }
        selectedBannerId = currentBanner.id
        applyBannerColor(currentBanner.imageurl)
        // Saves the chosen id so the first pick at the next start skips it.
        HomeUtils.saveId(currentBanner.id)
        fixedBannerBinding?.also {
            it.bannerImage.loadRoundCorner(currentBanner.imageurl, dp2px(10f), R.color.image_placeholder)
            it.titleText.visibleOrGone(currentBanner.is_show_name == "1")
            it.titleText.text = currentBanner.poster_title
            // Invisible rather than gone when there is no label, so the button keeps its space.
            it.actionButton.visibleOrInvisible(TextUtils.isEmpty(currentBanner.label_name).not())
            it.actionButton.text = currentBanner.label_name
            it.descriptionText.visibleOrGone(TextUtils.isEmpty(currentBanner.alt).not())
            it.descriptionText.text = currentBanner.alt
            // Score and tag are shown only when the banner links a game.
            if (currentBanner.game != null) {
                it.bannerContent.visible()
                it.priceText.text = currentBanner.game.game_score
                it.countText.text = currentBanner.game.firstTagName
            } else {
                it.bannerContent.gone()
            }
        }
    }


    /**
     * Row ids waiting to be reported, keyed by "exposure". It is handed to HomeUtils in
     * showHomeData and trimmed by the attach listener.
     */
    private val exposureMap = HashMap<String, MutableList<String>>()
}
