/*
 * Shows one game-topic post with its comments. initData reads the post id from the launch extras
 * or from a deep-link query, and getPostDetail fetches the post. On success, bindPost fills the
 * title bar and a list header, while getCmtList loads the first comment page into cmtAdapter. The
 * post body is rendered as HTML in the header's WebView, whose JavaScript bridge reports the page
 * height back so the header can grow to fit. Comment actions (like, reply, delete, image preview)
 * arrive through the adapter's listeners and call back into this activity. Network calls go
 * through the inherited request builder, and postEntity, being lateinit, exists only after the
 * first successful detail load.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lorvivik.libumeng.ShareInfo as ShareParams
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ActivityStack as ActivityManager
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.common.isUserLogin
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.game.detail.CommonShareDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.CmtLoadMoreView
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity as UserCenterActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.video.JZMediaIjk
import cn.jzvd.JZDataSource as VideoDataSource
import com.lorvivik.mwzs.ui.witget.SLWebView
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.ClickFeedbackUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.VideoUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_game_topic_post_detail.*
import kotlinx.android.synthetic.main.header_game_topic_post_detail.view.*
import kotlinx.android.synthetic.main.header_game_topic_post_detail.webView

/**
 * Extends BaseActivity, which supplies request, showContentView and showErrorView, and the
 * event-bus hook overridden below.
 */
class GameTopicPostDetailActivity : BaseActivity() {

    /**
     * The post itself is not a list row but the adapter's header view, so adapter positions are
     * data indexes plus headerLayoutCount.
     */
    private val cmtAdapter: GamePostCmtAdapter by lazy { GamePostCmtAdapter() }
    /**
     * Inflated against recyclerView only for its layout params, with attachToRoot false; initView
     * attaches it as the adapter header, and it holds the WebView body, topic row, image grid and
     * comment count.
     */
    private val header: View by lazy {
        LayoutInflater.from(this@GameTopicPostDetailActivity).inflate(
            R.layout.header_game_topic_post_detail,
            recyclerView,
            false
        )
    }
    /**
     * Keyed as "cmt:<postId>"; the shown code only removes that entry when a new comment for this
     * post is announced over the event bus.
     */
    internal val cmtCache by lazy { hashMapOf<String, String>() }
    /**
     * Empty until initData runs; the detail and comment-list requests send it as it stands.
     */
    internal var postId: String = ""
    /**
     * Assigned only in bindPost; several click handlers that can run before the first load check
     * ::postEntity.isInitialized first.
     */
    internal lateinit var postEntity: GameTopicPostItemEntity
    /**
     * Set back to true each time the reply dialog is opened.
     */
    internal var replyEnabled: Boolean = true
    /**
     * Passed through to the comment-creation screen after a media pick.
     */
    internal var topicTag: String = ""
    private var hotCmt = false
    /**
     * Next comment page to request: getCmtList resets it to 1 and moves it to 2 after a non-empty
     * first page, and getCmtMoreList advances it only while the server reports more data.
     */
    private var cmtPage: Int = 1

    override fun getLayoutId(): Int = R.layout.activity_game_topic_post_detail

