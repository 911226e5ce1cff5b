/*
 * Shows one topic page: the topic id comes from the launching intent, loadTopic fetches the topic
 * detail, and renderTopic fills the header, the notice list, the tab indicator and the follow
 * buttons, then attaches a single post-list fragment. The tab indicator, the sort popup and the
 * event bus drive that fragment by calling its refresh methods with tab params or a sort type.
 * renderTopic is the only place that assigns mTopicEntity, and toggleFollow reads and changes it,
 * so following works only after a successful load. The message red point is refreshed on every
 * resume and can also be set by an event-bus event.
 */
package com.lorvivik.mwzs.ui.game.detail.topic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.common.loadRoundedThumbnail as loadImageWithRadius
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.MsgReadEntity
import com.lorvivik.mwzs.entity.PostTagEntity
import com.lorvivik.mwzs.entity.event.CollectGameTopicData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setOnClickListener as setOnClickListeners
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.create.PostCreateActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.msg.MsgCenterActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import com.lorvivik.mwzs.utils.image.load.BlurTransformation

import kotlinx.android.synthetic.main.activity_game_topic.*

class GameTopicActivity : BaseActivity(), TopicCallback,
    GameTopicPostListFragment.PageChangeListener {
    // Index into the titles list built in renderTopic, not into tab_list. Index 0 is the fixed
    // leading title, so titles index i maps to tab_list[i - 1]. It is compared on each tab click
    // so that clicking the already selected tab does not refresh the list again.
    private var currentTabIndex = 0

    companion object {
        /**
         * The extras are stored under keys equal to the names of the intentExtra-delegated
         * properties below. The tracking event is sent through the caller's context after
         * startActivity returns.
         */
        fun start(
            context: Context,
            topicId: String,
            strategyId: String? = null,
            activityId: String? = null
        ) {
            val intent = Intent(context, GameTopicActivity::class.java)
            intent.putExtra("mTopicId", topicId)
            intent.putExtra("mStrategyId", strategyId)
            intent.putExtra("mActivityId", activityId)
            context.startActivity(intent)
            context.trackContextEvent(
                "topic_detail_feature_usage",
                hashMapOf("tab" to "")
            )
        }

        /**
         * Passes only the topic id, so mStrategyId and mActivityId arrive as null and renderTopic
         * preselects no tab.
         */
        fun launch(context: Context, topicId: String) = start(context, topicId)

        fun startActivity(context: Context, topicId: String) = start(context, topicId)
    }

    override fun getLayoutId(): Int = R.layout.activity_game_topic

    override val eventBusEnabled = true

    // Assigned only in renderTopic, so anything that reads it, such as toggleFollow, requires that
    // a topic load has already succeeded.
    private lateinit var mTopicEntity: GameTopicEntity

    private var statusBarDark = false

    override val statusBarTinted: Boolean get() = statusBarDark

    // Non-null delegate with no default, so every launch has to supply a topic id; start always
    // puts one.
    private val mTopicId by intentExtra<String>()

    private val mStrategyId by intentExtra<String?>(null)

    private val mActivityId by intentExtra<String?>(null)

    override fun initView() {
        iv_back.setOnClickListener {
            finish()
        }
        // The header follow button and the sticky toolbar follow button share one handler, so both
        // run the same login check and toggle.
        setOnClickListeners(tv_follow, tv_follow_stick) {
            if (checkLogin()) {
                toggleFollow()
            }
        }
        view_create_post.setOnClickListener {
            if (checkLogin()) {
                // When the anti-addiction check with argument 3 returns true, the click stops here
                // and the post editor is not opened.
                if (AntiAddictionManager.checkAntiAddicted(3)) {
                    return@setOnClickListener
                }
                PostCreateActivity.start(
                    this,
                    mTopicId
                )
            }
        }
        // Only when the state view inflates the layout for state 10004 is that layout's own back
        // button made visible and wired to finish, so the user can leave from that state.
        stateView.setOnInflateListener { viewState, view ->
            if (viewState == 10004) {
                view.findViewById<ImageView>(R.id.iv_back).setVisible()
                view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                    finish()
                }
            }
        }
        fl_msg.setOnClickListener {
            if (checkLogin()) {
                startActivity(Intent(this, MsgCenterActivity::class.java))
            }
        }
        fl_search.setOnClickListener {
            SearchActivity.startSearchPage(mActivity, "")
        }

        rv_notice.adapter = mNoticeAdapter.apply {
            setOnItemClickListener { _, _, position ->
                trackActivityEventData(
                    "topic_detail_feature_usage",
                    mapOf("tab" to "\u9876\u90e8\u516c\u544a\u680f_\u70b9\u51fb")
                )
                // Opens the post detail for the clicked notice by its id, after the click has been
                // tracked.
                data[position].let {
                    PostDetailActivity.start(mActivity, it.id)
                }
            }
        }
        tv_sort.setOnClickListener {
            showSortPopup();
        }
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. Example with totalScrollRange 300: an offset of -150 hides the centre title
        // and the sticky follow button, and -300 shows them. At offset 0 neither branch runs, so
        // the views keep whatever visibility the last callback set.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset != 0) {
                if (Math.abs(verticalOffset) < appBarLayout.totalScrollRange) { //不显示
                    tv_center_title.setGone()
                    tv_follow_stick.setGone()
                } else if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {//完全展示
                    tv_center_title.setVisible()
                    tv_follow_stick.setVisible()
                }
            }
        })
    }

    // The first load and the retry from the state view both go through loadTopic, so a retry
    // renders the whole page again.
    override fun initData() {
        loadTopic()
    }

    override fun reloadData() {
        loadTopic()
    }
    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }
    override fun onSearchChanged() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also handed to the share helper, after the base class has
        // handled it.
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // When the video player handles the back press itself, the activity stays open; only
        // otherwise does normal back navigation run.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Share resources tied to this activity are released after the base class has been
        // destroyed.
        UmengHelper.releaseShare(this)
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isCreatePostEvent) {
            // A newly created post reloads the current list. A red-point event must carry a
            // Boolean payload, or the cast throws. INVISIBLE rather than GONE keeps the dot's
            // layout space.
            postListFragment.refresh()
        } else if (event.isMyRedPointVisibleEvent) {
            red_point_msg.visibility =
                if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE;
        }
    }

    override fun onResume() {
        super.onResume()
        refreshRedPoint()
    }

    private fun loadTopic() {
        // No loading indicator is shown. On success the content view is shown before rendering; on
        // any error the state view switches to its empty view.
        launch<GameTopicEntity> {
            setShowLoading(false)
            onSuccess {
                showContentView()
                renderTopic(it)
            }
            onError {
                showEmptyView()
            }
            request {
                ApiManager.getInstance().gameApi.getGameTopicDetail(mTopicId)
            }
        }
    }

    // Renders the notice rows. The tags field must be set before setNewData (renderTopic does
    // this) so that convert sees the current tag list. A row whose is_notice matches no tag type
    // keeps its tag view as it was.
    private val mNoticeAdapter =
        object : BaseSingleItemAdapter<GameTopicPostItemEntity>(
            R.layout.item_game_topic_detail_notice
        ) {
            var tags: List<PostTagEntity>? = null
            override fun convert(helper: BaseViewHolder, item: GameTopicPostItemEntity) {
                helper.setText(R.id.textView, item.title)

                val rtextView = helper.getView<RTextView>(R.id.rtv_tag_name)
                tags?.let { tagList ->
                    var tag = tagList.find {
                        it.type == item.is_notice
                    }
                    if (tag != null) {
                        var colors: IntArray? = null
                        // A notice with is_notice "0" and is_activity "1" takes its label and
                        // colours from the tag of type "5". A tag of type "0" must still exist
                        // first, because this branch is reached only when the lookup above found
                        // one.
                        if (item.is_notice == "0" && item.is_activity == "1") {
                            // 活动 5
                            tags?.find {
                                it.type == "5"
                            }?.let {
                                rtextView.setText(it.name)
                                // The tag colour is a comma-separated string whose first two parts
                                // must each parse with Color.parseColor; fewer parts or an invalid
                                // colour throws. For example, "#FF0000,#0000FF" gives a
                                // red-to-blue gradient from left to right.
                                colors = intArrayOf(
                                    Color.parseColor(it.color.split(",").get(0)),
                                    Color.parseColor(it.color.split(",").get(1)),
                                )
                            }
                        } else {
                            rtextView.setText(tag.name)
                            colors = intArrayOf(
                                Color.parseColor(tag.color.split(",").get(0)),
                                Color.parseColor(tag.color.split(",").get(1)),
                            )
                        }
                        //create a new gradient color
                        val gd = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            colors
                        );
                        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
                        // 2dp is converted to pixels without a context, so the label gets a 2dp
                        // corner radius on every density.
                        gd.cornerRadius = 2f.dp2pxWithoutContext.toFloat()

                        rtextView.helper.setBackgroundDrawableNormal(gd)
                    }

                }

            }
        }

    // Created once per activity with the topic id and reused on every render, so tab and sort
    // changes refresh this same instance.
    private val postListFragment by lazy {
        GameTopicPostListFragment.newInstance(mTopicId)
    }

    private fun renderTopic(topic: GameTopicEntity) {
        mTopicEntity = topic
        // The tags are assigned before the data so that the rows bound by setNewData already use
        // them.
        mNoticeAdapter.tags = topic.notice.notice_tags
        mNoticeAdapter.setNewData(topic.notice.list)

        // The notice impression is tracked only when the notice list is non-empty, once per
        // render.
        topic.notice?.list?.takeIf { it.isNotEmpty() }?.let {
            trackActivityEventData(
                "topic_detail_feature_usage",
                mapOf("tab" to "\u9876\u90e8\u516c\u544a\u680f_\u5c55\u793a\u91cf")
            )
        }

        rv_notice.setVisibleOrGone(!topic.notice?.list.isNullOrEmpty())
        div_notice.setVisibleOrGone(!topic.notice?.list.isNullOrEmpty())

        // With notices the indicator gets a plain white background; without them it gets the
        // drawable with rounded top corners.
        indicator.setBackgroundResource(topic.notice?.list?.takeIf { it.isNotEmpty() }
            ?.let { R.color.white } ?: R.drawable.bg_solid_white_top_radius_20)

        // Without notices, a bottom margin of -23dp makes the collapsing toolbar overlap the
        // section below it by 23dp; with notices the margin is reset to 0, so a reload that
        // changes the case restores the layout.
        if (topic.notice?.list?.takeIf { it.isNotEmpty() } != null) {
            collapsingToolbarLayout.updateLayoutParams<LinearLayout.LayoutParams> {
                bottomMargin = 0
            }
        } else {
            collapsingToolbarLayout.updateLayoutParams<LinearLayout.LayoutParams> {
                bottomMargin = (-23f).dp2pxWithoutContext
            }
        }


        tv_game_name.text = topic.name
        tv_center_title.text = topic.name
        iv_game_icon.loadImageWithRadius(topic.img_url)
        tv_game_follow_num_and_content_num.text =
            topic.follow_num.toString() + "" + topic.active_num.toString() + ""
        tv_follow.text = if (topic.isFollow) "" else ""

        // This styling must match the styling set in toggleFollow: followed means no border and a
        // black_7f background, not followed means a 0.67dp border and a transparent background.
        if (topic.isFollow) {
            this.tv_follow_stick.apply {
                text = ""
                helper.setBorderWidthNormal(0)
                helper.setBackgroundColorNormal(getColorRes(R.color.black_7f))
            }
        } else {
            this.tv_follow_stick.apply {
                text = ""
                helper.setBorderWidthNormal(0.67f.dp2pxWithoutContext)
                helper.setBackgroundColorNormal(getColorRes(R.color.transparent))
            }
        }

        // A blurred copy of the topic image fills the header background, using a
        // BlurTransformation with the arguments 50 and 10.
        Glide.with(mActivity)
            .load(topic.img_url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(mActivity, 50, 10)))
            .into(this.iv_bg_top)

        // The list starts with one fixed title, then adds each tab_list name and tracks it, so
        // tab_list index i sits at titles index i + 1.
        val titles = mutableListOf("")
        topic.tab_list?.let { titleList ->
            titles.addAll(titleList.map {
                trackActivityEventData(
                    "topic_detail_feature_usage",
                    mapOf("tab" to "${it.name}")
                )
                return@map it.name
            })
        }
        // Each click scrolls the list to the top, even a click on the selected tab. Only a change
        // of tab tracks the click, refreshes and stores the index. Index 0 sends empty params;
        // otherwise the params come from tab_list[index - 1]. Example: clicking titles index 2
        // uses tab_list[1].params.
        MagicIndicatorHelper.setupClickableScaleIndicator(
            mActivity,
            indicator,
            titles
        ) { index ->
            recyclerView.scrollToPosition(0)
            if (currentTabIndex != index) {
                trackActivityEventData(
                    "topic_detail_feature_usage",
                    mapOf("tab" to "${titles[index]}")
                )
                val params: String = if (index == 0) "" else "${topic.tab_list?.get(index - 1)?.params}"
                postListFragment.refreshWithParams(params, titles[index] == "")
                currentTabIndex = index
            }
        }


        // Only the presence of mStrategyId matters; its value is not read. Each matching tab is
        // selected at index + 1 to skip the fixed first title. If several tabs match, the last one
        // is left as currentTabIndex.
        mStrategyId?.let {
            topic.tab_list?.forEachIndexed { index, entity ->
                if (entity.name == "") {
                    indicator.navigator.onPageSelected(index + 1)
                    postListFragment.refreshWithParams(topic.tab_list[index].params)
                    currentTabIndex = index + 1
                }
            }
        }
        // Same selection as for the strategy id, but the fragment refresh gets true as its second
        // argument.
        mActivityId?.let {
            topic.tab_list?.forEachIndexed { index, entity ->
                if (entity.name == "") {
                    indicator.navigator.onPageSelected(index + 1)
                    postListFragment.refreshWithParams(topic.tab_list[index].params, true)
                    currentTabIndex = index + 1
                }
            }

        }

        // commitAllowingStateLoss lets the commit go ahead even when this render callback arrives
        // after the activity has saved its state, where a plain commit would throw.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_topic, postListFragment)
            .commitAllowingStateLoss()

        // A game topic that relates to a game opens the game detail by target_id. One that relates
        // to a game topic opens a special-topic screen, or hides the button when special is null.
        // A game topic with neither flag leaves the button untouched. A non-game topic only moves
        // the name by 14dp and 10dp.
        if (topic.isGameTopic) {
            if (topic.isRelateGame) {
                trackActivityEventData(
                    "topic_detail_feature_usage",
                    mapOf("fixed_feature" to "")
                )
                tv_to_game_detail.setVisible()
                tv_to_game_detail.text = ""
                tv_to_game_detail.setOnClickListener {
                    trackActivityEventData(
                        "topic_detail_feature_usage",
                        mapOf("fixed_feature" to "")
                    )
                    GameDetailActivity.start2(mActivity, topic.target_id)
                }

            } else if (topic.isRelateGameTopic) {
                if (topic.special == null) {
                    tv_to_game_detail.setGone()
                } else {
                    trackActivityEventData(
                        "topic_detail_feature_usage",
                        mapOf("fixed_feature" to "")
                    )
                    tv_to_game_detail.setVisible()
                    tv_to_game_detail.text = ""
                    tv_to_game_detail.setOnClickListener {
                        trackActivityEventData(
                            "topic_detail_feature_usage",
                            mapOf("fixed_feature" to "")
                        )
                        // The destination is chosen by the special's type flags in this order:
                        // resource topic, then up topic, then the general topic detail. Each
                        // receives target_id and the special's background colour.
                        if (topic.special.isResourceTopic) {
                            MPResourceTopicDetailActivity.start(
                                this,
                                topic.target_id,
                                topic.special.background_color,
                                ""
                            )
                        } else if (topic.special.isUpTopic) {
                            UpTopicDetailActivity.start(
                                this,
                                topic.target_id,
                                topic.special.background_color, channel = "", specialName = topic.target_id
                            )
                        } else TopicDetailActivity.start(
                            this,
                            topic.target_id,
                            topic.special.background_color, source = "", title = topic.target_id
                        )

                    }
                }
            }
        } else {
            tv_game_name.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(14f.dp2pxWithoutContext, 10f.dp2pxWithoutContext, 0, 0)
            }
        }


    }

    private fun refreshRedPoint() {
        // Logged-out users skip the request, so the dot keeps its current visibility. Loading and
        // error UI are both turned off, so a failed check changes nothing on screen.
        if (!isLoggedIn()) {
            return
        }
        launch<MsgReadEntity> {
            setShowLoading(false)
            setShowError(false)
            onSuccess {
                red_point_msg.visibility =
                    if (it.showRedPoint) View.VISIBLE else View.INVISIBLE
            }
            request {
                ApiManager.getInstance().authService.getMsgReadState()
            }
        }
    }

    override fun onCollectChanged() {

    }

    private fun showSortPopup() {
        // The current sortType decides which entry is highlighted: 2 highlights tv_new and 1
        // highlights tv_hot. Any other value leaves the layout's own colours. Picking an entry
        // dismisses the popup, rewrites the tv_sort label and passes that sort type to the
        // fragment, which refreshes. The popup drops down below tv_sort.
        CommonPopup.builder(mActivity).setView(R.layout.popu_game_topic_detail_sort)
            .setViewInflateListener { popup: CommonPopup, view: View ->
                if (postListFragment.sortType == 2) {
                    view.findViewById<TextView>(R.id.tv_new).setTextColor(getColorRes(R.color.common_blue))
                    view.findViewById<TextView>(R.id.tv_hot).setTextColor(getColorRes(R.color.color_404040))

                } else if (postListFragment.sortType == 1) {
                    view.findViewById<TextView>(R.id.tv_hot).setTextColor(getColorRes(R.color.common_blue))
                    view.findViewById<TextView>(R.id.tv_new).setTextColor(getColorRes(R.color.color_404040))
                }
                view.findViewById<TextView>(R.id.tv_new).setOnClickListener {
                    popup.dismiss()
                    // 排序文案切换
                    tv_sort.text = ""
                    postListFragment.setSortTypeAndRefresh(2)
                }
                view.findViewById<TextView>(R.id.tv_hot).setOnClickListener {
                    popup.dismiss()
                    tv_sort.text = ""

                    postListFragment.setSortTypeAndRefresh(1)
                }
            }
            .create().showAsDropDown(tv_sort)
    }

    private fun toggleFollow() {
        // The status is computed from the state before the toggle: not followed sends 1 and
        // followed sends 0. Only on success is the flag flipped and follow_num moved by one, so a
        // failed request leaves both unchanged. Example: follow_num 10 and not followed sends
        // status 1, and success sets isFollow true and follow_num 11.
        launch<Any> {
            onSuccessAction {
                mTopicEntity.apply {
                    isFollow = !mTopicEntity.isFollow
                    when (isFollow) {
                        true -> {
                            "".showToast()
                            follow_num += 1
                            this@GameTopicActivity.tv_follow.text = ""
                            this@GameTopicActivity.tv_follow_stick.apply {
                                text = ""
                                helper.setBorderWidthNormal(0)
                                helper.setBackgroundColorNormal(getColorRes(R.color.black_7f))
                            }
                        }
                        false -> {
                            follow_num -= 1
                            "".showToast()
                            this@GameTopicActivity.tv_follow.text = ""
                            this@GameTopicActivity.tv_follow_stick.apply {
                                text = ""
                                helper.setBorderWidthNormal(0.67f.dp2pxWithoutContext)
                                helper.setBackgroundColorNormal(getColorRes(R.color.transparent))
                            }
                        }
                    }
                    // Announces the new follow state with the topic id under event code 74, after
                    // the entity has already been updated.
                    EventBusUtils.postEvent(
                        Event(
                            74,
                            CollectGameTopicData(mTopicId, mTopicEntity.isFollow)
                        )
                    )
                    // The count text is rebuilt from the entity's updated follow_num and its
                    // unchanged active_num, the same way renderTopic builds it.
                    tv_game_follow_num_and_content_num.text =
                        follow_num.toString() + "" + active_num.toString() + ""
                }
            }
            request {
                ApiManager.getInstance().gameApi.followTopic(
                    mTopicId,
                    status = if (!mTopicEntity.isFollow) 1 else 0
                )
            }
        }
    }

    override fun onPageSelected2(position: Int) {
    }
}
