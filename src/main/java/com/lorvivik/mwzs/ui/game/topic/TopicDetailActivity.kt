/*
 * Shows one game topic as a single RecyclerView: a header with the banner and description, the
 * topic's games, and a footer grid of other topics, all on the topic's background colour. The
 * presenter is built with the topic id taken from the extra or the deep link. presenter.start()
 * runs both on the first load and on retry, and its answer arrives in showTopic. A scroll listener
 * fades the title bar to white and swaps its icons at half opacity. titleLight and collected
 * together decide which star icon is drawn.
 */
package com.lorvivik.mwzs.ui.game.topic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.TopicEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.detail.CommonShareDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.good.SpecialTopicListActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.witget.download.topic.TopicDownloadWrapView
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import kotlinx.android.synthetic.main.activity_topic_detail.*
import kotlinx.android.synthetic.main.header_topic_detail.view.*

/**
 * 游戏专题详情: the topic's banner and description, its games, and a few other topics to go on to.
 */
class TopicDetailActivity : BaseMVPActivity<TopicContract.TopicPresenterContract>(), TopicContract.TopicView {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_BG_COLOR = "bgColor"

        /**
         * @param bgColor the topic's background colour, "#rrggbb"
         * @param newTask opened from outside an activity (a push)
         * @param source where the topic was opened from, reported with its title
         *
         * Callers name some of these differently: specialId and topicId mean id; backgroundColor,
         * background_color and topicColor mean bgColor; from, extraFrom, tagName, pageName,
         * dialog_title and content mean source; specialName, titleName, extraId, dialog_content,
         * tid and shareId mean title.
         */
        fun start(
            context: Context,
            id: String = "",
            bgColor: String? = null,
            newTask: Boolean? = null,
            source: String = "",
            title: String = "",
            specialId: String = "",
            topicId: String = "",
            backgroundColor: String? = null,
            background_color: String? = null,
            topicColor: String? = null,
            from: String = "",
            extraFrom: String = "",
            tagName: String = "",
            pageName: String = "",
            dialog_title: String = "",
            content: String = "",
            specialName: String = "",
            titleName: String = "",
            extraId: String = "",
            dialog_content: String = "",
            tid: String = "",
            shareId: String = ""
        ) {
            // Each value is the first non-empty one among its aliases, in the listed order. For
            // example, start(ctx, specialId = "12", topicId = "34") opens topic "12". When no
            // alias is set, the id extra is an empty string.
            val topic = listOf(id, specialId, topicId).firstOrNull { it.isNotEmpty() }.orEmpty()
            // May stay null, in which case bgColor reads the deep link parameter or falls back to
            // white.
            val color = listOf(bgColor, backgroundColor, background_color, topicColor).firstOrNull { !it.isNullOrEmpty() }
            val openedFrom = listOf(source, from, extraFrom, tagName, pageName, dialog_title, content)
                .firstOrNull { it.isNotEmpty() }.orEmpty()
            val name = listOf(title, specialName, titleName, extraId, dialog_content, tid, shareId)
                .firstOrNull { it.isNotEmpty() }.orEmpty()
            val intent = Intent(context, TopicDetailActivity::class.java)
                .putExtra(KEY_ID, topic)
                .putExtra(KEY_BG_COLOR, color)
            // The event is only sent when a source is known. The name sent with it may be empty.
            if (openedFrom.isNotEmpty()) {
                context.trackContextEvent("special_detail", hashMapOf("from" to openedFrom, "name" to name))
            }
            // newTask is nullable. Only an explicit true adds the flag.
            if (newTask == true) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * From a topic shown inside a home module: reports the module and the topic's place in it.
         */
        fun start(context: Context, topicId: String, modPosition: Int, topicPosition: Int, background: String?) =
            start(context, topicId, background, source = "mod_${modPosition + 1}_special_${topicPosition + 1}")

        /**
         * An empty id falls back to topicId. No source is given, so no event is tracked.
         */
        fun open(context: Context, id: String, bgColor: String?, title: String = "", topicId: String = "") =
            start(context, id.ifEmpty { topicId }, bgColor, title = title)
    }

    /** 状态栏字体是否为浅色 */
    private var titleLight = true

    // Mirrors the topic's collect state. It is set by showTopic and the four collect callbacks,
    // handed to toggleCollect, and while true the scroll listener leaves the star icon alone.
    private var collected = false

    // Height of the header in pixels. Together with the title bar height it gives the scroll
    // distance over which the bar fades in.
    private val headerThreshold by lazy { resources.getDimension(R.dimen.dp_200) }

