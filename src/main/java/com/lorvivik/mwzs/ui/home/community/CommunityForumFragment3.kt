/*
 * Shows the community forum tab as three topic sections (my_collect_list, hot_topic_list,
 * other_topic_list), all filled from one getMainCommunityTopic response. The first fetch runs on
 * lazy load. Later fetches run on pull-to-refresh, after a successful follow toggle, and when an
 * event-bus event reports a topic collect, login or logout. Every path goes through fetchTopics,
 * which stops the refresh spinner and either binds the three lists or shows the empty view. A tap
 * on an item in any list logs a tracking event and opens GameTopicActivity with that topic's id.
 */
package com.lorvivik.mwzs.ui.home.community

import androidx.recyclerview.widget.GridLayoutManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.MainCommunityTopicEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setHorizontalLayoutManager
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.game.detail.topic.AllTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import kotlinx.android.synthetic.main.fragment_main_community_forum.*

class CommunityForumFragment3 : BaseLazyLoadFragment() {

    private val mineAdapter: MineTopicAdapter by lazy {
        MineTopicAdapter().apply {
            // The handler looks up the topic by position in the adapter's current data, so it
            // opens whatever list the last setNewData call bound.
            setOnItemClickListener { _, _, position ->
                trackFragmentEventData("homepage_community_usage", mapOf("tab_forum" to "进入社区详情"))
                GameTopicActivity.start(this@CommunityForumFragment3.mActivity, data[position].id)
            }
        }
    }
    private val hotAdapter: HotTopicAdapter by lazy {
        HotTopicAdapter().apply {
            setOnItemClickListener { _, _, position ->
                trackFragmentEventData("homepage_community_usage", mapOf("tab_forum" to "进入社区详情"))
                GameTopicActivity.start(this@CommunityForumFragment3.mActivity, data[position].id)
            }
            // Only views registered with addOnClickListener in HotTopicAdapter.convert reach this
            // listener, so it fires for the follow button. The item's current isMoTanCollect
            // decides whether collectTopic follows or unfollows.
            setOnItemChildClickListener { _, _, position ->
                collectTopic(data[position].id, data[position].isMoTanCollect)
            }
        }
    }
    private val otherAdapter: OtherTopicAdapter by lazy {
        OtherTopicAdapter().apply {
            setOnItemClickListener { _, _, position ->
                trackFragmentEventData("homepage_community_usage", mapOf("tab_forum" to "进入社区详情"))
                GameTopicActivity.start(this@CommunityForumFragment3.mActivity, data[position].id)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_community_forum

    // Returning true opts this fragment into onEventBus below, which drives the collect, login and
    // logout refetches.
    override val eventBusEnabled: Boolean
        get() = true

    override fun createStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun initView() {
        // Pull-to-refresh goes through refreshData, so it posts the refresh event as well as
        // refetching.
        refreshView.setOnRefreshListener {
            refreshData()
        }
        tv_more_community.setOnClickListener {
            trackFragmentEventData("homepage_community_usage", mapOf("tab_forum" to "论坛_更多论坛_点击"))
            AllTopicActivity.start(this@CommunityForumFragment3.mActivity)
        }
        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        rv_mine_topic.setHorizontalLayoutManager()
        rv_mine_topic.adapter = mineAdapter

        // Hot topics are laid out five per row, and other topics two per row with
        // CommonItemDecoration spacing.
        rv_hot_topic.layoutManager = GridLayoutManager(mActivity, 5)
        rv_hot_topic.adapter = hotAdapter

        rv_other_topic.layoutManager = GridLayoutManager(mActivity, 2)
        rv_other_topic.addItemDecoration(CommonItemDecoration(10, 10, 10))
        rv_other_topic.adapter = otherAdapter
    }

    // collectTopic also calls this after a successful follow change. Lazy load and event-bus
    // refetches call fetchTopics directly and post no event.
    fun refreshData() {
        //  发送事件码 90 的事件，再重新拉取数据
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
        fetchTopics()
    }

    override fun onLazyLoad() {
        fetchTopics()
    }

    private fun fetchTopics() {
        // One request feeds all three sections. Success and error both end the refresh state, so
        // the spinner stops even when a pull-to-refresh fails.
        launch<MainCommunityTopicEntity> {
            setUseCodeObserver(false)
            onSuccess {
                refreshView.isRefreshing = false
                showContentView()
                showTopicData(it)
            }
            onError {
                refreshView.isRefreshing = false
                // On failure the lists keep whatever they showed before, and only the state view
                // switches to empty.
                showEmptyView()
            }
            request {
                ApiManager.getInstance().userService.getMainCommunityTopic()
            }
        }
    }

    override fun onEventBus(event: Event<Any>) {
        super.onEventBus(event)
        // `or` here is the non-short-circuit Boolean infix, so all three flags are read. If any
        // one of them is true, a single refetch runs.
        if (event.isCollectGameTopic or event.isLoginSuccess or event.isLogout)
            fetchTopics()
    }

    // A section is hidden when its list is empty, but its adapter still receives that empty list,
    // so items left over from an earlier fetch are cleared.
    private fun showTopicData(entity: MainCommunityTopicEntity) {
        ctl_mine.setVisibleOrGone(entity.my_collect_list.isNotEmpty())
        ctl_hot.setVisibleOrGone(entity.hot_topic_list.isNotEmpty())
        ctl_other.setVisibleOrGone(entity.other_topic_list.isNotEmpty())

        mineAdapter.setNewData(entity.my_collect_list)
        hotAdapter.setNewData(entity.hot_topic_list)
        otherAdapter.setNewData(entity.other_topic_list)
    }

    // isCollect is the state at tap time: true sends status 0 and false sends status 1. For
    // example, tapping a topic whose isMoTanCollect is false sends status 1, shows the 关注成功 toast
    // on success, then refreshes.
    private fun collectTopic(topicId: String, isCollect: Boolean) {
        launch<Any> {
            onSuccess {
                if (isCollect)
                    "已取消关注".showToast()
                else
                    "关注成功".showToast()
                // Posts EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH and refetches, so the follow
                // button and the collected list reflect the new state.
                refreshData()
            }
            request {
                ApiManager.getInstance().userService.followTopic(topicId, status = if(isCollect)0 else 1)
            }
        }
    }

}