    /**
     * Wires the list, header and toolbar before any post data exists, so handlers here must cope
     * with postEntity not yet being set.
     */
    override fun initView() {
        ClickFeedbackUtils.closeDefaultAnimator(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            isAutoMeasureEnabled = true
        }
        cmtAdapter.apply {
            setLoadMoreView(CmtLoadMoreView())
            // When the list scrolls to its end, load-more calls getCmtMoreList, which fetches the
            // page held in cmtPage.
            setOnLoadMoreListener(::getCmtMoreList, recyclerView)
            addHeaderView(header)
            onItemChildClickListener = CommentChildClickListener(this, this@GameTopicPostDetailActivity)
            onItemClickListener = CommentItemClickListener(this, this@GameTopicPostDetailActivity)
            // Fires for a tap on a nested reply inside a comment; the hint and the later request
            // then target that reply's author within the parent comment.
            setOnReplyListener { _, _, cmtEntity, cmtReplyEntity ->
                showReplyDialog(
                    "回复 ${cmtReplyEntity.member_nickname}：",
                    cmtEntity = cmtEntity,
                    cmtReplyEntity = cmtReplyEntity
                )
            }
        }
        recyclerView.adapter = cmtAdapter
        tv_follow.setOnClickListener { toggleFollow() }
        // When ActivityManager counts this as the only activity, MainActivity is started before
        // this screen finishes.
        iv_left.setOnClickListener {
            ActivityManager.getInstance().takeIf { it.getActivityCount() == 1 }
                ?.let { MainActivity.start(this) }
            finish()
        }
        tv_like.setOnClickListener {
            // Liking needs a login as judged by isUserLogin; when it is false nothing happens
            // here.
            if (isUserLogin()) {
                ClickFeedbackUtils.playClickAnim(it)
                likePost()
            }
        }
        tv_cmt.setOnClickListener {
            // Ignored until the post has loaded, because the hint uses the author's nickname.
            if (!::postEntity.isInitialized) return@setOnClickListener
            showReplyDialog("回复 ${postEntity.nickname}：", true)
        }
        // Pull-to-refresh is switched off; refreshPost stays attached as its handler.
        refreshView.isEnabled = false
        refreshView.setOnRefreshListener { refreshPost() }
        tv_share_num.setOnClickListener { shareViaUmeng() }
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun initData() {
        postId = intent.getStringExtra(KEY_ID) ?: ""
        hotCmt = intent.getBooleanExtra(KEY_TO_HOT_CMT, false)
        // The extra wins, and the deep-link query parameter "id" is used only when the extra is
        // missing or empty; e.g. an intent whose data carries id=42 and no extra gives postId
        // "42".
        postId = if (postId.isEmpty()) {
            intent?.data?.getQueryParameter("id") ?: ""
        } else {
            postId
        }
        getPostDetail()
    }

    /**
     * Retrying from the error state repeats the whole detail load, which also reloads the
     * comments.
     */
    override fun onRetry() {
        getPostDetail()
    }

    /**
     * Turns on delivery of bus events to onEventBus below.
     */
    override val eventBusEnabled = true

    /**
     * 评论子控件点击：查看图片、点赞、回复、删除
     */
    private class CommentChildClickListener(
        val cmtAdapter: GamePostCmtAdapter,
        private val activity: GameTopicPostDetailActivity
    ) :
        BaseQuickAdapter.OnItemChildClickListener {
        /**
         * position is an index into cmtAdapter.data, not an adapter position, so it is used
         * directly for data lookups.
         */
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
        ) {
            // The three image slots open the preview at start indexes 0, 1 and 2.
            when (view?.id) {
                R.id.iv_0 -> activity.previewCmtImages(position, 0, view)
                R.id.iv_1 -> activity.previewCmtImages(position, 1, view)
                R.id.iv_2 -> activity.previewCmtImages(position, 2, view)
                // A login is required to like; the click animation plays before the request is
                // sent.
                R.id.tv_like -> {
                    if (isUserLogin()) {
                        ClickFeedbackUtils.playClickAnim(view)
                        activity.likeCmt(position)
                    }
                }
                R.id.tv_reply -> {
                    // The cast throws if the item at that index is not a TopicPostCmtEntity.
                    val cmtEntity = cmtAdapter.data[position] as TopicPostCmtEntity
                    activity.showReplyDialog(
                        "回复 ${cmtEntity.member_nickname}：",
                        cmtEntity = cmtEntity
                    )
                }
                R.id.tv_delete -> {
                    activity.showDeleteCmtDialog(position)
                }
            }
        }
    }