    // Lazy, so the height is read at the first scroll, after layout, and then kept.
    private val titleBarHeight by lazy { ctl_title.height }

    // Inflated without a parent and added to the game adapter as its header in initView. showTopic
    // fills it.
    private val mHeaderView by lazy { View.inflate(this, R.layout.header_topic_detail, null) }

    /** 专题背景色；the extra first, then the query parameter of a deep link. */
    private val bgColor by lazy {
        try {
            // Uses the extra when it is non-empty, otherwise the deep link parameter. If neither
            // exists the string is empty, parseColor throws, and the colour falls back to white.
            Color.parseColor(intent?.getStringExtra(KEY_BG_COLOR).takeUnless { it.isNullOrEmpty() }
                ?: intent?.data?.getQueryParameter(KEY_BG_COLOR).orEmpty())
        } catch (e: Exception) {
            ContextCompat.getColor(this, R.color.white)
        }
    }

    /** 其他专题 */
    private val mTopicAdapter by lazy {
        object : BaseSingleItemAdapter<TopicEntity>(R.layout.item_topic) {
            override fun convert(helper: BaseViewHolder, item: TopicEntity) {
                helper.getView<android.widget.ImageView>(R.id.image).loadImage(item.thumb, R.drawable.placeholder_common_big_image)
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // Resource topics and up topics open their own screens. Any other topic opens a
                // new instance of this activity with source "专题详情", so that visit is tracked.
                when {
                    item.isResourceTopic -> MPResourceTopicDetailActivity.start(mActivity, item.special_id, item.background_color, "", item.title)
                    item.isUpTopic -> UpTopicDetailActivity.start(mActivity, item.special_id, item.background_color, specialName = item.title)
                    else -> start(mActivity, item.special_id, item.background_color, source = "专题详情", title = item.title)
                }
            }
        }
    }

