/*
 * Shows a resource topic page: a banner header, a vertical list of the topic's items and a footer
 * grid of recommended topics, all hosted in one RecyclerView through mGameAdapter. The presenter
 * is built from the id in the launch intent, loadData and reloadData both call its start, and the
 * view methods showTopic, onCollected and onUncollected apply the results. Scrolling fades the
 * title bar from transparent to white and swaps icons and status bar mode at the halfway point.
 * titleLight and collected are shared between the scroll listener and the collect callbacks so
 * neither overwrites the other's star icon. Sharing goes through the Umeng helper, which also
 * receives activity results and is released on destroy.
 */
package com.lorvivik.mwzs.ui.mine.mopan.topic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.ResourceTopicEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setDrawablesRelative
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.good.SpecialTopicListActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.download.topic.TopicDownloadWrapView
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_topic_detail.*
import kotlinx.android.synthetic.main.header_topic_detail.view.*

/**
 * 资源专题详情
 */
class MPResourceTopicDetailActivity : BaseMVPActivity<ResourceTopicContract.Presenter>(), ResourceTopicContract.View2 {

    // Entry point for opening this screen; callers pass the topic id and an optional background
    // color string that bgColor parses later.
    companion object {
        /**
         *  启动资源专题详情
         */
        fun start(context: Context, id: String, bgColor: String? = null, from: String? = null, specialName: String = "", newTask: Boolean? = null) {
            val intent = Intent(context, MPResourceTopicDetailActivity::class.java)
            // The id goes under the same extra key that createPresenter reads back.
            intent.putExtra("", id)
            intent.putExtra("bgColor", bgColor)
            // Tracking fires only for a non-empty from, so in-app jumps that pass an empty string
            // (as the recommended topic grid does) are not counted.
            if (!from.isNullOrEmpty()) {
                context.trackContextEvent("special_detail", hashMapOf("from" to from, "name" to specialName))
            }
            // Needed when context is not an Activity, since Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
            if (newTask == true) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 状态栏字体是否为浅色
     */
    private var titleLight = true

    /**
     * 是否收藏
     */
    private var collected = false

    /**
     * 头部触发变白的阙值
     */
    private val headerThreshold by lazy { resources.getDimension(R.dimen.dp_200) }

    /**
     * 头部Header
     */
    private val mHeaderView by lazy { View.inflate(this, R.layout.header_topic_detail, null) }

    /**
     * 加载中状态
     */
    private var loading = false

    /**
     * 专题背景色
     */
    private val bgColor by lazy {
        // Uses the extra first and falls back to the deep-link query parameter only when the extra
        // is present but empty; if parsing throws for any reason the page uses white.
        try {
            Color.parseColor(intent?.getStringExtra("bgColor")?.let {
                if (it.isEmpty()) intent?.data?.getQueryParameter("bgColor") ?: "" else it
            })
        } catch (e: Exception) {
            getColorRes(R.color.white)
        }
    }

    /**
     * 标题栏高度
     */
    private val titleBarHeight by lazy { ctl_title.height }

    /**
     * 其他专题列表
     */
    private val mTopicAdapter by lazy {
        object : BaseSingleItemAdapter<ResourceTopicEntity>(R.layout.item_topic) {
            override fun convert(helper: BaseViewHolder, item: ResourceTopicEntity) {
                helper.setRoundedImage(com.lihang.R.id.image,
                        item.thumb,
                        animSrc = R.drawable.placeholder_common_big_image)
            }
        }.apply {
            // Chooses the target screen from the item's type flags; every branch passes an empty
            // from, so start skips the tracking event.
            setOnItemClickListener { _, _, position ->
                val id = data[position]
                if (id.isResourceTopic) {
                    MPResourceTopicDetailActivity.start(mActivity, id.special_id, id.background_color, "", id.title)
                } else if (id.isUpTopic) {
                    UpTopicDetailActivity.start(mActivity, id.special_id, id.background_color, from = "", specialName = id.title)
                } else {
                    TopicDetailActivity.start(mActivity, id.special_id, id.background_color, from = "", specialName = id.title)
                }
            }
        }
    }

    /**
     * 游戏列表
     */
    private val mGameAdapter by lazy {
        object : BaseSingleItemAdapter<MPEntity>(R.layout.item_topic_game) {
            override fun convert(helper: BaseViewHolder, item: MPEntity) {
                // The gift icon is always hidden and the tag is set INVISIBLE rather than gone, so
                // the tag keeps its space in the row layout.
                helper.setText(R.id.tv_desc, item.description)
                        .setGone(R.id.iv_gift, false)
                        .loadRoundedImage(R.id.iv_cover, item.thumb)
                val downloadView = helper.getView<TopicDownloadWrapView>(R.id.download_wrap)
                downloadView.setGameDownloadEntity(item, true)
                // Gives the download control the same parsed page color used for the state view,
                // so its loading state matches the topic background.
                downloadView.setLoadingBgColor(bgColor)

                helper.getView<TextView>(R.id.tv_title).run {
                    text = item.title
                    maxEms = 12
                }
                // 标签
                helper.getView<ImageView>(R.id.iv_tag).visibility = View.INVISIBLE
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                trackActivityEventData("special_detail_game_detail", hashMapOf("special" to tv_title.text.toString(), "type" to "", "name" to data[position].title))
                MPResourceDetailActivity.start(mActivity, data[position].rid)
            }
        }
    }

    // Reads the topic id the same way bgColor reads its color: an empty extra falls back to the
    // query parameter, then to an empty string; a missing extra passes null through.
    override fun createPresenter() = ResourceTopicPresenter(intent?.getStringExtra("")?.let {
        if (it.isEmpty()) intent?.data?.getQueryParameter("") ?: "" else it
    })

    override fun getLayoutId() = R.layout.activity_topic_detail

    fun isLoading() = loading

    override fun initView() {
        try {
            stateView.setBackgroundColor(bgColor)
        } catch (e: Exception) {
            // ignored
        }
        // When the failure layout is inflated, the retry label is recolored and stripped of its
        // drawables so it fits the colored page background.
        stateView.setOnInflateListener { state, view ->
            if (state == MultiStateView.STATE_FAIL) {
                view.findViewById<TextView>(R.id.tv_retry).run {
                    setTextColor(ContextCompat.getColor(mActivity, R.color.white_df))
                    setDrawablesRelative(null, null, null, null)
                }
            }
        }

        iv_back.setOnClickListener {
            finish()
        }

        // 收藏
        iv_collect.setOnClickListener {
            ViewUtils.playPressAnimation(it)
            if (checkLogin()) {
                // Passes the current state so the presenter can pick the direction; collected
                // itself only changes in showTopic, onCollected and onUncollected.
                presenter.toggleCollect(collected)
            }
        }

        // 专题列表
        iv_topic.setOnClickListener {
            SpecialTopicListActivity.start(this@MPResourceTopicDetailActivity)
        }

        rv_game_list.layoutManager = LinearLayoutManager(mActivity)
        // The adapter is bound first, then the header and footer are attached, so the header sits
        // above the item list and the recommended topics sit below it.
        mGameAdapter.bindToRecyclerView(rv_game_list)
        mGameAdapter.addHeaderView(mHeaderView)

        // 脚布局 推荐专题
        val footerView = View.inflate(this, R.layout.foot_topic_detail, null)
        footerView.findViewById<TextView>(R.id.tv_all_topic).setOnClickListener {
            // 全部专题
            val intent = Intent(this@MPResourceTopicDetailActivity, SpecialTopicListActivity::class.java)
            startActivity(intent)
        }
        footerView.findViewById<RecyclerView>(R.id.rv_topic).layoutManager = GridLayoutManager(mActivity, 2)
        footerView.findViewById<RecyclerView>(R.id.rv_topic).adapter = mTopicAdapter

        // Spacing between the two grid columns of recommended topics.
        footerView.findViewById<RecyclerView>(R.id.rv_topic).addItemDecoration(SpacesItemDecoration(14, 14))

        mGameAdapter.addFooterView(footerView)
        // 标题隐藏显示
        // 标题栏背景渐变
        var scrolled = 0
        rv_game_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolled += dy
                // 要被标题栏挡住后再开始渐变，所以用headerThreshold - titleBarHeight
                val alpha = 1 - (((headerThreshold - titleBarHeight) - scrolled) / (headerThreshold - titleBarHeight)).coerceAtLeast(0f)
                // Crossing 0.5 (scrolled above H / 2, e.g. 200 for H = 400) switches to dark icons
                // and light status bar mode; titleLight makes the swap run once per crossing
                // instead of on every scroll event.
                if (alpha > 0.5f) {
                    if (titleLight) {
                        tv_title.visible()
                        tv_title.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_main))
                        iv_back.setImageResource(R.drawable.ic_game_detail_back_black)
                        iv_share.setImageResource(R.drawable.ic_game_share)
                        iv_topic.setImageResource(R.drawable.ic_topic_black)
                        StatusBarHelper.setLightMode(mActivity, true)
                        // A collected topic keeps its collected star in both modes, so only the
                        // uncollected star follows the bar color.
                        if (!collected) {
                            iv_collect.setImageResource(R.drawable.ic_star_black)
                        }
                    }
                    titleLight = false
                } else {
                    if (!titleLight) {
                        tv_title.gone()
                        tv_title.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                        iv_back.setImageResource(R.drawable.ic_game_detail_back_white)
                        iv_share.setImageResource(R.drawable.ic_share_white)
                        iv_topic.setImageResource(R.drawable.ic_topic)
                        StatusBarHelper.setLightMode(mActivity, false)
                        if (!collected) {
                            iv_collect.setImageResource(R.drawable.ic_star_white)
                        }
                    }
                    titleLight = true
                }
                // The bar is always white; only its alpha changes, e.g. alpha 0.25 gives 63 out of
                // 255.
                ctl_title.setBackgroundColor(Color.argb((255 * alpha).toInt(), 255, 255, 255))
            }
        })
    }

    override fun loadData() {
        presenter.start()
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun showTopic(topicEntity: ResourceTopicEntity) {
        // Loads the banner into the header with a 200 ms crossfade.
        com.bumptech.glide.Glide.with(mHeaderView.iv_bg)
                .load(topicEntity.banner)
                .transition(DrawableTransitionOptions().crossFade(200))
                .into(mHeaderView.iv_bg)
        try {
            // An unparsable background_color leaves the content background unchanged instead of
            // failing.
            fl_content.setBackgroundColor(Color.parseColor(topicEntity.background_color))
        } catch (e: Exception) {
        }
        mHeaderView.tv_desc.text = topicEntity.description
        tv_title.text = topicEntity.title

        mGameAdapter.setNewData(topicEntity.list)
        // Recommended topics are trimmed to fill whole grid rows: 2 or 3 show the first 2, 4 or
        // more show the first 4 (e.g. 5 gives 4), and 0 or 1 leave the grid data unchanged.
        when (topicEntity.recommend_special_list.size) {
            0, 1 -> {
                mHeaderView.findViewById<TextView>(R.id.tv_all_topic).gone()
            }
            in 2..3 -> {
                mTopicAdapter.setNewData(topicEntity.recommend_special_list.subList(0, 2))
            }
            else -> {
                mTopicAdapter.setNewData(topicEntity.recommend_special_list.subList(0, 4))
            }
        }
        collected = topicEntity.isCollect
        // This icon ignores titleLight, so an uncollected topic gets the white star here whatever
        // the current bar mode.
        iv_collect.setImageResource(if (collected) R.drawable.ic_star_collected else R.drawable.ic_star_white)

        // 分享
        iv_share.setOnClickListener {
            showShareDialog(topicEntity)
        }
    }

    private fun showShareDialog(entity: ResourceTopicEntity) {
        entity.run {
            // Maps the topic's url, thumbnail, title and description onto the share payload.
            val shareInfo = ShareInfo().apply {
                targetUrl = entity.url
                imageUrl = entity.thumb
                title = entity.title
                content = entity.description
            }

            // The listener only logs each outcome and shows a toast on a successful result; errors
            // and cancellations are not shown to the user.
            UmengHelper.showShareDialog(supportFragmentManager, shareInfo, isBtnVisible = false, shareListener = object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {}

                override fun onResult(share_media: SHARE_MEDIA) {
                    showToast("")
                    LogUtils.info("showShareDialog", "onResult")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    LogUtils.info("showShareDialog", "onError")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    LogUtils.info("showShareDialog", "onCancel")
                }
            })
        }
    }

    override fun reloadData() {
        presenter.start()
    }

    override fun onUncollected() {
        collected = false
        // The icon follows the current bar mode: white star over the transparent header, black
        // star over the white bar.
        iv_collect.setImageResource(if (titleLight) R.drawable.ic_star_white else R.drawable.ic_star_black)
    }


    override fun showUncollectedState() {
    }

    override fun showCollectedState() {
    }


    override fun onCollected() {
        collected = true
        // The collected star is used in both bar modes, which is why the scroll listener skips the
        // star when collected is true.
        iv_collect.setImageResource(R.drawable.ic_star_collected)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Umeng helper so share flows that return through activity results
        // can complete.
        UmengHelper.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the Umeng helper release share resources held for this activity.
        UmengHelper.releaseShare(this)
    }

}
