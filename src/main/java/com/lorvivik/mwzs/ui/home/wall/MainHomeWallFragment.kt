/*
 * Shows a scrolling wall of game comments under a banner header image, loading the banner and the
 * first page together and further pages as the list reaches its end. loadComments zips the banner
 * and comment requests, and renderList either replaces or appends the list, records the loaded
 * comment ids and ends paging when the response says there is no more. The shared page counter is
 * set by loadComments, advanced by loadNextPage and rolled back when that request fails, while
 * commentIds feed the next pull-to-refresh request. Item and child clicks open details, profiles,
 * likes or an image preview, and most actions send a tracking event.
 */
package com.lorvivik.mwzs.ui.home.wall

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.databinding.CommonStateRefreshRecyclerviewBinding
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameRecommendZipEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.RecommendWallBannerEntity
import com.lorvivik.mwzs.entity.UmEmitEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.home.base.BaseMainHomeSubFragment
import com.lorvivik.mwzs.ui.home.frag.adapter.RecommendWallAdapter
import com.lorvivik.mwzs.ui.home.recommend.HomeBannerClickListener
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

class MainHomeWallFragment : BaseMainHomeSubFragment() {

    private val binding by FragmentViewBinding(CommonStateRefreshRecyclerviewBinding::class.java, this)
    private var wallAdapter: RecommendWallAdapter? = null
    private var homeBanner: HomeBannerEntity? = null

    /**
     * Inflated with the recycler as parent so the header gets matching layout params, but not
     * attached; initView hands it to the adapter as its header.
     */
    private val headerView: View by lazy {
        LayoutInflater.from(activity2).inflate(
                R.layout.header_main_home_wall, binding.includedRecycler.recyclerView,
                false
        )
    }

    /**
     * Reading this also inflates headerView if that has not happened yet.
     */
    private val bannerView: ShapeableImageView by lazy {
        headerView.findViewById(R.id.ivBanner)
    }

    /**
     * Page sent with the comment list request: loadComments sets it to 0 on refresh and to 1
     * otherwise, and loadNextPage adds one before each request and takes it back if that request
     * fails.
     */
    private var page = 1
    /**
     * Ids of the comments currently listed; cleared when a response replaces the list, extended by
     * each rendered page, and sent comma-joined with the next refresh.
     */
    private val commentIds = mutableListOf<String>()

    override fun getLayoutId() = R.layout.common_state_refresh_recyclerview
    override val customView: View get() = binding.root

    override fun getTabName() = "首页_安利墙"

    override fun getTabId() = "4"

    override fun createStateView(): SimpleMultiStateView = binding.multiStateView

