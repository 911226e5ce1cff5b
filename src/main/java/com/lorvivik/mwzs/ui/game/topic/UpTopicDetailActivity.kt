/*
 * Shows one topic: a header with banner, description, like, collect and share controls, then the
 * topic's games, then a feedback footer, all in one RecyclerView. The presenter gets the topic id
 * from the intent extra or the deep-link query; loadData and reloadData ask it to start. It
 * answers through showTopic and the collect and like callbacks, which keep hasLike, isCollected
 * and likeCount in step with the header icons. Scrolling fades the title bar from transparent to
 * white and swaps its icons and status-bar style halfway. The companion start functions fold many
 * caller-specific argument names into one intent.
 */
package com.lorvivik.mwzs.ui.game.topic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.TopicEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setDrawablesRelative
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.good.SpecialTopicListActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity
import com.lorvivik.mwzs.ui.witget.download.topic.TopicDownloadWrapView
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.GameListEventHandler
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_up_topic_detail.*
import kotlinx.android.synthetic.main.foot_up_topic_detail_feedback.view.*
import kotlinx.android.synthetic.main.header_up_topic_detail.view.*

class UpTopicDetailActivity : BaseMVPActivity<TopicContract.TopicPresenterContract>(),
    TopicContract.TopicView {



    // Set from the topic in showTopic and changed by the like callbacks; onLikeClick sends it to
    // the presenter as the current state.
    private var hasLike = false
    // Set in showTopic and by the collect callbacks; onCollectClick sends it to the presenter so
    // it can tell whether to collect or cancel.
    private var isCollected = false
    // Kept apart from the label text so the like callbacks can count up and down; it may be 0
    // while the label still shows its layout default.
    private var likeCount = 0
    private var isLoading = false
    override val eventBusEnabled = true
    // The "id" extra wins when non-empty, otherwise the "id" query parameter of the intent's URI,
    // otherwise an empty string is passed to the presenter.
    override fun createPresenter(): TopicPresenter = TopicPresenter(intent?.getStringExtra("id").takeUnless { it.isNullOrEmpty() } ?: intent?.data?.getQueryParameter("id").orEmpty())

    override fun getLayoutId(): Int = R.layout.activity_up_topic_detail

    // Pixel height of the 200dp dimension, as a Float, used as the scroll distance over which the
    // title bar fades in.
    private val headerThreshold by lazy {
        resources.getDimension(R.dimen.dp_200)
    }

    // Read on the first scroll event, after layout, and then cached; a later change in the title
    // bar's height is not picked up.
    private val titleBarHeight by lazy {
        ctl_title.height
    }

    /** 标题栏当前是否为透明（白色图标）状态 */
    private var isTitleDark = true

    private val bgColor: Int by lazy {
        // Evaluated on first access, during initView. The value is a color string that
        // Color.parseColor accepts, either as an extra or as a query parameter; a missing or
        // malformed value gives a transparent color.
        runCatching {
            Color.parseColor(intent?.getStringExtra("bgColor").takeUnless { it.isNullOrEmpty() } ?: intent?.data?.getQueryParameter("bgColor").orEmpty())
        }.getOrDefault(Color.TRANSPARENT)
    }

    // Inflated with no parent, so it only appears once initView adds it to the adapter as a
    // header; every header widget is reached through this view.
    private val mHeaderView: View by lazy {
        View.inflate(this,
            R.layout.header_up_topic_detail,null)
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    // The list adapter for the topic's games; the header and the feedback footer are added to it
    // in initView.
    private val mGameAdapter: BaseSingleItemAdapter<GameItemEntity> by lazy {
        object : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_topic_game) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                // Some views here are looked up by raw numeric ids instead of R.id constants.
                helper
                    .setText(2131298299, item.onedesc)
                    .setGone(R.id.iv_gift, item.has_gift == 1)
                    .loadRoundedImage(2131297204, item.thumb)
                val downloadWrap = helper.getView<TopicDownloadWrapView>(R.id.download_wrap)
                downloadWrap.setGameDownloadEntity(item, item.isNeedRealName)
                // Gives each item's download control the same background color as the page.
                downloadWrap.setLoadingBgColor(bgColor)
                helper.setTitleAndSubtitle(2131298499, item.title_one, item.title_two)
                item.setupGameTags(helper)
                val label = helper.getView<ImageView>(2131297118)
                item.applyDownloadLabel(label)
            }
        }.apply {
            // Logs an event with the current page title and the game's name, then opens that
            // game's detail page.
            setOnItemClickListener { _, _, position ->
                this@UpTopicDetailActivity.trackActivityEventData("special_detail_game_detail", hashMapOf("special" to tv_title.text.toString(), "type" to "游戏", "name" to data[position].title))
                GameDetailActivity.start(activityContext,
                    data[position].id)
            }
        }
    }

    override fun initView() {
        // The header is added after the adapter is bound to the RecyclerView, and the footer is
        // inflated here with no parent and added after it.
        iv_topic.setOnClickListener(this::onTopicClick)
        stateView.setOnInflateListener(this::onInflateStateView)
        stateView.setBackgroundColor(bgColor)
        iv_back.setOnClickListener(this::onBackClick)
        mHeaderView.fl_collect.setOnClickListener(this::onCollectClick)
        mHeaderView.fl_like.setOnClickListener(this::onLikeClick)

        rv_game_list.layoutManager = layoutManager
        mGameAdapter.bindToRecyclerView(rv_game_list)
        mGameAdapter.addHeaderView(mHeaderView)
        View.inflate(this, R.layout.foot_up_topic_detail_feedback, null).also { footerView ->
            footerView.tv_feed_back.setOnClickListener(this::onFeedbackClick)
            mGameAdapter.addFooterView(footerView)
        }
        // Running total of vertical scroll in pixels, captured by the listener below; it is built
        // from dy deltas, not read from the list.
        var scrolled = 0
        rv_game_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolled += dy
                // Alpha grows linearly with scroll: with a threshold of 400px, scrolled 100 gives
                // 1 - 300/400 = 0.25, scrolled 300 gives 0.75, and anything from 400 on gives 1
                // because the fraction is clamped at 0.
                val threshold = headerThreshold - titleBarHeight
                val alpha = 1 - ((threshold - scrolled) / threshold).coerceAtLeast(0f)
                // The guards on isTitleDark make the icon, text and status-bar calls run only when
                // alpha crosses 0.5, not on every scroll event.
                if (alpha > 0.5f) {
                    if (isTitleDark) {
                        tv_title.setVisible()
                        tv_title.setTextColor(ContextCompat.getColor(activityContext,  R.color.text_color_main))
                        iv_topic.setImageResource(R.drawable.ic_topic_black)
                        iv_back.setImageResource(R.drawable.ic_back)
                        StatusBarHelper.setLightStatusBar(activityContext, true)
                    }
                    isTitleDark = false
                } else {
                    if (!isTitleDark) {
                        tv_title.setGone()
                        iv_topic.setImageResource(R.drawable.ic_topic)
                        iv_back.setImageResource(R.drawable.ic_back_white)
                        StatusBarHelper.setLightStatusBar(activityContext, false)
                    }
                    isTitleDark = true
                }
                // Runs on every scroll event, so the white background tracks alpha smoothly while
                // the icon swap happens only at the crossing.
                ctl_title.setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
            }
        })
    }

    /** 点击问题反馈  */
    private fun onFeedbackClick(v: View) {
        QuestionFeedbackActivity.start(this, true)
    }

    /** 点击点赞  */
    private fun onLikeClick(v: View) {
        // The like and collect handlers only play the press animation when no presenter is
        // attached.
        ViewUtils.playPressAnimation(mHeaderView.iv_like)
        if (isPresenterAttached) {
            presenter.updateCollectState(hasLike)
        }
    }

    /** 点击收藏  */
    private fun onCollectClick(v: View) {
        ViewUtils.playPressAnimation(mHeaderView.iv_collect)
        if (isPresenterAttached) {
            presenter.toggleCollect(isCollected)
        }
    }

    /** 点击返回  */
    private fun onBackClick(v: View) {
        finish()
    }

    /** 点击话题广场  */
    private fun onTopicClick(v: View) {
        SpecialTopicListActivity.start(this)
    }

    /** 加载状态监听  */
    private fun onInflateStateView(viewStubLayoutId: Int, v: View) {
        // Only the failure layout is restyled: the retry text gets the light color and loses its
        // compound drawables.
        when (viewStubLayoutId) {
            MultiStateView.STATE_FAIL -> {
                v.findViewById<TextView>(R.id.tv_retry).apply {
                    setTextColor(ContextCompat.getColor(activityContext, R.color.white_df))
                    setDrawablesRelative(null, null, null, null)
                }
            }
        }
    }

    // loadData and reloadData both make the presenter fetch the topic again.
    override fun loadData() {
        presenter.start()
    }

    override fun reloadData() {
        presenter.start()
    }

    fun isDataEmpty(): Boolean {
        return isLoading
    }

    // Gives the base activity the multi-state view whose background initView sets to bgColor.
    override fun getStateView(): SimpleMultiStateView? {
        return  stateView
    }

    @SuppressLint("SetTextI18n")
    override fun showTopic(topicEntity: TopicEntity) {
        topicEntity.apply {
            // The banner fades in over 200 ms.
            ImageLoader.with(mHeaderView.iv_bg).load(banner).apply(RequestOptions()).transition(DrawableTransitionOptions().crossFade(200)).into(mHeaderView.iv_bg)
            try {
                // A missing or unparseable background_color is ignored, so the content area keeps
                // its previous color.
                fl_content.setBackgroundColor(Color.parseColor(background_color))
            } catch (e: Exception) {
                // ignore
            }
            mHeaderView.tv_desc.text = topicEntity.description
            tv_title.text = topicEntity.title
            // With no likes the label keeps its layout text, but likeCount is still set to the
            // server value.
            if (topicEntity.liked_num > 0) {
                mHeaderView.tv_like.text = topicEntity.liked_num.toString()
            }
            likeCount = liked_num
            // Replaces any list shown before, so a second showTopic call does not append games.
            mGameAdapter.setNewData(topicEntity.list)

            isCollected = topicEntity.isCollect
            // Qualified because, inside apply, a bare hasLike would name the topic's own property,
            // not this activity's field.
            this@UpTopicDetailActivity.hasLike = topicEntity.hasLike
            mHeaderView.iv_collect.setImageResource(if (isCollected) R.drawable.ic_heart_collected else R.drawable.ic_collect_nor_white)
            mHeaderView.iv_like.setImageResource(if (this@UpTopicDetailActivity.hasLike) R.drawable.ic_up_topic_liked else R.drawable.ic_up_topic_like_nor)
            // Builds 共N款游戏 with only the count N drawn in yellow.
            mHeaderView.tv_total.text = SpanUtils.with("共")
                .append("$game_total")
                .setForegroundColor(ContextCompat.getColor(activityContext, R.color.yellow))
                .append("款游戏")
                .create()
            mHeaderView.tv_time.text = "${DateUtils.formatTimestamp(game_input_time, "MM-dd")}更新"
            // Set again on each showTopic call, so sharing always uses the newest topic.
            mHeaderView.fl_share.setOnClickListener { showShareDialog(topicEntity) }
        }
    }

    // Copies the topic's url, thumb, title and description into the share payload; a successful
    // share shows a toast and asks the presenter to check the collect status again.
    private fun showShareDialog(it: TopicEntity) {
        val shareInfo = ShareInfo()
        shareInfo.targetUrl = it.url
        shareInfo.imageUrl = it.thumb
        shareInfo.title = it.title
        shareInfo.content = it.description
        UmengHelper.showShareDialog(
            supportFragmentManager, shareInfo, false, object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {}

                override fun onResult(share_media: SHARE_MEDIA) {
                    showToast("分享成功")
                    presenter.checkCollectStatus()
                    LogUtils.info("showShareDialog", "onResult")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    LogUtils.info("showShareDialog", "onCancel")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    LogUtils.info("showShareDialog", "onError")
                }
            }
        )
    }

    // Estimates scroll from the item after the first visible one, assuming all items share its
    // height: first visible 2, that item's height 100 and top 50 gives 3 * 100 - 50 = 250. If that
    // item has no view, height and top are 0 and the result is 0.
    fun getScrollDistance(): Int {
        var mScrollY = 0
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val itemRecord = layoutManager.findViewByPosition(firstVisiblePosition + 1)
        val top = itemRecord?.top ?: 0 // 获取item距离上部的偏移量
        val height = itemRecord?.height ?: 0
        mScrollY += ((firstVisiblePosition + 1) * height - top) // 滚动高度应该是 滑过Item的数量 * Item高度 - 距离顶部的偏移量
        return mScrollY
    }

    // Marks the topic as liked: the count goes up by one and the filled like icon is shown.
    override fun onCollectFailed() {
        hasLike = true
        ++likeCount
        mHeaderView.tv_like.text = likeCount.toString()
        mHeaderView.iv_like.setImageResource(R.drawable.ic_up_topic_liked)
    }

    override fun onCollectSuccess() {
        isCollected = true
        mHeaderView.iv_collect.setImageResource(R.drawable.ic_heart_collected)
    }

    // Cancelling the collect only changes the flag and the collect icon.
    override fun onCancelCollectSuccess() {
        isCollected = false
        mHeaderView.iv_collect.setImageResource(R.drawable.ic_collect_nor_white)
    }

    // Marks the topic as not liked; the count stops at 0, and at 0 the label shows 点赞 instead of a
    // number.
    override fun onCancelCollectFailed() {
        hasLike = false
        if (likeCount > 0)
            --likeCount
        mHeaderView.tv_like.text = likeCount.takeIf { it > 0 }?.toString() ?: "点赞"
        mHeaderView.iv_like.setImageResource(R.drawable.ic_up_topic_like_nor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to the share helper, and onDestroy below releases it.
        UmengHelper.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        UmengHelper.releaseShare(this)
    }

    override fun onEventBus(event: Event<Any>) {
        // Hands each event to the shared game-list handler with this page's adapter, so the game
        // rows can react to it.
        GameListEventHandler.handleEvent(this, mGameAdapter, event)
    }

    companion object {
        /**
         * Callers name some arguments differently: topicId means id; topicColor means bgColor;
         * source, from, extraFrom, tagName, dialog_title and content mean channel; title,
         * titleName, extraId, dialog_content, tid and shareId mean specialName.
         */
        fun start(
            context: Context, id: String = "", bgColor: String? = null, isSingleTop: Boolean? = null,
            channel: String? = null, specialName: String = "",
            topicId: String = "", topicColor: String? = null,
            source: String = "", from: String = "", extraFrom: String = "", tagName: String = "",
            dialog_title: String = "", content: String = "",
            title: String = "", titleName: String = "", extraId: String = "", dialog_content: String = "",
            tid: String = "", shareId: String = ""
        ) {
            // The first non-empty value wins, in the order listed; when all are empty no event is
            // logged.
            val openedFrom = listOf(channel.orEmpty(), source, from, extraFrom, tagName, dialog_title, content)
                .firstOrNull { it.isNotEmpty() }
            // Empty if none of these names is given; it is only used as the logged name.
            val name = listOf(specialName, title, titleName, extraId, dialog_content, tid, shareId)
                .firstOrNull { it.isNotEmpty() }.orEmpty()
            Intent(context, UpTopicDetailActivity::class.java).apply {
                // An empty id falls back to topicId, and a null bgColor falls back to topicColor;
                // the activity reads both keys back through the extras.
                putExtra("id", id.ifEmpty { topicId })
                putExtra("bgColor", bgColor ?: topicColor)
                // Only an explicit true adds the flag; null and false start the activity with
                // default flags.
                if (isSingleTop == true) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The event is logged on the calling context just before the activity starts.
                openedFrom?.let { context.trackContextEvent("special_detail",
                    hashMapOf("from" to it, "name" to name)
                ) }
            }.let { context.startActivity(it) }
        }

        /**
         * From a topic shown inside a home module: reports the module and the topic's place in it.
         */
        fun start(context: Context, topicId: String, modPosition: Int, topicPosition: Int, background: String?) =
            start(context, topicId, background, channel = "mod_${modPosition + 1}_special_${topicPosition + 1}")

        /**
         * Passes source as the channel and title as the logged name.
         */
        fun start3(context: Context, id: String, bgColor: String?, source: String = "", title: String = "") =
            start(context, id, bgColor, channel = source, specialName = title)

        /**
         * Arguments go by position, so source becomes the channel and shareId the logged name.
         */
        fun start7(context: Context, id: String, bgColor: String?, isSingleTop: Boolean? = null, source: String = "", shareId: String = "") =
            start(context, id, bgColor, isSingleTop, source, shareId)
    }
}
