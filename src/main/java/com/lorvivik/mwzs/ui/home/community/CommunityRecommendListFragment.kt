/*
 * Shows the recommend tab of the community screen: a header with a login prompt or a horizontal
 * topic list plus a banner, above a paged post list in one RecyclerView. initData loads the header
 * and the first page of all posts. Pull-to-refresh zips one page of recommended posts with page 1
 * of all posts, and load-more keeps fetching all posts by allPostPage. After each full load,
 * native ads are inserted at fixed data indexes. The accumulated scroll distance in scrollY drives
 * tabState, the main tab's look and banner autoplay on resume, while event-bus events scroll the
 * list to the top or reload the header.
 */
package com.lorvivik.mwzs.ui.home.community

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.entity.CommunityRecommendHeader
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.PostRefreshDataEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getScreenWidth
import com.lorvivik.mwzs.ext.logVisibleItemEvent
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setHorizontalLayoutManager
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.addVideoAutoPlay as setupAutoPlay
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.topic.AllTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.create.PostCreateActivity
import com.lorvivik.mwzs.ui.home.community.adapter.CommunityRecommendBannerAdapter
import com.lorvivik.mwzs.ui.home.post.HomeGamePostAdapter
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity
import com.lorvivik.mwzs.ui.witget.UnderlineTextView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.fragment_all_post_list.*
import kotlinx.android.synthetic.main.header_fragment_community_recommend_list.view.*

/**
 * 推荐
 */
class CommunityRecommendListFragment : BaseFragment() {

    // Inflated against recyclerView with attachToRoot false, so it gets the list's layout params
    // without being attached. It is lazy, so it is first created in initView when it is added as
    // the adapter header, after the layout views exist.
    private val mHeaderView by lazy {
        LayoutInflater.from(mActivity).inflate(
            R.layout.header_fragment_community_recommend_list,
            recyclerView,
            false
        )
    }

    private val bannerAdapter by lazy {
        CommunityRecommendBannerAdapter(
            mActivity,
            "communityRecommend"
        )
    }

    /**
     * 帖子
     */
    private val postAdapter by lazy { HomeGamePostAdapter(mActivity as BaseActivity, true) }

    // The Banner lives inside the header view, and its generic types must match bannerAdapter,
    // which is set on it in initView.
    private val mBanner by lazy {
        mHeaderView.findViewById<Banner<HomeBannerEntity, CommunityRecommendBannerAdapter>>(R.id.banner)
    }

    override val eventBusEnabled = true

    // Vertical scroll in pixels, summed from every onScrolled dy; only scrollToTop resets it to 0.
    private var scrollY = 0

    // Next page of recommended posts for pull-to-refresh; it advances while the server reports
    // more data and wraps back to 1 when it does not.
    private var recommendPage = 1

    // Next page of the all-post list for load-more. The first load and load-more increment it, and
    // a refresh sets it to 2 because page 1 was just fetched.
    private var allPostPage = 1

    // 1 while scrollY is below one screen width, 2 once it reaches it; onScrolled changes it and
    // scrollToTop reads it.
    var tabState = 1