    override fun initView() {
        // Pull-to-refresh reloads the banner and first page in refresh mode, which is the only
        // mode that sends the loaded ids.
        binding.refreshLayout.setOnRefreshListener {
            loadComments(true)
        }

        binding.includedRecycler.recyclerView.layoutManager = LinearLayoutManager(activity2)
        ViewUtils.disableRecyclerChangeAnimations(binding.includedRecycler.recyclerView)
        wallAdapter = RecommendWallAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                onItemChildClick(this, view, position)
            }
            setOnItemClickListener { _, _, position ->
                onCommentClick(this, position)
            }
        }

        binding.includedRecycler.recyclerView.adapter = wallAdapter?.apply {
            addHeaderView(headerView)
            // Fires when the list scrolls to its end; loadNextPage closes it with
            // loadMoreComplete, loadMoreEnd or loadMoreFail.
            setOnLoadMoreListener({
                loadNextPage()
            }, binding.includedRecycler.recyclerView)
            setLoadMoreView(NoMoreLoadMoreView())
        }

        binding.includedRecycler.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Passes the base class offset plus this scroll's vertical delta, so offset 200
                // and dy 30 give 230.
                val scrollOffset = this@MainHomeWallFragment.scrollOffset
                onPositionChanged(scrollOffset + dy)
            }
        })

        bannerView.setOnClickListener { onBannerClick(it) }
    }

    /**
     * position indexes adapter.data, and the cast assumes that entry is a GameCmtEntity.
     */
    private fun onCommentClick(adapter: RecommendWallAdapter, position: Int) {
        // 首页-安利墙-点击进入评价详情页
        trackFragmentEventData("Home_Wall_Tab", mapOf("basicFunction" to "点击进入评价详情页"))
        GameCmtDetailActivity.start3(
            activity2,
            (adapter.data[position] as GameCmtEntity).comment_id,
            eventId = "Home_Wall_Tab"
        )
    }

    private fun loadComments(refresh: Boolean) {
        // Posted on every call, including the lazy first load, not only on pull-to-refresh.
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
        // 刷新时页码为 0，并带上已加载的评价 id
        page = if (refresh) 0 else 1
        val bannerObservable = ApiManager.getInstance().userService.getRecommendBanner()
        // On refresh the call gets page 0, flag 1 and ids such as "a,b,c"; otherwise page 1, flag
        // 0 and an empty string.
        val commentsObservable =
            ApiManager.getInstance().userService.getCommentList(
                    page,
                    if (refresh) 1 else 0,
                    if (refresh) commentIds.joinToString(",") else ""
            )
        // zip emits only when both requests succeed; a failure of either, or a failed cast in
        // combineResponses, reaches onError and shows the empty view.
        val disposable =
            Observable.zip(bannerObservable, commentsObservable) { bannerResp, commentsResp ->
                combineResponses(bannerResp, commentsResp)
            }
                    .compose(RxTransformers.errorTransformer())
                    .compose(RxTransformers.ioTransformer())
                    .subscribeWith(object : DisposableObserver<GameRecommendZipEntity>() {
                        override fun onNext(t: GameRecommendZipEntity) {
                            binding.refreshLayout.isRefreshing = false
                            // An empty page only dismisses the loading dialog and leaves the state
                            // view as it is, while renderList below still replaces the list with
                            // the empty one.
                            if (t.body.list.isEmpty()) {
                                dismissLoadingDialog()
                            } else {
                                showContentView()
                            }
                            // Zipped results always replace the list, never append to it.
                            renderList(t, false)
                        }

                        override fun onError(e: Throwable) {
                            showEmptyView()
                            binding.refreshLayout.isRefreshing = false
                        }

                        override fun onComplete() {
                            binding.refreshLayout.isRefreshing = false
                        }
                    })

        addDisposable(disposable)
        // Cleared as soon as the request is issued, not when it returns, so exposure reports can
        // start before data arrives.
        firstLoad = false
    }

    private var firstLoad = true

    override fun scrollContentToTop() {
        binding.includedRecycler.recyclerView.scrollToPosition(0)
    }

    override fun onLazyLoad() {
        loadComments(false)
    }

    /**
     * Exposure is only reported once a load has been started, so a tab that never loaded reports
     * nothing.
     */
    fun onTabShown() {
        if (!firstLoad) reportExposure()
    }

    override fun onResume() {
        super.onResume()
        if (!firstLoad) reportExposure()
    }

    private fun reportExposure() {
        // Falls back to -1 when the layout manager is not linear or no item is fully visible.
        var position = (binding.includedRecycler.recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
                ?: -1
        // A negative position forces totalCount to 0 so the next check treats it as out of range.
        val totalCount = if (position < 0) 0 else wallAdapter?.data?.size ?: 0
        // With 10 data items, position 5 is in range and reports "6"; position 10 with one
        // load-more view becomes 9 and reports "10"; -1 drops below zero and reports nothing.
        val isLoadMore = !(position in 0 until totalCount)
        if (isLoadMore) position -= wallAdapter?.loadMoreViewCount ?: 0
        if (position >= 0) {
            // 上报最后一个完整可见条目的位置
            trackFragmentEventData("Home_Wall_Tab", mapOf("nominationList_exposure_site" to (position + 1).toString()))
        }
    }

    private fun renderList(zipEntity: GameRecommendZipEntity, isLoadMore: Boolean) {
        if (!zipEntity.banners.isNullOrEmpty()) {
            // Only the first banner is kept; loadBannerImage and onBannerClick read it.
            homeBanner = zipEntity.banners?.get(0)
            // Posted so the load runs after layout, when bannerView.measuredWidth is available for
            // sizing.
            bannerView.post(this::loadBannerImage)
            // 广告位曝光 (首页-安利墙)
            trackFragmentEventData("All_Ads_Space", mapOf("advertisement_exposure" to "首页-安利墙"))
        }

        zipEntity.body.list.forEach {
            // Every item's download gets the same tracking payload before it is shown.
            it.download.umEmitEntity = UmEmitEntity("Home_Wall_Tab", "basicFunction", "下载按钮-点击")
        }

        if (isLoadMore) {
            wallAdapter?.addData(zipEntity.body.list)
            wallAdapter?.loadMoreComplete()
        } else {
            // Clearing here keeps commentIds in step with the adapter once the ids below are
            // added.
            commentIds.clear()
            wallAdapter?.setNewData(zipEntity.body.list)
        }
        commentIds += zipEntity.body.list.map { it.comment_id }

        // Only an explicit 0 ends paging; any other value leaves load more enabled.
        if (zipEntity.body.has_more == 0) {
            wallAdapter?.loadMoreEnd()
        }
    }

    private fun loadNextPage() {
        // Incremented before the request so the lambda reads the new value; after a normal first
        // load, page 1 becomes 2.
        page++
        launch<PageEntity<GameCmtEntity>> {
            useCodeObserver = false
            request {
                ApiManager.getInstance().userService.getCommentList(
                        page, 0, ""
                )
            }
            onSuccess {
                // A later page carries no banner, so renderList leaves the header as it is.
                renderList(GameRecommendZipEntity(null, it), true)
            }
            onError {
                // Rolled back so the next load-more attempt asks for the same page again.
                page--
                binding.refreshLayout.isRefreshing = false
                wallAdapter?.loadMoreFail()
            }
        }
    }

    private fun loadBannerImage() {
        ImageLoader.with(activity2)
                .asBitmap()
                .load(homeBanner?.imageurl)
                .apply(RequestOptions().error(R.drawable.bg_main_home_wall_header))
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    // Shows the drawable set by the error option of the RequestOptions above.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        bannerView.setImageDrawable(errorDrawable)
                    }
                    override fun onResourceReady(resource: Bitmap, il_: Transition<in Bitmap>?) {
                        // Scales the banner height to the view width, keeping the image's aspect
                        // ratio: a 750x300 bitmap in a 1080 px wide view gives ratio 0.4 and
                        // height 432.
                        val height = 1f * resource.height
                        val width = 1f * resource.width
                        val ratio = height / width
                        val maxWidth = bannerView.measuredWidth
                        val params = bannerView.layoutParams
                        params.height = (ratio * maxWidth).toInt()
                        bannerView.layoutParams = params
                        bannerView.setImageBitmap(resource)

                    }
                })
    }

    /**
     * Copies car_list into a new mutable list; if either payload has another type the cast throws,
     * and inside zip that becomes an error for the observer.
     */
    private fun combineResponses(bannerResp: DataResp<*>, commentsResp: DataResp<*>): GameRecommendZipEntity {
        return GameRecommendZipEntity(
            (bannerResp.data as RecommendWallBannerEntity).car_list.toMutableList(),
            commentsResp.data as PageEntity<GameCmtEntity>
        )
    }

    private fun onBannerClick(view: View) {
        // Clicks before any banner has arrived are ignored.
        val banner = homeBanner ?: return
        // 广告位点击(首页-安利墙-广告图)
        trackFragmentEventData("All_Ads_Space", mapOf("advertisement_clicks" to "首页-安利墙-广告图"))
        // Hands bannerView, not the view argument, to the click listener.
        HomeBannerClickListener(activity as BaseActivity, banner).onClick(bannerView)
    }

    /**
     * position is used as an index into adapter.data; previewMedia adds the header count to turn
     * it into an adapter position.
     */
    private fun onItemChildClick(adapter: RecommendWallAdapter, view: View, position: Int) {
        when (view.id) {
            R.id.tv_nick_name, R.id.iv_avatar -> {
                // 首页-安利墙-用户信息-点击
                trackFragmentEventData("Home_Wall_Tab", mapOf("basicFunction" to "用户信息-点击"))
                activity2.openHomePage((adapter.data[position] as GameCmtEntity).member_id)
            }
            R.id.tv_praise -> {
                // 首页 - 安利墙 - 赞
                trackFragmentEventData("Home_Wall_Tab", mapOf("basicFunction" to "赞"))
                ViewUtils.playPressAnimation(view)
                likeComment(position)
            }
            R.id.ctl_item_0 -> {
                //首页-安利墙 - 游戏信息-点击
                trackFragmentEventData("Home_Wall_Tab", mapOf("basicFunction" to "游戏信息-点击"))
                GameDetailActivity.start(
                    activity2,
                    (adapter.data[position] as GameCmtEntity).game_id.toString()
                )
            }
            R.id.tv_comment_num -> {
                // 首页-安利墙-点击进入评价详情页
                trackFragmentEventData("Home_Wall_Tab", mapOf("basicFunction" to "点击进入评价详情页"))
                // Opens the same screen as an item click, but with the reply dialog shown.
                GameCmtDetailActivity.start3(
                    activity2,
                    (adapter.data[position] as GameCmtEntity).comment_id,
                    showReplyDialog = true,
                    eventId = "Home_Wall_Tab"
                )

            }
            // Each image slot passes its own index, so the preview opens at the tapped image.
            R.id.iv_0 -> previewMedia(position, 0, view)
            R.id.iv_1 -> previewMedia(position, 1, view)
            R.id.iv_2 -> previewMedia(position, 2, view)
        }
    }

    private fun likeComment(position: Int) {
        val adapter = wallAdapter ?: return
        val item = adapter.data[position] as GameCmtEntity
        // The request reads the like state before it changes; only a successful response flips it,
        // shows a toast and refreshes that row.
        launch<Any> {
            useCodeObserver = false
            onSuccessWithoutData {
                item.setLikeReverse()
                (if (item.isLike) "点赞成功" else "取消点赞").toast()
                adapter.notifyItemPartChanged(position)
            }
            request {
                // Sends "2" when the comment is currently liked and "1" otherwise.
                ApiManager.getInstance().userService.toggleLike(
                        item.comment_id, if (item.isLike) "2" else "1", "4"
                )
            }
        }
    }

    private fun previewMedia(dataPosition: Int, selectIndex: Int, view: View) {
        val adapter = wallAdapter ?: return
        // Looks up the row's three image views by adapter position; each is null when that view is
        // not found.
        val preview0 = adapter.getViewByPosition(
                adapter.headerLayoutCount + dataPosition,
                R.id.iv_0
        )
        val preview1 = adapter.getViewByPosition(
                adapter.headerLayoutCount + dataPosition,
                R.id.iv_1
        )
        val preview2 = adapter.getViewByPosition(
                adapter.headerLayoutCount + dataPosition,
                R.id.iv_2
        )

        // media_list!! below throws when the comment has no media list.
        val imageInfoList = arrayListOf<ImageViewInfo>()
        (adapter.data[dataPosition] as GameCmtEntity).media_list!!.forEachIndexed { index, image ->
            val info = ImageViewInfo(image)
            val bounds = Rect()
            // Bounds tell the preview where each image sits on screen; indexes 2 and above all use
            // the third slot, and a missing slot view falls back to the clicked view.
            when (index) {
                0 -> {
                    // 只有一张图时以点击的控件为准
                    if ((adapter.data[dataPosition] as GameCmtEntity).media_list!!.size == 1) {
                        view.getGlobalVisibleRect(bounds)
                    } else {
                        (preview0 ?: view).getGlobalVisibleRect(bounds)
                    }
                }
                1 -> (preview1 ?: view).getGlobalVisibleRect(bounds)
                else -> (preview2 ?: view).getGlobalVisibleRect(bounds)
            }
            info.setBounds(bounds)
            imageInfoList += info
        }
        // selectIndex picks the image shown first among the collected list.
        PreviewHelper.start(activity2, imageInfoList, selectIndex, false)
    }
}