    /** 专题游戏 */
    private val mGameAdapter by lazy {
        object : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_topic_game) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                helper.setText(R.id.tv_desc, item.onedesc)
                    .setText(R.id.tv_title, item.title)
                    .setGone(R.id.iv_gift, item.has_gift == 1)
                    .loadRoundedImage(R.id.iv_cover, item.thumb)
                val downloadView = helper.getView<TopicDownloadWrapView>(R.id.download_wrap)
                downloadView.setGameDownloadEntity(item, item.isNeedRealName)
                // The download button's loading background uses the topic colour from the intent.
                downloadView.setLoadingBgColor(bgColor)
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                GameDetailActivity.start(mActivity, data[position].id)
            }
        }
    }

    // Reads the topic id the same way as bgColor, extra first and then the deep link parameter.
    // The id is empty if neither is present.
    override fun createPresenter() = TopicPresenter(
        intent?.getStringExtra(KEY_ID).takeUnless { it.isNullOrEmpty() }
            ?: intent?.data?.getQueryParameter(KEY_ID).orEmpty()
    )

    override fun getLayoutId() = R.layout.activity_topic_detail

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun initView() {
        // Tints the state view before any state shows, so loading and error screens appear on the
        // topic colour.
        stateView.setBackgroundColor(bgColor)
        stateView.setOnInflateListener { state, view ->
            // STATE_FAIL: the retry layout, shown on the topic's colour
            if (state == MultiStateView.STATE_FAIL) {
                view.findViewById<TextView>(R.id.tv_retry)
                    .setTextColor(ContextCompat.getColor(mActivity, R.color.white_df))
            }
        }
        iv_back.setOnClickListener { finish() }
        iv_collect.setOnClickListener {
            // toggleCollect receives the state as currently shown. Without a login nothing is
            // sent.
            if (checkLoginOrRedirect()) {
                presenter.toggleCollect(collected)
            }
        }
        iv_topic.setOnClickListener { SpecialTopicListActivity.start(this) }

        rv_game_list.layoutManager = LinearLayoutManager(mActivity)
        mGameAdapter.bindToRecyclerView(rv_game_list)
        mGameAdapter.addHeaderView(mHeaderView)

        // The footer carries the "all topics" link and a two-column grid of other topics, and sits
        // below the game list.
        val footerView = View.inflate(this, R.layout.foot_topic_detail, null)
        footerView.findViewById<TextView>(R.id.tv_all_topic).setOnClickListener {
            SpecialTopicListActivity.start(this)
        }
        footerView.findViewById<RecyclerView>(R.id.rv_topic).apply {
            layoutManager = GridLayoutManager(mActivity, 2)
            adapter = mTopicAdapter
            addItemDecoration(SpacesItemDecoration(14, 14))
        }
        mGameAdapter.addFooterView(footerView)

        // The title bar turns white once the header has scrolled under it.
        var scrolled = 0
        rv_game_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The running sum of dy is the list's distance from its top, kept in the closure
                // across scroll events.
                scrolled += dy
                val threshold = headerThreshold - titleBarHeight
                // Example: a threshold of 450 px and 300 px scrolled gives 1 − 150/450 ≈ 0.67, so
                // the bar turns white. From 450 px on, the ratio is coerced from negative to 0 and
                // alpha stays 1.
                val alpha = 1 - ((threshold - scrolled) / threshold).coerceAtLeast(0f)
                if (alpha > 0.5f) {
                    // titleLight records the current tint, so the icons are swapped only once each
                    // time alpha crosses 0.5, not on every scroll event.
                    if (titleLight) {
                        tv_title.setVisible()
                        iv_back.setImageResource(R.drawable.ic_game_detail_back_black)
                        iv_share.setImageResource(R.drawable.ic_game_share)
                        iv_topic.setImageResource(R.drawable.ic_topic_black)
                        // A collected star keeps its own icon whatever the bar tint.
                        if (!collected) iv_collect.setImageResource(R.drawable.ic_star_black)
                    }
                    titleLight = false
                } else {
                    if (!titleLight) {
                        tv_title.setGone()
                        iv_back.setImageResource(R.drawable.ic_game_detail_back_white)
                        iv_share.setImageResource(R.drawable.ic_share_white)
                        iv_topic.setImageResource(R.drawable.ic_topic)
                        if (!collected) iv_collect.setImageResource(R.drawable.ic_star_white)
                    }
                    titleLight = true
                }
                // Unlike the icons, the bar's white background follows alpha continuously.
                ctl_title.setBackgroundColor(Color.argb((255 * alpha).toInt(), 255, 255, 255))
            }
        })
    }

    override fun loadData() {
        presenter.start()
    }

    override fun reloadData() {
        presenter.start()
    }

    override fun showTopic(topic: TopicEntity) {
        mHeaderView.iv_bg.loadImage(topic.banner)
        try {
            // The topic's colour from the answer repaints fl_content, while the state view keeps
            // the colour from the intent.
            fl_content.setBackgroundColor(Color.parseColor(topic.background_color))
        } catch (e: Exception) {
            // A malformed colour keeps the background from the extra.
        }
        mHeaderView.tv_desc.text = topic.description
        tv_title.text = topic.title
        mGameAdapter.setNewData(topic.list)
        // Other topics come in pairs: two or four of them.
        val others = topic.recommend_special_list
        // The grid has two columns, so only full rows are shown. Five topics show four, three show
        // two, and one shows none.
        mTopicAdapter.setNewData(if (others.size >= 4) others.subList(0, 4) else if (others.size >= 2) others.subList(0, 2) else emptyList())
        // The header's "all topics" link is hidden exactly when the grid is empty.
        mHeaderView.tv_all_topic.visibility = if (others.size < 2) View.GONE else View.VISIBLE
        collected = topic.isCollect
        // Uses the white star here regardless of the bar tint.
        iv_collect.setImageResource(if (collected) R.drawable.ic_star_collected else R.drawable.ic_star_white)
        // The share button works only after a topic has loaded, since the listener needs its url
        // and texts.
        iv_share.setOnClickListener { showShareDialog(topic) }
    }

    private fun showShareDialog(topic: TopicEntity) {
        val shareInfo = ShareInfo()
        shareInfo.targetUrl = topic.url
        shareInfo.imageUrl = topic.thumb
        shareInfo.title = topic.title
        shareInfo.content = topic.description
        CommonShareDialog.createWithAutoFlag(shareInfo, false).show(supportFragmentManager, "share_dialog")
    }

    override fun onCollectSuccess() {
        collected = true
        iv_collect.setImageResource(R.drawable.ic_star_collected)
    }

    override fun onCollectFailed() {
        collected = false
        // A failed collect restores the uncollected icon, white over the banner or black over the
        // white bar, matching titleLight.
        iv_collect.setImageResource(if (titleLight) R.drawable.ic_star_white else R.drawable.ic_star_black)
    }

    override fun onCancelCollectSuccess() {
        collected = false
        // The unstarred icon follows the bar tint in the same way as after a failed collect.
        iv_collect.setImageResource(if (titleLight) R.drawable.ic_star_white else R.drawable.ic_star_black)
    }

    override fun onCancelCollectFailed() {
        collected = true
        // A failed cancel keeps the topic collected and its collected star.
        iv_collect.setImageResource(R.drawable.ic_star_collected)
    }
}