    /**
     * 点击评论项回复该评论
     */
    private class CommentItemClickListener(
        val cmtAdapter: GamePostCmtAdapter, private val activity: GameTopicPostDetailActivity
    ) : BaseQuickAdapter.OnItemClickListener {
        /**
         * Tapping elsewhere on a comment opens the same reply dialog as its reply button.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val cmtEntity = cmtAdapter.data[position] as TopicPostCmtEntity
            activity.showReplyDialog("回复 ${cmtEntity.member_nickname}：", cmtEntity = cmtEntity)
        }
    }

    /**
     * Builds the body HTML, trims one outer paragraph wrapper, loads the result into the header
     * WebView, and hooks up the height bridge and link routing.
     */
    private fun loadPostContent(entity: GameTopicPostItemEntity) {
        var content = buildContentHtml(entity)
        // The trailing tag is removed before the leading one, and only the outermost pair goes;
        // e.g. "<p>Hello</p>" becomes "Hello", and "<p>a</p><p>b</p>" becomes "a</p><p>b".
        if (content.endsWith("</p>")) {
            content = content.substring(0, content.length - "</p>".length)
        }
        if (content.startsWith("<p>")) {
            content = content.substring("<p>".length, content.length)
        }
        header.webView?.setProgressBarVisible(false)
        header.webView?.overScrollMode = View.OVER_SCROLL_NEVER
        // Text is rendered at 90 percent of the default size.
        header.webView?.settings?.textZoom = 90
        header.webView?.isVerticalScrollBarEnabled = false
        // The content is loaded as UTF-8 HTML with a null base URL and a null history URL.
        header.webView?.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        // Registered under the name "MyApp", which is the name the script in onPageFinish calls.
        header.webView?.addJavascriptInterface(JsBridge(), "MyApp")
        header.webView?.setOnWebViewListener(object : SLWebView.OnWebViewListener {
            // Links in the body are routed in-app. A URL whose authority is "game" and whose path
            // is "/detail" opens that game's detail screen with the id query parameter, which may
            // be null. Any other URL opens WebViewActivity with sharing hidden.
            override fun shouldOverrideUrlLoading(url: String): Boolean {
                val uri = Uri.parse(url)
                val id = uri.getQueryParameter("id")
                val host = uri.authority
                val path = uri.path
                when {
                    host == "game" && path == "/detail" -> {
                        GameDetailActivity.start(this@GameTopicPostDetailActivity, id)
                    }
                    else -> {
                        WebViewActivity.start(
                            this@GameTopicPostDetailActivity,
                            url = url,
                            showShare = false
                        )
                    }
                }
                return false
            }

            override fun onPageFinish() {
                // Once the page finishes, the script measures the body height in CSS pixels and
                // hands it to JsBridge.resize.
                header.webView?.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)")
            }

            override fun onProgressChange(view: WebView?, progress: Int) {

            }

            override fun onReceivedTitle(title: String?) {
            }
        })
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun resize(height: Float) {

            LogUtils.d("JsInterface", height.toString())

            // Layout params may only be changed on the UI thread, hence runOnUiThread.
            runOnUiThread {
                // Sets the WebView height from the reported height plus a margin, scaled by
                // display density, so the whole body shows without inner scrolling.
                webView?.let {
                    it.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        ((height + DensityUtils.dpToPx(10f)) * resources.displayMetrics.density).toInt()
                    )
                }

            }
        }
    }

    /**
     * Opens the image viewer for a comment's media, giving each image the on-screen rectangle of a
     * thumbnail as its bounds.
     */
    private fun previewCmtImages(position: Int, lastPosition: Int, view: View) {

        // Thumbnails are looked up by adapter position, i.e. data index plus the header count;
        // when a lookup returns null, the tapped view is used instead.
        val item0 =
            cmtAdapter.getViewByPosition(cmtAdapter.headerLayoutCount + position, R.id.iv_0)
        val item1 =
            cmtAdapter.getViewByPosition(cmtAdapter.headerLayoutCount + position, R.id.iv_1)
        val item2 =
            cmtAdapter.getViewByPosition(cmtAdapter.headerLayoutCount + position, R.id.iv_2)

        // media_list is asserted non-null; this method is reached only from a tap on one of a
        // comment's image slots.
        val imgList = (cmtAdapter.data[position] as TopicPostCmtEntity)
            .media_list!!
            .mapIndexed { index, url ->
                ImageViewInfo(url).apply {
                    when (index) {
                        0 -> {
                            // With a single image, the tapped view itself gives the bounds.
                            val mediaList =
                                (cmtAdapter.data[position] as TopicPostCmtEntity).media_list!!
                            if (mediaList.size == 1) {
                                bounds = Rect().apply {
                                    view.getGlobalVisibleRect(this)
                                }
                            } else {
                                bounds = Rect().apply {
                                    (item0 ?: view).getGlobalVisibleRect(this)
                                }
                            }

                        }
                        1 -> {
                            bounds = Rect().apply {
                                (item1 ?: view).getGlobalVisibleRect(this)
                            }
                        }
                        else -> {
                            // Index 2 and every later index share the third slot's rectangle; e.g.
                            // with four images, images 3 and 4 both take iv_2's bounds.
                            bounds = Rect().apply {
                                (item2 ?: view).getGlobalVisibleRect(this)
                            }
                        }
                    }
                }
            }
            .toCollection(ArrayList())
        // lastPosition picks the image the viewer opens on.
        PreviewHelper.start(this, imgList, lastPosition)
    }

    /**
     * Works like previewCmtImages for the post's own grid, taking rectangles from the header
     * slots; images past the third reuse iv_2's bounds.
     */
    private fun previewPostImages(imgsList: List<String>, last: Int, view: View) {
        val imgList = imgsList
            .mapIndexed { index, url ->
                ImageViewInfo(url).apply {
                    when (index) {
                        0 -> bounds = Rect().apply { header.iv_0.getGlobalVisibleRect(this) }
                        1 -> bounds = Rect().apply { header.iv_1.getGlobalVisibleRect(this) }
                        else -> bounds = Rect().apply { header.iv_2.getGlobalVisibleRect(this) }
                    }
                }
            }
            .toCollection(ArrayList())
        PreviewHelper.start(this, imgList, last)
    }

    /**
     * Replaces each placeholder "[[img_N]]" with a full-width img tag for the N-th entry of
     * imgs_list, counting from 1. E.g. with imgs_list [a, b], "x[[img_2]]" becomes x followed by
     * an img tag whose src is b. Placeholders without a matching image stay in the text, and a
     * null list leaves the content unchanged.
     */
    private fun buildContentHtml(entity: GameTopicPostItemEntity): String {
        var content = entity.content
        entity.imgs_list?.forEachIndexed { index, img ->
            content = content.replace("[[img_${index + 1}]]", "<img style=\"width:100%\" src=\"${img}\"/>")
        }
        return content
    }

    /**
     * On success only the comment list is reloaded from page 1; the post and its counters are not
     * refetched.
     */
    internal fun postCmt(content: String) {
        request<Any> {
            onSuccessNoData { refreshPost() }
            api { ApiClient.getInstance().getApiService().commentPost(postEntity.id, content) }
        }
    }

    /**
     * Replies to a comment. When cmtReplyEntity is given, the nickname of that nested reply's
     * author is sent; otherwise null is sent in its place.
     */
    internal fun replyCmt(
        content: String,
        cmtEntity: TopicPostCmtEntity,
        cmtReplyEntity: TopicPostCmtReplyEntity? = null
    ) {
        request<Any> {
            onSuccessNoData { refreshPost() }
            api {
                ApiClient.getInstance().getApiService()
                    .replyPostCmt(cmtEntity.comment_id, cmtReplyEntity?.member_nickname, content)
            }
        }
    }

    private fun deleteCmt(position: Int) {
        // The entity is read before the request, so the id sent belongs to the tapped row, and the
        // same position is removed on success.
        val cmt = cmtAdapter.data[position]
        request<Any> {
            onSuccessNoData {
                ToastUtil.show("删除成功！")
                cmtAdapter.remove(position)
                // Both comment counters, the header text and the bottom bar, follow the local
                // count without refetching the post.
                postEntity.comment_num -= 1
                header.tv_cmt_num.text = "共${postEntity.comment_num}条评论"
                tv_cmt_num.text = "${postEntity.comment_num}"

                // When the last comment is removed, the empty text returns and the header's retry
                // click is cleared.
                if (cmtAdapter.data.isEmpty()) {
                    header.tv_state_cmt.setVisible()
                    header.tv_state_cmt.text = "暂无评论"
                    header.setOnClickListener(null)
                }
            }
            api { ApiClient.getInstance().getApiService().deletePostCmt(cmt.comment_id) }
        }
    }

    /**
     * On success, the deletion is broadcast on the event bus with the post id, and then the screen
     * closes.
     */
    private fun deletePost() {
        request<Any> {
            onSuccessNoData {
                ToastUtil.show("删除成功！")
                EventBusUtils.postEvent(Event(Event.DELETE_GAME_DYNAMIC_EVENT, postEntity.id))
                finish()
            }
            api { ApiClient.getInstance().getApiService().deletePost(postEntity.id) }
        }

    }

    private fun toggleFollow() {
        // Type 2 is sent when the user already follows and 1 otherwise. Success refetches the
        // whole post, which re-binds the follow label and reloads the comments. postEntity must
        // already be bound.
        val type = if (postEntity.isFollow) 2 else 1
        request<Any> {
            onSuccessNoData { getPostDetail() }
            api { ApiClient.getInstance().getApiService().followMember(postEntity.member_id, type) }
        }
    }

    /**
     * Loads page 1 and replaces the list through a diff, so rows whose comment_id is unchanged and
     * whose content is equal are kept as they are.
     */
    private fun getCmtList() {
        cmtPage = 1
        request<PageEntity<TopicPostCmtEntity>> {
            isShowLoading = false
            onSuccess {
                refreshView.isRefreshing = false
                if (it.list.isNotEmpty()) {
                    // Page 1 is done, so the next load-more asks for page 2.
                    cmtPage++
                    cmtAdapter.loadMoreComplete()
                    header.tv_state_cmt.setGone()
                    // Identity is comment_id; content equality uses the entity's equals.
                    val callback = object : BaseQuickDiffCallback<TopicPostCmtEntity>(it.list) {
                        override fun areItemsTheSame(
                            oldItem: TopicPostCmtEntity,
                            newItem: TopicPostCmtEntity
                        ): Boolean = oldItem.comment_id == newItem.comment_id

                        override fun areContentsTheSame(
                            oldItem: TopicPostCmtEntity,
                            newItem: TopicPostCmtEntity
                        ): Boolean = oldItem == newItem
                    }
                    cmtAdapter.setNewDiffData(callback)
                } else {
                    // An empty first page shows the empty text and removes any retry click left
                    // from an earlier failure.
                    header.tv_state_cmt.setVisible()
                    header.tv_state_cmt.text = "暂无评论"
                    header.setOnClickListener(null)
                }
                // Checked apart from the emptiness test, so a single short page also stops
                // load-more.
                if (!it.hasMoreData) {
                    cmtAdapter.loadMoreEnd()
                }
            }
            onFailure {
                refreshView.isRefreshing = false
                header.tv_state_cmt.setVisible()
                header.tv_state_cmt.text = "加载失败，点击重新加载"
                // The whole header becomes the retry target; a tap shows the loading text and
                // requests page 1 again.
                header.setOnClickListener {
                    header.tv_state_cmt.text = "加载中，请稍后..."
                    getCmtList()
                }
            }
            api { ApiClient.getInstance().getApiService().getPostCmtList(cmtPage, postId) }
        }
    }

    /**
     * Appends the page held in cmtPage, and the counter advances only when the server says more
     * remain. E.g. after page 1 loads, cmtPage is 2. A load that returns hasMoreData true makes it
     * 3, while one that returns false leaves it at 2 and ends load-more.
     */
    private fun getCmtMoreList() {
        request<PageEntity<TopicPostCmtEntity>> {
            isShowLoading = false
            onSuccess {
                if (it.list.isNotEmpty()) {
                    cmtAdapter.addData(it.list)
                    cmtAdapter.loadMoreComplete()
                } else {
                    // An empty page ends load-more even when hasMoreData is true.
                    cmtAdapter.loadMoreEnd()
                }
                if (!it.hasMoreData) {
                    cmtAdapter.loadMoreEnd()
                } else {
                    cmtPage++
                }
            }
            // A failure puts the load-more footer into its failed state.
            onFailure { cmtAdapter.loadMoreFail() }
            api { ApiClient.getInstance().getApiService().getPostCmtList(cmtPage, postId) }
        }
    }

    /**
     * Called at start, on retry and after a follow change. Success starts the comment load,
     * switches from the state view to content, then binds the post.
     */
    private fun getPostDetail() {
        request<GameTopicPostItemEntity> {
            isShowLoading = false
            onSuccess {
                getCmtList()
                showContentView()
                bindPost(it)
            }
            onFailure { showErrorView() }
            api { ApiClient.getInstance().getApiService().getPostDetail(postId, "", "") }
        }
    }

    /**
     * Writes b into postEntity and fills the title bar, header and bottom bar. It runs again on
     * every detail reload, replacing the listeners and reloading the body.
     */
    private fun bindPost(b: GameTopicPostItemEntity) {
        postEntity = b
        tv_follow.text = if (b.isFollow) {
            "已关注"
        } else {
            "+关注"
        }
        ImageLoader.loadAvatar(iv_title_avatar, b.head_portrait)
        tv_title_nickname.text = b.nickname
        iv_title_avatar.setOnClickListener { UserCenterActivity.start(this, b.member_id) }
        tv_title_nickname.setOnClickListener { UserCenterActivity.start(this, b.member_id) }
        tv_cmt_num.text = "${b.comment_num}"
        // A share count of zero shows the word "分享" instead of 0.
        tv_share_num.text = if (b.share_num > 0) "${b.share_num}" else "分享"

        ImageLoader.loadImage(header.iv_topic_logo, b.topic_img)
        header.tv_topic_name.text = b.topic_name
        header.ll_topic.setOnClickListener {
            // Every topic type opens the topic's own page.
            GameTopicActivity.start(this@GameTopicPostDetailActivity, b.topic_id)
        }

        loadPostContent(b)
        header.tv_cmt_num.text = "共${b.comment_num}条评论"
        header.tv_time.text = b.time_tip

        // Video posts show the player card and hide the header's top placeholder; other posts do
        // the reverse.
        card_video.setVisibleOrGone(b.isVideo)
        header.view_top_placeholder.setVisibleOrGone(!b.isVideo)

        if (b.isVideo) {
            // The player is set up with the JZMediaIjk engine class, and the cover is loaded from
            // the video URL itself.
            jzvd.setUp(
                VideoDataSource(b.video_url),
                Jzvd.SCREEN_NORMAL,
                JZMediaIjk::class.java
            )
            VideoUtils.loadCover(this, b.video_url, jzvd.posterImageView)
        }

        // The image grid appears only for non-video posts that have images and whose text has no
        // "[[img_" placeholder; with placeholders, buildContentHtml has already put the images
        // inline in the WebView.
        if (!b.imgs_list.isNullOrEmpty() && !b.isVideo) {
            if (!b.content.contains("[[img_")) {
                header.ctl_img_content.setVisible()
                header.iv_0.setOnClickListener { previewPostImages(b.imgs_list, 0, header.iv_0) }
                header.iv_1.setOnClickListener { previewPostImages(b.imgs_list, 1, header.iv_1) }
                header.iv_2.setOnClickListener { previewPostImages(b.imgs_list, 2, header.iv_2) }

                // At most three thumbnails are shown. E.g. five images fill iv_0 to iv_2, and the
                // badge tv_img_num reads 5.
                when (b.imgs_list.size) {
                    1 -> {
                        header.iv_0.setVisible()
                        ImageLoader.loadImage(header.iv_0, b.imgs_list[0])
                    }
                    2 -> {
                        header.iv_0.setVisible()
                        header.iv_1.setVisible()
                        ImageLoader.loadImage(header.iv_0, b.imgs_list[0])
                        ImageLoader.loadImage(header.iv_1, b.imgs_list[1])
                    }
                    3 -> {
                        header.iv_0.setVisible()
                        header.iv_1.setVisible()
                        header.iv_2.setVisible()
                        ImageLoader.loadImage(header.iv_0, b.imgs_list[0])
                        ImageLoader.loadImage(header.iv_1, b.imgs_list[1])
                        ImageLoader.loadImage(header.iv_2, b.imgs_list[2])
                    }
                    else -> {
                        header.iv_0.setVisible()
                        header.iv_1.setVisible()
                        header.iv_2.setVisible()
                        ImageLoader.loadImage(header.iv_0, b.imgs_list[0])
                        ImageLoader.loadImage(header.iv_1, b.imgs_list[1])
                        ImageLoader.loadImage(header.iv_2, b.imgs_list[2])
                        header.tv_img_num.setVisible()
                        header.tv_img_num.text = b.imgs_list.size.toString()
                    }
                }
            }
        } else {
            // Video posts and posts without images hide the grid.
            header.ctl_img_content.setGone()
        }

        updateLikeView(b)
        // The more button is wired only here, after postEntity is set, so showShareDialog can read
        // it without a check.
        iv_more.setOnClickListener { showShareDialog() }
    }

    private fun updateLikeView(entity: GameTopicPostItemEntity) {
        // A count of zero or less shows the word "赞"; the liked state switches both the text color
        // and the start icon.
        tv_like.text = if (entity.praise_num <= 0) "赞" else "${entity.praise_num}"
        tv_like.setTextColor(
            ContextCompat.getColor(
                this, when (entity.isLike) {
                    true -> R.color.common_blue
                    false -> R.color.text_color_main
                }
            )
        )
        tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this, when (entity.isLike) {
                    true -> R.drawable.ic_game_topic_dynamic_liked
                    false -> R.drawable.ic_game_topic_dynamic_like_nor
                }
            ), null, null, null
        )
    }

    /**
     * Type 3 marks a comment like. The flag sent is 0 when the comment is liked now (cancel) and 1
     * otherwise, read before the state flips. On success, setLikeReverse flips it locally, and the
     * toast reads the new state.
     */
    private fun likeCmt(position: Int) {
        val cmt = cmtAdapter.data[position] as TopicPostCmtEntity
        request<Any> {
            isShowLoading = false
            onSuccessNoData {
                cmt.setLikeReverse()
                ToastUtil.show(if (cmt.isLike) "点赞成功" else "取消点赞")
                // Only that row is refreshed, at the position the click listener passed in.
                cmtAdapter.notifyItemPartChanged(position)
            }
            api {
                ApiClient.getInstance().getApiService()
                    .likeAction(cmt.comment_id, 3, if (cmt.isLike) 0 else 1)
            }
        }
    }

    /**
     * Follows the same flow as likeCmt, with type 2 for the post, and refreshes the bottom-bar
     * like view.
     */
    private fun likePost() {
        if (!::postEntity.isInitialized) return
        request<Any> {
            isShowLoading = false
            onSuccessNoData {
                postEntity.setLikeReverse()
                ToastUtil.show(if (postEntity.isLike) "点赞成功" else "取消点赞")
                updateLikeView(postEntity)
            }
            api {
                ApiClient.getInstance().getApiService()
                    .likeAction(postEntity.id, 2, if (postEntity.isLike) 0 else 1)
            }
        }
    }

    private fun refreshPost() {
        getCmtList()
    }

    /**
     * Reports a completed share quietly, with no loading and no error toast, then raises the local
     * count shown in the bottom bar.
     */
    private fun recordShare() {
        request<Any> {
            isShowLoading = false
            showErrorToast = false
            onSuccessNoData {
                postEntity.apply { share_num += 1 }
                tv_share_num.text = if (postEntity.share_num > 0) "${postEntity.share_num}" else "分享"
            }
            api { ApiClient.getInstance().getApiService().reportShare(postEntity.id) }
        }
    }

    /**
     * Acts only once the post is loaded and only on new-comment events that carry this post's id;
     * e.g. an event with another id returns at once.
     */
    override fun onEventBus(event: Event<Any>) {
        if (!::postEntity.isInitialized) return
        when {
            event.isCreateGameDynamicCmtEvent() -> {
                val data = event.eventData as String
                if (postEntity.id != data) return
                // The comments reload from page 1 while the count is raised locally, because the
                // post itself is not refetched.
                refreshPost()
                postEntity.comment_num += 1
                header.tv_cmt_num.text = "共${postEntity.comment_num}条评论"
                cmtCache.remove("cmt:$postId")
                tv_cmt_num.text = "${postEntity.comment_num}"
            }
        }
    }

    /**
     * Confirm dialog that cannot be cancelled; confirming deletes the post.
     */
    private fun showDeletePostDialog() {
        ConfirmDialog.newBuilder(this)
            .setCancelable(false)
            .setMessage("确认删除此该动态吗？")
            .setOnConfirmClickListener {
                deletePost()
            }
            .show()
    }

    private fun showDeleteCmtDialog(position: Int) {
        ConfirmDialog.newBuilder(this)
            .setMessage("确认删除该评论？")
            .setCancelable(false)
            .setOnConfirmClickListener { deleteCmt(position) }
            .show()
    }

    /**
     * Opens the bottom reply dialog only for a logged-in user with a bound mobile number; a
     * missing number sends the user to BindMobileActivity instead. isPost marks a reply to the
     * post itself, while cmtEntity and cmtReplyEntity name a comment or a nested reply; all of
     * them are passed to ReplyDialogInflater.
     */
    internal fun showReplyDialog(
        hintText: String,
        isPost: Boolean = false,
        cmtEntity: TopicPostCmtEntity? = null,
        cmtReplyEntity: TopicPostCmtReplyEntity? = null
    ) {
        if (isUserLogin()) {
            with(UserInfoManager.getInstance()) {
                if (getUserInfo().mobile.isEmpty()) {
                    ToastUtil.show("请先绑定手机号")
                    BindMobileActivity.start(this@GameTopicPostDetailActivity, false)
                    return
                }
            }
        } else {
            // Without a login, the dialog is not shown.
            return
        }
        replyEnabled = true
        CommonDialog.Builder(this)
            .setLayoutId(R.layout.dialog_cmt_reply)
            .setWidthPercent(1.0f)
            .setAnimStyle(R.style.dialog_cmt_reply)
            .setConvertListener(ReplyDialogInflater(this, hintText, cmtEntity, cmtReplyEntity, isPost))
            .setGravity(Gravity.BOTTOM)
            .show()
    }

    /**
     * Results are handed to UmengStats first. A successful media pick then opens the comment
     * composer for this post with the chosen files, which requires postEntity to be bound.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmengStats.onActivityResult(this, requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            GameTopicPostCmtCreateActivity.launch(
                this,
                postEntity.topic_id,
                postEntity.id,
                postEntity.nickname,
                topicTag,
                selectList
            )
        }
    }

    override fun onBackPressed() {
        // Lets the video player take the back press first, e.g. to leave full screen.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Runs before the default back handling and starts MainActivity when ActivityManager
        // counts only this activity, the same rule as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ActivityManager.getInstance().getActivityCount() == 1) {
                MainActivity.start(this)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // All video players are released when the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        // Releases the share helper, the RichText state tied to this activity, and the header
        // WebView.
        super.onDestroy()
        UmengStats.release(this)
        RichText.clear(this)
        ClickFeedbackUtils.destroyWebView(header.webView)
    }

    /**
     * Share sheet with a report entry, opened from the more button. Success shows a toast, records
     * the share with the server and logs the "share_posts" event.
     */
    private fun showShareDialog() {
        val title = postEntity.share_title
        val content = postEntity.share_con
        val url = postEntity.share_url
        val shareParams = ShareParams()
        shareParams.setTitle(title)
        shareParams.setContent(content)
        shareParams.setTargetUrl(url)
        CommonShareDialog.newInstance(shareParams, true).setOnShareListener(
            object : CommonShareDialog.OnShareListener {
                override fun onResult(share_media: SHARE_MEDIA) {
                    ToastUtil.show("分享成功")
                    recordShare()
                    ShareHelper.onEvent(this@GameTopicPostDetailActivity, "share_posts")
                }

                // Reporting needs a login and opens the report screen with this post.
                override fun onReport() {
                    if (isUserLogin()) {
                        GameQuOrCmtReportActivity.start(this@GameTopicPostDetailActivity, topicDynamicEntity = postEntity)
                    }
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    ToastUtil.show("分享失败")
                }

                override fun onStart(share_media: SHARE_MEDIA) {
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                }
            }
        ).show(supportFragmentManager, "share_dialog")
    }

    /**
     * Shares directly from the share counter through UmengStats and returns early if the post has
     * not loaded; success has the same three effects as in showShareDialog.
     */
    private fun shareViaUmeng() {
        if (!::postEntity.isInitialized) return
        val content = postEntity.share_con
        val url = postEntity.share_url
        val title = postEntity.share_title
        val shareParams = ShareParams()
        shareParams.setTitle(title)
        shareParams.setContent(content)
        shareParams.setTargetUrl(url)
        UmengStats.share(supportFragmentManager, shareParams, false, object : UMShareListener {
            override fun onResult(media: SHARE_MEDIA?) {
                ToastUtil.show("分享成功")
                recordShare()
                ShareHelper.onEvent(this@GameTopicPostDetailActivity, "share_posts")
            }

            override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                ToastUtil.show("分享失败")
            }

            override fun onCancel(media: SHARE_MEDIA?) {
            }

            override fun onStart(media: SHARE_MEDIA?) {
            }

        })
    }

    /**
     * Launch helpers; the extra keys are private, so callers go through these functions.
     */
    companion object LAUNCHER {
        private const val KEY_ID = "key_id"
        private const val KEY_TO_HOT_CMT = "key_to_hot_cmt"

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK so a context that is not an activity can start the screen;
         * the hot-comment flag is not set.
         */
        fun startNewTask(context: Context, id: String) {
            Intent(context, GameTopicPostDetailActivity::class.java).run {
                putExtra(KEY_ID, id)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this@run)
            }
        }

        /**
         * toHotCmt is stored under KEY_TO_HOT_CMT, and initData reads it into hotCmt.
         */
        fun start(context: Context, id: String, toHotCmt: Boolean = false) {
            Intent(context, GameTopicPostDetailActivity::class.java).run {
                putExtra(KEY_ID, id)
                putExtra(KEY_TO_HOT_CMT, toHotCmt)
                context.startActivity(this@run)
            }
        }

        /** Opens the post scrolled to its hot comments. */
        fun startWithHotCmt(context: Context, id: String, toHotCmt: Boolean = true) = start(context, id, toHotCmt)
    }

}
