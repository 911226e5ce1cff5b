/*
 * Shows a community feed of posts from followed users, and switches to a recommended-post feed
 * when the follow feed is empty or runs out. The showingRecommend flag decides which endpoint
 * requestPage calls. setData, appendData and showLoadMoreEnd set that flag, restart paging at page
 * 1 and put a recommend marker entity before recommended posts. A header above the list holds a
 * horizontal row of users from loadUpList, and each user's follow button goes through
 * toggleFollow. Loading waits for login, and login or logout events trigger a refresh or the
 * progress state.
 */
package com.lorvivik.mwzs.ui.home.community

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UpOrUserEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setHorizontalLayoutManager
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.addVideoAutoPlay as setupAutoPlay
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.home.post.HomeGamePostAdapter
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.postEvent
import kotlinx.android.synthetic.main.header_community_follow.*
import kotlinx.android.synthetic.main.header_community_follow.view.*
import io.reactivex.Observable

/**
 * 社区-关注页面
 */
class CommunityFollowFragment : BaseLazyLoadListFragment<GameTopicPostItemEntity>() {

    /**
     * Inflated with recyclerView as layout parent but not attached, so addHeaderView in initView
     * is what places it in the list.
     */
    private val headerView by lazy {
        layoutInflater.inflate(R.layout.header_community_follow, recyclerView, false)
    }
    private val upAdapter by lazy { FollowUserAdapter() }

    /**
     * False while paging the follow feed; once true, requestPage serves recommended posts until
     * refresh resets it.
     */
    private var showingRecommend = false

    inner class FollowUserAdapter : BaseSingleItemAdapter<UpOrUserEntity>(R.layout.item_main_home_up) {

        override fun convert(helper: BaseViewHolder, item: UpOrUserEntity) {
            // Names longer than four characters are cut to their first four plus "...", so a
            // six-character name shows four characters and the dots. The two spacer views depend
            // on whether the row is the first or the last.
            helper.setText(
                R.id.tvName,
                if (item.nickname.length > 4) "${item.nickname.subSequence(0, 4)}..." else item.nickname
            ).setImageUrl(R.id.ivAvatar, item.head_portrait)
                .setGone(R.id.view_place_left, helper.getAbsoluteAdapterPosition() == 0)
                .setGone(R.id.view_place_right, helper.getAbsoluteAdapterPosition() == data.size - 1)
                .addOnClickListener(R.id.tvFollow)
            helper.getView<RTextView>(R.id.tvFollow).apply {
                // A followed user gets the grey colours and "已关注"; otherwise the button is blue
                // with white "关注".
                this.helper.setBackgroundColorNormal(if (item.isFollow) R.color.color_DDDDDD.getColorRes() else R.color.color_0279FF.getColorRes())
                this.helper.setTextColorNormal(if (item.isFollow) R.color.color_AAAAAA.getColorRes() else R.color.white.getColorRes())
                text = if (item.isFollow) "已关注" else "关注"
            }

        }

    }

    override fun setData(firstPageData: List<GameTopicPostItemEntity>) {
        // An empty follow feed switches to recommend mode and reloads page 1 from the recommend
        // endpoint. The flag check stops a reload loop if recommendations also come back empty.
        if (firstPageData.isEmpty() && !showingRecommend) {
            showingRecommend = true
            page = 1
            loadFirstPage()
        } else {
            // addData is used instead of super.setData so follow posts already in the adapter
            // stay, with the marker and recommended posts added after them.
            if (showingRecommend) {
                val list = mutableListOf<GameTopicPostItemEntity>()
                list += GameTopicPostItemEntity.createRecommendMoreEntity()
                list += firstPageData
                adapter.addData(list)
            } else {
                super.setData(firstPageData)
            }
        }
    }

