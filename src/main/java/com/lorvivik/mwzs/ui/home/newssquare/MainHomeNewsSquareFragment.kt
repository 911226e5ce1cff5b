/*
 * Shows a scrollable home tab that fetches one news-square payload and spreads it across a top
 * banner, a paged game banner, three horizontal post lists and a vertical list. initView must run
 * first to attach the adapters and listeners. After that, onLazyLoad, pull-to-refresh and onRetry
 * all go through refreshData, and a successful request ends in bindNewsSquare replacing every
 * section's data. Item taps open the post detail screen by id, and each "more" label posts
 * navigation events. Banner autoplay stops on pause and starts or stops as the tab's visibility
 * hint changes.
 */
package com.lorvivik.mwzs.ui.home.newssquare

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.databinding.FragmentMainHomeNewsSquareBinding
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.NewsSquareEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.ext.postEvents
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setHorizontalLayoutManager
import com.lorvivik.mwzs.ext.setRecyclerNestedScrollingEnabled
import com.lorvivik.mwzs.ext.setVerticalLayoutManager
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.home.base.BaseMainHomeSubFragment
import com.lorvivik.mwzs.ui.home.community.MainCommunityFragment
import com.lorvivik.mwzs.ui.home.community.activity.CommunityActivityFragment
import com.lorvivik.mwzs.ui.home.community.adapter.CommunityGonglueAdapter
import com.lorvivik.mwzs.ui.home.community.adapter.CommunityRecommendBannerAdapter
import com.lorvivik.mwzs.ui.witget.NewsSquareTransformer
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class MainHomeNewsSquareFragment : BaseMainHomeSubFragment() {

    private val binding: FragmentMainHomeNewsSquareBinding by FragmentViewBinding(FragmentMainHomeNewsSquareBinding::class.java, this)

    /**
     * Created on first use in initView. A tap records an analytics event, then opens the post
     * detail screen with the id of the tapped item, read by position from the adapter's own data.
     */
    private val thingsAdapter by lazy {
        GameTopicAdapter2().apply {
            setOnItemClickListener { _, _, i ->
                this@MainHomeNewsSquareFragment.trackFragmentEventData("Home_Hot_Spot_Tab",
                    mapOf("basicFunction" to "新鲜事-内容-点击")
                )
                PostDetailActivity.start(
                    mActivity,
                    data[i].id
                )
            }
        }
    }

    /**
     * Same click flow as thingsAdapter, with its own analytics label.
     */
    private val officialAdapter by lazy {
        OfficialActivityAdapter().apply {
            setOnItemClickListener { _, _, i ->
                this@MainHomeNewsSquareFragment.trackFragmentEventData("Home_Hot_Spot_Tab",
                    mapOf("basicFunction" to "官方活动-内容-点击")
                )
                PostDetailActivity.start(
                    mActivity,
                    data[i].id
                )
            }
        }
    }

    /**
     * Same click flow as thingsAdapter, with its own analytics label.
     */
    private val mowanAdapter by lazy {
        MowanAdapter().apply {
            setOnItemClickListener { _, _, i ->
                this@MainHomeNewsSquareFragment.trackFragmentEventData("Home_Hot_Spot_Tab",
                    mapOf("basicFunction" to "魔玩专属-内容-点击")
                )
                PostDetailActivity.start(
                    mActivity,
                    data[i].id
                )
            }
        }
    }

    private val gonglueAdapter by lazy {
        // Reuses CommunityGonglueAdapter with trackingEnabled set; no item click listener is
        // attached here.
        CommunityGonglueAdapter().apply { trackingEnabled = true }
    }

    override fun getTabName(): String {
        return "首页_资讯广场"
    }

    private fun requestNewsSquare() {
        // Every outcome clears the pull-to-refresh spinner. Success also shows the content view
        // before binding the payload, while error only stops the spinner.
        launch<NewsSquareEntity> {
            showLoading(false)
            onSuccess {
                binding.refreshLayout.isRefreshing = false
                showContentView()
                bindNewsSquare(it)
            }
            onError {
                binding.refreshLayout.isRefreshing = false
            }
            onComplete {
                binding.refreshLayout.isRefreshing = false
            }
            requestNoCheck { ApiManager.ApiHolder.getInstance().userService.getNewsSquare() }
        }
    }

    /**
     * Built lazily from the host activity and the "homeNews" key, so the fragment keeps one
     * instance across refreshes.
     */
    private val recommendBannerAdapter by lazy {
        CommunityRecommendBannerAdapter(
            mActivity,
            "homeNews"
        )
    }
    /**
     * Read from the current binding on each access, so it must only be touched while the view exists.
     */
    private val bannerView: Banner<HomeBannerEntity, CommunityRecommendBannerAdapter> get() = binding.banner as Banner<HomeBannerEntity, CommunityRecommendBannerAdapter>

    override fun initView() {
        // These function references fit OnClickListener because each handler takes a View.
        // Pull-to-refresh uses the same refreshData path as lazy loading and retry.
        binding.newThingsText.setOnClickListener(::onNewsMoreClick)
        binding.officialActivitiesText.setOnClickListener(::onOfficialMoreClick)
        binding.mowanText.setOnClickListener(::onMowanMoreClick)
        binding.strategyText.setOnClickListener(::onGameSecretsMoreClick)
        binding.gameRecommendText.setOnClickListener(::onGoodGameMoreClick)
        binding.refreshLayout.setOnRefreshListener { refreshData() }

        bannerView.apply {
            // The banner observes this fragment's lifecycle, and the indicator sizes are given in
            // dp and converted to pixels without a Context.
            setAdapter(recommendBannerAdapter)
                .addBannerLifecycleObserver(this@MainHomeNewsSquareFragment)
                .setIndicator(RectangleIndicator(mActivity))
                .setIndicatorWidth(dp2pxWithoutContext(4f), dp2pxWithoutContext(10f))
                .setIndicatorHeight(dp2pxWithoutContext(4f))
        }

        binding.newThingsRecyclerView.apply {
            setHorizontalLayoutManager()
            addItemDecoration(SpacesItemDecoration(0, 0, false))
            adapter = thingsAdapter
        }

        binding.officialActivitiesRecyclerView.apply {
            setHorizontalLayoutManager()
            addItemDecoration(SpacesItemDecoration(0, 0, false))
            adapter = officialAdapter
        }

        binding.mowanRecyclerView.apply {
            setHorizontalLayoutManager()
            // Only this list passes 7 as the first spacing value; the other two pass 0.
            addItemDecoration(SpacesItemDecoration(7, 0, false))
            adapter = mowanAdapter
        }

        binding.recyclerView.apply {
            setVerticalLayoutManager()
            adapter = gonglueAdapter
        }

        // The vertical scroll offset y is forwarded to onPositionChanged on every scroll.
        binding.scrollView.setScrollViewListener { _, y, _, _ ->
            onPositionChanged(y)
        }
    }

    override fun scrollContentToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    override fun onLazyLoad() = refreshData()

    override fun onPause() {
        super.onPause()
        // Stops banner autoplay and lets the Jzvd player pause along with the fragment.
        stopBanner()
        Jzvd.goOnPlayOnPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint can arrive before the fragment is added. Returning early avoids
        // reading bannerView, which goes through the binding.
        if (!isAdded) {
            return
        }
        if (isVisibleToUser) startBanner() else stopBanner()
    }

    override fun onRetry() {
        refreshData()
    }

    private fun startBanner() {
        bannerView.start()
        // After autoplay restarts, smoothly scrolls the pager's list back to its current item.
        smoothScrollToCurrentPage()
    }

    private fun stopBanner() {
        bannerView.stop()
    }

    private fun smoothScrollToCurrentPage() {
        (bannerView.viewPager2?.getChildAt(0) as? RecyclerView)?.let {
            it.smoothScrollToPosition(bannerView.viewPager2.currentItem)
        }
    }

    private fun bindNewsSquare(data: NewsSquareEntity) {
        // Data is set before visibility is decided. A null or empty car_list hides the banner;
        // otherwise the banner is shown and one ad exposure event is tracked per successful
        // request.
        bannerView.setDatas(data.car_list)
        if (data.car_list.isNullOrEmpty()) {
            bannerView.setGone()
        } else {
            bannerView.setVisible()
            this.trackFragmentEventData("All_Ads_Space",
                mapOf("advertisement_exposure" to "首页-热点")
            )
        }
        // The game pager is reconfigured on every bind: it keeps two offscreen pages on each side,
        // swipes horizontally and uses NewsSquareTransformer.
        binding.newsBanner.viewPager.run {

            setRecyclerNestedScrollingEnabled(false)
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setPageTransformer(NewsSquareTransformer(mActivity))
        }

        // Each section gets a whole new data set from its own payload field, replacing whatever
        // the previous refresh showed.
        binding.newsBanner.setPages(data.algame_list)
        thingsAdapter.setNewData(data.new_list)
        officialAdapter.setNewData(data.official_activity_list)
        mowanAdapter.setNewData(data.new_activity_list)
        gonglueAdapter.setNewData(data.methods_list)
    }

    /*
--------------------------------------------------------------
-----------点击事件
--------------------------------------------------------------
 */

    private fun onNewsMoreClick(view: View) {
        this.trackFragmentEventData("Home_Hot_Spot_Tab", mapOf("basicFunction" to "新鲜事-更多-点击"))
        // Posts two events in one call, main index 2 and the community tab TAB_NEWS. The other
        // "more" handlers differ in their tab constants and labels.
        postEvents(Event.SET_MAIN_CURRENT_ITEM_EVENT to 2, Event.EVENT_SELECT_COMMUNITY_TAB_POTION to MainCommunityFragment.TAB_NEWS)
    }

    private fun onOfficialMoreClick(view: View) {
        this.trackFragmentEventData("Home_Hot_Spot_Tab", mapOf("basicFunction" to "官方活动-更多-点击"))
        // Adds a third event that selects CommunityActivityFragment.TAB_TIME_LIMIT inside the
        // activity tab.
        postEvents(Event.SET_MAIN_CURRENT_ITEM_EVENT to 2, Event.EVENT_SELECT_COMMUNITY_TAB_POTION to MainCommunityFragment.TAB_ACTIVITY, Event.EVENT_SELECT_COMMUNITY_ACTIVITY_TAB_POTION to CommunityActivityFragment.TAB_TIME_LIMIT)
    }

    private fun onGoodGameMoreClick(view: View) {
        this.trackFragmentEventData("Home_Hot_Spot_Tab", mapOf("basicFunction" to "好游推荐-更多-点击"))
        // Unlike the other handlers, this posts a single event, and its value is the string "3",
        // not an Int.
        postEvent(Event.EVENT_SELECT_HOME_TAB_POTION, "3")
    }

    private fun onMowanMoreClick(view: View) {
        this.trackFragmentEventData("Home_Hot_Spot_Tab", mapOf("basicFunction" to "魔玩专属-更多-点击"))
        // Same three-event route as onOfficialMoreClick, but it ends on TAB_POST.
        postEvents(Event.SET_MAIN_CURRENT_ITEM_EVENT to 2, Event.EVENT_SELECT_COMMUNITY_TAB_POTION to MainCommunityFragment.TAB_ACTIVITY, Event.EVENT_SELECT_COMMUNITY_ACTIVITY_TAB_POTION to CommunityActivityFragment.TAB_POST)
    }

    private fun onGameSecretsMoreClick(view: View) {
        this.trackFragmentEventData("Home_Hot_Spot_Tab", mapOf("basicFunction" to "游戏秘籍-更多-点击"))
        postEvents(Event.SET_MAIN_CURRENT_ITEM_EVENT to 2, Event.EVENT_SELECT_COMMUNITY_TAB_POTION to MainCommunityFragment.TAB_GONGLUE)
    }

    private fun refreshData() {
        // EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH is posted on every refresh, before the request
        // starts.
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
        requestNewsSquare()
    }

    /**
     * Hands the binding's stateView to the base class for its state switching.
     */
    override fun createStateView(): SimpleMultiStateView = binding.stateView

    /**
     * The fragment's view comes from binding.root, while getLayoutId returns 0.
     */
    override val customView: View get() = binding.root

    override fun getTabId(): String = "5"

    override fun getLayoutId(): Int = 0
}