    // Each event's eventData is cast to Int, so these tab events must carry an Int. A main-tab
    // click with value 2 scrolls up only when the activity reports a reselection and the parent
    // fragment reports the recommend tab is showing.
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isClickMainTabEvent -> {
                if (event.eventData as Int == 2) {
                    val isTop =
                        (parentFragment as? MainCommunityFragment)?.isRecommendTab() == true
                    if ((mActivity as MainActivity).isTabReselected() && isTop) {
                        //滚动到顶部
                        scrollToTop()
                    }
                }
            }
            event.isClickCommunityTabEvent -> {
                if (event.eventData as Int == 1) {
                    //滚动到顶部
                    scrollToTop()
                }
            }
            // The header content depends on the member_id the server returns, so any change in
            // login state reloads it.
            event.isLoginSuccess || event.isLogout -> {
                //登录成功或登出刷新头部
                loadCommunityHeader()
            }
        }
    }

    /**
     * 列表曝光上报
     */
    private fun trackExposure() {
        // recyclerView is a nullable synthetic view here, so the report is skipped when the layout
        // is gone; visible rows are matched by R.id.tv_title.
        recyclerView?.logVisibleItemEvent(
            "homepage_community_usage",
            "tab_recommend_topicList_exposure_site",
            R.id.tv_title
        )
    }

    // zip emits once, only after both requests succeed, and pairs the two responses. If either
    // fails, onError only stops the spinner and the list keeps its old data. The new list is the
    // recommended posts followed by page 1 of all posts.
    private fun refreshPosts() {
        val recommendPosts =
            ApiManager.getInstance().userService.getRecommendPostList(
                recommendPage
            )
        val allPosts =
            ApiManager.getInstance().userService.getAllPostList(
                1
            )
        addDisposable(
            Observable.zip(
                recommendPosts,
                allPosts,
                BiFunction { recommendPostDataResp: DataResp<PageEntity<GameTopicPostItemEntity>>,
                             allPostDataResp: DataResp<PageEntity<GameTopicPostItemEntity>> ->
                    PostRefreshDataEntity(recommendPostDataResp, allPostDataResp)
                })
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(
                    object : DisposableObserver<PostRefreshDataEntity>() {
                        override fun onNext(t: PostRefreshDataEntity) {
                            refreshView.isRefreshing = false
                            val recommendData =
                                t.recommendPostDataResp.data
                            val allPostData =
                                t.allPostDataResp.data
                            val adapterData = recommendData.list.toMutableList()
                            adapterData.addAll(allPostData.list)
                            postAdapter.setNewData(adapterData)
                            // 刷新成功后, 将page加一, 方便加载更多
                            if (recommendData.hasMoreData) {
                                recommendPage++
                            } else {
                                //推荐分页没有更多数据则将推荐页码置为1，从1开始获取数据
                                recommendPage = 1
                            }
                            // If all posts have no more data, allPostPage is left unchanged and
                            // load-more is ended instead.
                            if (allPostData.hasMoreData) {
                                //如果所有帖子列表有更多数据可以加载，则分页页码置为2（之前已经刷新过数据）
                                allPostPage = 2
                            } else {
                                postAdapter.loadMoreEnd()
                            }
                            // Ads are inserted after setNewData, so their indexes count from the
                            // freshly replaced list.
                            loadAds()
                        }

                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                            refreshView.isRefreshing = false
                        }
                    }
                )
        )
    }

    // The header and the first post page load independently; neither waits for the other.
    override fun initData() {
        loadCommunityHeader()
        loadInitialPosts()
    }

    /**
     * 社区话题adapter
     */
    private inner class CommunityTopicAdapter :
        BaseSingleItemAdapter<GameTopicEntity>(
            R.layout.item_main_community_recommend_community
        ) {
        /**
         * Names longer than 4 characters are cut to their first 4 plus "...", e.g. a 6-character
         * name shows 4 characters and the dots. fl_item is registered for child clicks; the topic
         * click itself is set in loadCommunityHeader.
         */
        override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
            helper.setText(
                R.id.tv_topic_name,
                if (item.name.length > 4) "${item.name.subSequence(
                    0,
                    4
                )}..." else item.name
            ).setImageUrl(
                R.id.iv_topic_icon,
                item.img_url
            ).addOnClickListener(R.id.fl_item)
        }
    }

    /**
     * 加载初始化数据
     */
    private fun loadInitialPosts() {
        // Requests whatever allPostPage currently holds, which is 1 on the first load. An empty
        // first page shows the empty state, and a failure shows the error state, whose retry calls
        // this method again.
        launch<PageEntity<GameTopicPostItemEntity>> {
            setUseCodeObserver(false)
            onSuccess { data: PageEntity<GameTopicPostItemEntity> ->
                refreshView.isRefreshing = false
                postAdapter.setNewData(data.list)
                if (data.list.isNotEmpty()) {
                    showContentView()
                    postAdapter.loadMoreComplete()
                } else {
                    showEmptyView()
                }
                // 刷新成功后, 将page加一, 方便加载更多
                if (data.hasMoreData) {
                    // After page 1 succeeds with more data, allPostPage becomes 2 so load-more
                    // fetches page 2 next.
                    allPostPage++
                } else {
                    postAdapter.loadMoreEnd()
                }
                loadAds()
            }
            onError {
                showErrorView()
                refreshView.isRefreshing = false
            }
            request {
                ApiManager.getInstance().userService.getAllPostList(
                    allPostPage
                )
            }
        }
    }

    override fun initView() {
        refreshView.setOnRefreshListener {
            refreshAll()
        }
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = postAdapter
        // Load-more is tied to this RecyclerView, and with the preload number below it fires when
        // 5 items remain before the end.
        postAdapter.setOnLoadMoreListener({ onLoadMore() }, recyclerView)
        //距离列表底部5项时预加载更多
        postAdapter.setPreLoadNumber(5)
        ViewUtils.disableRecyclerChangeAnimations(recyclerView)
        postAdapter.setLoadMoreView(NoMoreLoadMoreView())
        // Added as a header, so the adapter's data indexes, including the ad positions, do not
        // count it.
        postAdapter.addHeaderView(mHeaderView)
        view_create_post.setOnClickListener {
            //发布帖子
            trackFragmentEventData(
                "homepage_community_usage",
                mapOf("tab_recommend" to "")
            )
            // Login is checked first; the anti-addiction check can still stop post creation,
            // returning without opening the editor.
            if (checkLogin()) {
                if (AntiAddictionManager.checkAntiAddicted(3)) {
                    return@setOnClickListener
                }
                PostCreateActivity.start(
                    mActivity,
                    "",
                    true,
                )
            }
        }
        recyclerView.setupAutoPlay(mActivity)
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Example: with a screen width of 1080 px, scrolling to 1100 px sets tabState 2
                // and sends ClickMainTabEvent(2, false, true); scrolling back below 1080 sets 1
                // and sends it with true. The main tab is updated only when the state changes, not
                // on every scroll frame.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollY += dy
                    if (scrollY >= getScreenWidth()) {
                        if (tabState != 2) {
                            tabState = 2
                            if (mActivity is MainActivity) {
                                (mActivity as MainActivity).updateMainTab(
                                    Event.ClickMainTabEvent(
                                        2,
                                        false,
                                        true
                                    )
                                )
                            }
                        }
                    } else {
                        if (tabState != 1) {
                            tabState = 1
                            if (mActivity is MainActivity) {
                                (mActivity as MainActivity).updateMainTab(
                                    Event.ClickMainTabEvent(
                                        2,
                                        true,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }
            }
        )

        // Horizontal topic list in the header; its adapter is created when the header data
        // arrives.
        mHeaderView.rv_community.setHasFixedSize(true)
        mHeaderView.rv_community.setHorizontalLayoutManager()
        ViewUtils.disableRecyclerChangeAnimations(mHeaderView.rv_community)

        // addBannerLifecycleObserver(this) ties the banner to this fragment's lifecycle; the
        // indicator sizes are given in dp and converted to pixels.
        mBanner.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(
                RectangleIndicator(mActivity)
            )
            .setIndicatorWidth(dp2pxWithoutContext(4f), dp2pxWithoutContext(10f))
            .setIndicatorHeight(dp2pxWithoutContext(4f))

        mHeaderView.findViewById<TextView>(R.id.tv_more_community).setOnClickListener {
            //查看更多社区话题
            trackFragmentEventData(
                "homepage_community_usage",
                mapOf("tab_recommend" to "")
            )
            AllTopicActivity.start(mActivity)
        }

        mHeaderView.findViewById<UnderlineTextView>(R.id.tv_login).setOnClickListener {
            //点击登录
            LoginByUsernameActivity.start(mActivity, "")
        }
    }

    override fun getLayoutId() = R.layout.fragment_all_post_list

    // The layout's stateView backs showContentView, showEmptyView and showErrorView.
    override fun createStateView(): SimpleMultiStateView? = stateView

    override fun onRetry() {
        loadInitialPosts()
    }

    override fun onResume() {
        super.onResume()
        // The banner sits in the header, so autoplay resumes only when the list is within 80 dp of
        // the top, e.g. 240 px at density 3.
        if (scrollY <= dp2pxWithoutContext(80f)) {
            startBannerAutoPlay()
        }
    }

    override fun onPause() {
        super.onPause()
        stopBannerAutoPlay()
        // Jzvd.goOnPlayOnPause pauses the current video player while the fragment is hidden;
        // visible items are reported as the page is left.
        Jzvd.goOnPlayOnPause()
        trackExposure()
    }

    /**
     * 可见时上报列表曝光
     */
    fun onUserVisibleChanged(isVisible: Boolean) {
        // Only a change to visible reports exposure; hiding is covered by onPause.
        if (isVisible) {
            trackExposure()
        }
    }

    // Posts Event 90 to the bus, then reloads the header and posts in parallel.
    private fun refreshAll() {
        //下拉操作
        EventBusUtils.postEvent(Event<Any>(90))
        loadCommunityHeader()
        refreshPosts()
    }

    private fun onLoadMore() {
        loadMorePosts()
    }

    /**
     * 加载更多
     */
    private fun loadMorePosts() {
        // A failure calls loadMoreFail and leaves allPostPage unchanged, so the next attempt asks
        // for the same page. An empty page ends load-more even if the server says there is more.
        launch<PageEntity<GameTopicPostItemEntity>> {
            setUseCodeObserver(false)
            onSuccess { data: PageEntity<GameTopicPostItemEntity> ->
                if (data.list.isNotEmpty()) {
                    postAdapter.addData(data.list)
                    postAdapter.loadMoreComplete()
                } else {
                    postAdapter.loadMoreEnd()
                }
                // 加载成功后, 将page加一, 方便加载更多
                if (data.hasMoreData) {
                    allPostPage++
                } else {
                    postAdapter.loadMoreEnd()
                }
            }
            onError {
                postAdapter.loadMoreFail()
            }
            request {
                ApiManager.getInstance().userService.getAllPostList(
                    allPostPage
                )
            }
        }
    }

    /**
     * 加载社区头部
     */
    private fun loadCommunityHeader() {
        // Header failures show no toast and leave the header as it was. A member_id of "0" takes
        // the logged-out branch.
        launch<CommunityRecommendHeader> {
            setUseCodeObserver(false)
            setShowErrorToast(false)
            onSuccess { header: CommunityRecommendHeader ->
                if (header.member_id == "0") {
                    //未登录
                    mHeaderView.findViewById<UnderlineTextView>(R.id.tv_login).setVisible()
                    mHeaderView.findViewById<RecyclerView>(R.id.rv_community).setGone()
                } else {
                    //已登陆
                    val topicList = header.topic_list
                    // For a logged-in user with no topics, the login label is reused as grey,
                    // non-underlined text.
                    if (topicList == null || topicList.isEmpty()) {
                        mHeaderView.findViewById<UnderlineTextView>(R.id.tv_login).setVisible()
                        mHeaderView.findViewById<UnderlineTextView>(R.id.tv_login).paint.isUnderlineText =
                            false
                        mHeaderView.findViewById<UnderlineTextView>(R.id.tv_login)
                            .setTextColor(getColorRes(R.color.color_999999))
                        mHeaderView.findViewById<UnderlineTextView>(R.id.tv_login).text =
                            "更多精彩，期待您的发现！"
                    } else {
                        mHeaderView.findViewById<RecyclerView>(R.id.rv_community).setVisible()
                        mHeaderView.findViewById<UnderlineTextView>(R.id.tv_login).setGone()
                        // A new adapter is built on each header load. Clicks open
                        // GameTopicActivity with the id of the topic at the clicked position.
                        mHeaderView.findViewById<RecyclerView>(R.id.rv_community).adapter =
                            CommunityTopicAdapter().apply {
                                setNewData(header.topic_list)
                                setOnItemClickListener { _, _, position ->
                                    GameTopicActivity.start(
                                        mActivity,
                                        data[position].id
                                    )
                                }
                            }
                    }
                }
                // Data is set first; a null or empty list hides the banner, otherwise it is shown
                // and an ad-exposure event is tracked.
                mBanner.setDatas(header.car_list)
                if (header.car_list.isNullOrEmpty()) {
                    mBanner.setGone()
                } else {
                    mBanner.setVisible()
                    trackFragmentEventData(
                        "All_Ads_Space",
                        mapOf("advertisement_exposure" to "")
                    )
                }
            }
            request {
                ApiManager.getInstance().userService.getCommunityRecommendHeader()
            }
        }
    }

    // scrollY is always reset, but the jump and its event happen only when tabState is not 1, i.e.
    // after scrolling past one screen width.
    private fun scrollToTop() {
        scrollY = 0
        if (tabState != 1) {
            recyclerView.scrollToPosition(0)
            UmengHelper.onEventWithData(
                requireContext(),
                "main_tab_back_to_top",
                mapOf("name" to "")
            )
        }
    }

    /**
     * banner自动轮播
     */
    private fun startBannerAutoPlay() {
        // After starting, the ViewPager2's inner RecyclerView (its first child) is smooth-scrolled
        // to currentItem, so the current page is brought into place.
        mBanner.start()
        scrollBannerToCurrentItem()
    }

    /**
     * banner滚动到当前index
     */
    private fun scrollBannerToCurrentItem() {
        (mBanner?.viewPager2?.getChildAt(0) as? RecyclerView)?.smoothScrollToPosition(
            mBanner.viewPager2.currentItem
        )
    }

    /**
     * banner停止自动轮播
     */
    private fun stopBannerAutoPlay() {
        mBanner.stop()
    }

    // Ads go in one by one, and each size check uses the list after earlier inserts. With 20 posts
    // and 3 ads, they land at data indexes 3, 7 and 11, three posts apart. With 5 posts, only the
    // first is added, because size 6 is below 7.
    private fun loadAds() {
        GMNativeAdManager(mActivity, "", { gmNativeAdList ->
            gmNativeAdList.forEach {
                // Logs each returned ad's app name, image mode, image URL, title, description and
                // icon URL.
                LogUtils.warning("loadNativeExpressAD", "appname = ${it.nativeAdAppInfo?.appName?.toString()},getAdImageMode=${it.adImageMode},imageUrl=${it.imageUrl},title=${it.title},description=${it.description},iconUrl=${it.iconUrl}")
            }
            if (postAdapter.data.size >= FIRST_AD_POSITION && gmNativeAdList.isNotEmpty()) {
                postAdapter.addData(
                    FIRST_AD_POSITION,
                    GameTopicPostItemEntity.createADEntity(gmNativeAdList[0])
                )
            }
            if (postAdapter.data.size >= SECOND_AD_POSITION && gmNativeAdList.size > 1) {
                postAdapter.addData(
                    SECOND_AD_POSITION,
                    GameTopicPostItemEntity.createADEntity(gmNativeAdList[1])
                )
            }
            if (postAdapter.data.size >= THIRD_AD_POSITION && gmNativeAdList.size > 2) {
                postAdapter.addData(
                    THIRD_AD_POSITION,
                    GameTopicPostItemEntity.createADEntity(gmNativeAdList[2])
                )
            }
        }).loadAd()
    }

    // Data indexes for inserted ads, not counting the header view.
    companion object {
        const val FIRST_AD_POSITION = 3
        const val SECOND_AD_POSITION = 7
        const val THIRD_AD_POSITION = 11
    }

}