    override fun appendData(moreListData: List<GameTopicPostItemEntity>) {
        // In recommend mode with page still at 1, the marker entity is added before the new posts.
        if (showingRecommend && page == 1) {
            adapter.addData(GameTopicPostItemEntity.createRecommendMoreEntity())
        }
        super.appendData(moreListData)
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> {
        return HomeGamePostAdapter(mActivity as BaseActivity)
    }

    override fun initView() {
        super.initView()
        // Starts the next page load when five items remain below the visible area.
        adapter.setPreLoadNumber(5)
        adapter.addHeaderView(headerView)
        headerView.recyclerView.setHorizontalLayoutManager()
        ViewUtils.disableRecyclerChangeAnimations(headerView.recyclerView)
        headerView.recyclerView.adapter = upAdapter.apply {
            // Following needs login, and the row's entity is looked up by position in
            // upAdapter.data.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tvFollow -> {
                        if (checkLogin()) {
                            val entity = upAdapter.data[position]
                            toggleFollow(entity, position)
                        }
                    }
                }
            }
            // Tapping a user row opens that user's home page by member_id.
            setOnItemClickListener { _, _, position ->
                mActivity.openHomePage(upAdapter.data[position].member_id)
            }
        }
        recyclerView.setupAutoPlay(mActivity)

    }

    /**
     * When logged out, only the progress state shows; nothing loads until a login event calls
     * refresh.
     */
    override fun onLazyLoad() {
        if (isLoggedIn()) {
            super.onLazyLoad()
            loadUpList()
        } else {
            showProgress()
        }
    }

    override fun refresh() {
        postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
        // 重置状态
        showingRecommend = false
        // Clearing the adapter before super.refresh keeps recommended posts from staying above a
        // reloaded follow feed.
        adapter.setNewData(null)
        super.refresh()
        // The header user list reloads with the feed.
        loadUpList()
    }

    override fun showLoadMoreEnd() {
        // The first end of the follow feed starts the recommended feed at page 1 instead of ending
        // the list. A second end, in recommend mode, ends it.
        if (!showingRecommend) {
            showingRecommend = true
            page = 1
            loadFirstPage()
        } else {
            super.showLoadMoreEnd()
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> =
        if (showingRecommend) {
            ApiClient.instance.userService.getRecommendPostList(page)
        } else {
            ApiClient.instance.userService.getFollowPostList(page)
        }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isLoginSuccess -> refresh()
            event.isLogout -> showProgress()
        }
    }

    private fun loadUpList() {
        request<List<UpOrUserEntity>> {
            useCodeObserver = false
            showErrorToast = false
            onSuccess {
                // An empty user list hides the header content, and a non-empty one replaces the
                // adapter data and shows it.
                if (it.isNotEmpty()) {
                    upAdapter.setNewData(it)
                    headerView.ll_content.setVisible()
                } else {
                    headerView.ll_content.setGone()
                }
            }
            request {
                ApiClient.instance.userService.getUpList()
            }
        }
    }

    private fun toggleFollow(followItem: UpOrUserEntity, position: Int) {
        if (checkLogin()) {
            // Following yourself is rejected locally with a toast, and no request is sent.
            if (followItem.isMine) {
                "不能关注自己喔~".showToast()
                return
            }
            request<Any> {
                onSuccessNoData {
                    // Local state flips only after the server succeeds, and only this row is
                    // redrawn. The request type was read from isFollow before the flip.
                    if (followItem.isFollow) {
                        followItem.setFollow(false)
                        "已取消关注".showToast()
                    } else {
                        followItem.setFollow(true)
                        "关注成功".showToast()
                    }
                    upAdapter.notifyItemPartChanged(position)
                }
                request {
                    // 2 unfollows, 1 follows
                    ApiClient.instance.authService.followUser(if (followItem.isFollow) 2 else 1, followItem.member_id)
                }
            }
        }
    }

    /**
     * Turned on so onEventBus receives the login and logout events.
     */
    override val eventBusEnabled: Boolean get() = true

}
