/*
 * Shows one forum post with its comment thread. initData takes the post id from the intent extra
 * or from the query of the intent's data URI, and fetchPostDetail loads the post. On success it
 * hands the post to onPostLoaded and then loads the first comment page with getCmtList.
 * onPostLoaded fills a header view inflated into the comment RecyclerView and a sticky top bar
 * that mirrors the author info, and renders the post body in a WebView whose height the page
 * script reports back through ResizeBridge. Actions on a post or comment each send one request
 * through launchRequest and update the adapter or refetch in its completion block. mPostEntity is
 * lateinit and only onPostLoaded assigns it, so several handlers check isInitialized before
 * touching it.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.isAlive
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.api.ApiManager.Companion.api as apiService
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.event.CollectGameTopicData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn as checkLogin
import com.lorvivik.mwzs.ext.copyToClipboard as copyText
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.isGifFile
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.loadAvatarFrame
import com.lorvivik.mwzs.ext.showToast as showShortToast
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.ext.setVisibleOrInvisible as visibleOrInvisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.BottomDialog
import com.lorvivik.mwzs.ui.game.detail.CommonShareDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.TopicDialogs
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.recommend.YearSummarizeActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.CmtLoadMoreView
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.video.HdVideoPlayer
import com.lorvivik.mwzs.ui.video.JZMediaIjk
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView
import com.lorvivik.mwzs.ui.witget.ObservableScrollView
import com.lorvivik.mwzs.ui.witget.SLWebView
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.ui.witget.video.SLJzvdStd
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.CommonUtils as HtmlUtils
import com.lorvivik.mwzs.utils.AnimUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zzhoujay.richtext.RichText
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

/**
 * Plugs into BaseActivity by overriding getLayoutId, initView, initData, reloadData and
 * onEventBus, and keeps page state in the fields below.
 */
class PostDetailActivity : BaseActivity() {

    /**
     * Entry points for opening the screen. start forwards every option as a typed extra;
     * startSimple sends only the post id and adds FLAG_ACTIVITY_NEW_TASK.
     */
    companion object Launcher {
        const val DEFAULT_EMPTY = ""
        const val FLAG_ONE = "1"
        /**
         * Extra keys read back in initData, in fetchPostDetail and by the cmtType delegate. The
         * post id travels under the literal "key_id" in both start methods and in initData, so
         * renaming it means changing all three.
         */
        private const val KEY_TO_HOT_CMT = "key_to_hot_cmt"
        private const val KEY_CMT_ID = ""
        private const val KEY_QUERY_ID = ""
        private const val KEY_CMT_TYPE = "key_cmt_type"

        /**
         * toHotCmt makes the page scroll to the comments once the WebView finishes loading. cmtId
         * and cmtType are forwarded to the detail request, and cmtType also picks the reply mode
         * for the highlighted comment in showPushComment.
         */
        fun start(context: Context, postId: String, toHotCmt: Boolean = false, cmtId: String = DEFAULT_EMPTY, cmtType: String = DEFAULT_EMPTY) {
            // The pairs are typed Pair<String, Any> so that the when below can pick the matching
            // putExtra overload at runtime for each value.
            val params = arrayOf<Pair<String, Any>>(
                    "key_id" to postId,
                    KEY_TO_HOT_CMT to toHotCmt,
                    KEY_CMT_ID to cmtId,
                    KEY_CMT_TYPE to cmtType)
            val intent = Intent(context, PostDetailActivity::class.java)
            // 按值的类型放入 Intent
            for ((key, value) in params) {
                // Branches are tested in order and the first match wins. In this call only String
                // and Boolean values arrive: the post id, cmtId and cmtType are Strings, and
                // toHotCmt is a Boolean. A value that matches no branch is skipped without an
                // error and never reaches the intent.
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is IntArray -> intent.putExtra(key, value)
                    is ByteArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    is CharSequence -> intent.putExtra(key, value)
                    is Array<*> -> when {
                        // isArrayOf checks the element type at runtime, so each cast only runs
                        // once the array is known to hold that element type. Any other array falls
                        // back to the Serializable overload.
                        value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                        value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                        value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                        else -> intent.putExtra(key, value as Serializable)
                    }
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            // start adds no FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
            // startSimple is the variant for other contexts.
            context.startActivity(intent)
        }

        /**
         * Opens the post with only its id. toHotCmt, the comment id and cmtType keep their
         * defaults when read back, and the NEW_TASK flag lets an application or service context
         * launch it.
         */
        fun startSimple(context: Context, postId: String) {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra("key_id", postId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Read once in initData. onPageFinish checks it to decide whether to scroll past the header.
     */
    private var isHotCmt: Boolean = false
    /**
     * The total taken from the first comment page. updateCmtNum copies it into
     * mPostEntity.comment_num and into both count labels.
     */
    private var commentNum: Int = 0
    /**
     * Replaced on every successful fetchPostDetail, including the refetches after a follow or a
     * topic collect, so a reference held from an earlier load can be stale.
     */
    internal lateinit var mPostEntity: GameTopicPostItemEntity
    internal var postId = DEFAULT_EMPTY
    /**
     * Read lazily from the intent and defaults to the empty constant. showPushComment compares it
     * with FLAG_ONE and "2" to choose between replying to a comment and replying to a reply.
     */
    private val cmtType by lazy { intent.getStringExtra(KEY_CMT_TYPE) ?: DEFAULT_EMPTY }
    internal val cmtAdapter by lazy { PostCmtAdapter() }
    /**
     * Inflated with the RecyclerView as parent only so it gets matching layout params, with
     * attachToRoot false because initView hands it to the adapter as a header. Being lazy, its
     * first access must come after the content view is set, because findViewById runs inside the
     * block.
     */
    internal val mHeader: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.header_game_topic_post_detail2,
                findViewById<RecyclerView>(R.id.recyclerView), false)
    }
    private val cachedMap by lazy { hashMapOf<String, String>() }
    /**
     * showReplyDialog sets it to true before each dialog, and the show block clears it. Focus is
     * therefore requested only the first time the show block runs for that dialog.
     */
    private var isFirstLaunch = true
    private var replyTarget = ""
    /**
     * The next comment page to request. getCmtList resets it to 1, and each successful page load,
     * first or further, adds one to it.
     */
    private var pageIndex = 1

    /**
     * Replaces 1-based placeholders with full-width img tags. For example, with imgs_list =
     * [a.png, b.png], "[[img_1]]" becomes an img tag for a.png and "[[img_2]]" one for b.png. Each
     * URL is HTML-escaped so a quote in it cannot end the src attribute. A null imgs_list returns
     * the content unchanged, and a placeholder numbered past the list size stays in the text as
     * written.
     */
    private fun buildContent(gameTopicPostItemEntity: GameTopicPostItemEntity): String {
        var content = gameTopicPostItemEntity.content
        gameTopicPostItemEntity.imgs_list?.forEachIndexed { index, s ->
            content = content.replace("[[img_${index + 1}]]", "<img style=\"width:100%\" src=\"${TextUtils.htmlEncode(s)}\"/>")
        }
        return content
    }

    private fun setupWebView(gameTopicPostItemEntity: GameTopicPostItemEntity) {
        var data = buildContent(gameTopicPostItemEntity)
        if (data.endsWith("")) {
            data = data.substring(0, data.length - 4)
        }
        if (data.startsWith("")) {
            data = data.substring(3, data.length)
        }
        // The header's WebView is configured and loaded only when the header layout contains it,
        // because every call sits behind the safe call.
        mHeader.findViewById<SLWebView>(R.id.webView)?.apply {
            setProgressBarVisible(false)
            overScrollMode = WebView.OVER_SCROLL_NEVER
            // textZoom is a percentage of the default text size, so body text renders at 94
            // percent.
            settings?.textZoom = 94
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // The HTML loads with a null base URL, so relative links in the content have no base
            // to resolve against.
            loadDataWithBaseURL(null, ViewUtils.formatHtmlImages(data), "text/html", "utf-8", null)
            // The bridge is registered under the name "Android", which is how page script reaches
            // ResizeBridge.resize to report the content height.
            addJavascriptInterface(this@PostDetailActivity.ResizeBridge(), "Android")
            setOnWebViewListener(object : SLWebView.OnWebViewListener {
                // Runs when the page finishes loading. When the screen was opened with toHotCmt,
                // it scrolls the outer scroll view down by the header height so the comment list
                // comes into view.
                override fun onPageFinish() {
                    this@PostDetailActivity.launchBlock {
                        if (isHotCmt) {
                            findViewById<ObservableScrollView>(R.id.scroll_view).smoothScrollTo(0, mHeader.height)
                        }
                    }
                }

                override fun onProgressChange(view: WebView?, newProgress: Int) {
                    LogUtils.info("onPageFinish", "newProgress:$newProgress")
                }

                // Routes links tapped in the post body by authority and path. game/detail opens
                // the game page with the query value, and toString turns a missing value into the
                // text "null". resource/detail opens the resource page and falls back to an empty
                // id. Any path containing annual_report opens the year summary, but only while
                // this activity is alive. Every other URL goes to WebViewActivity. Each branch
                // returns false.
                override fun shouldOverrideUrlLoading(url: String): Boolean {
                    val uri = Uri.parse(url)
                    val queryParameter = uri.getQueryParameter(KEY_QUERY_ID)
                    val authority = uri.authority
                    val path = uri.path
                    LogUtils.info("PostshouldOverrideUrlLoading", "url:$url authority:$authority path:$path" + "" + queryParameter)
                    if (authority == "game" && path == "/detail") {
                        GameDetailActivity.start(baseActivity, queryParameter.toString())
                    } else if (authority == "resource" && path == "/detail") {
                        MPResourceDetailActivity.start(baseActivity, queryParameter ?: "")
                    } else if (path?.contains("annual_report") == true) {
                        if (this@PostDetailActivity.isAlive()) {
                            YearSummarizeActivity.startWebActivity(baseActivity, url = url, showShare = false)
                        }
                    } else {
                        WebViewActivity.start(baseActivity, url = url, showShare = false)
                    }
                    return false
                }

                override fun onError() {}

                override fun onReceivedTitle(title: String?) {}
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_game_topic_post_detail2

    override val eventBusEnabled = true

    /**
     * No state view is returned here. initStateView builds the post-detail state view itself and
     * attaches its own reload listener.
     */
    override fun getStateView(): SimpleMultiStateView? = null

    /**
     * Refetches the post, and its success handler reloads the comments from page one as well.
     */
    override fun reloadData() {
        fetchPostDetail()
    }

    /**
     * The post id comes first from the "key_id" extra. When that is missing or empty, it is read
     * from the query of the intent's data URI. The fetch starts even if no id was found.
     */
    override fun initData() {
        postId = intent.getStringExtra("key_id") ?: DEFAULT_EMPTY
        isHotCmt = intent.getBooleanExtra(KEY_TO_HOT_CMT, false)
        if (postId.isEmpty()) {
            postId = intent?.data?.getQueryParameter(KEY_QUERY_ID) ?: ""
        }
        fetchPostDetail()
    }

    /**
     * Registers a layout for each page state, and its retry action reruns fetchPostDetail.
     */
    private fun initStateView() {
        findViewById<SimpleMultiStateView>(R.id.stateView_post_detail)
                .setEmptyResource(R.layout.state_empty)
                .setLoadingResource(R.layout.state_loading)
                .setRetryResource(R.layout.state_retry)
                .setNoNetResource(R.layout.state_no_net)
                .setNoLoginResource(R.layout.state_no_login)
                .setNotExistView(R.layout.state_not_exist)
                .build()
                .setOnReLoadListener { fetchPostDetail() }
    }

    /**
     * Wires the comment list and the header and toolbar buttons. Handlers that read mPostEntity
     * depend on it being loaded first: some check isInitialized, while the rest are reached
     * through views filled in onPostLoaded.
     */
    override fun initView() {
        initStateView()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        ViewUtils.disableRecyclerChangeAnimations(recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            isAutoMeasureEnabled = true
        }
        recyclerView.adapter = cmtAdapter.apply {
            setLoadMoreView(CmtLoadMoreView())
            // Reaching the end of the list calls requestLoadMore, which asks for the page
            // currently stored in pageIndex.
            setOnLoadMoreListener({ requestLoadMore() }, findViewById<RecyclerView>(R.id.recyclerView))
            // With the header added, the adapter's item positions are offset by headerLayoutCount.
            // The callbacks below still receive data indexes and use them with data[position];
            // previewCmtImages adds the offset back when it looks up row views.
            addHeaderView(mHeader)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The three thumbnail ids map to indexes 0 to 2 in the comment's media_list,
                    // which is the index the preview opens at.
                    R.id.iv_0 -> previewCmtImages(position, 0, view)
                    R.id.iv_1 -> previewCmtImages(position, 1, view)
                    R.id.iv_2 -> previewCmtImages(position, 2, view)
                    R.id.iv_head_icon, R.id.tv_member_name -> {
                        this@PostDetailActivity.openHomePage(data[position].member_id)
                    }
                    // The like animation plays at once, but the comment's like state only flips
                    // when the request completes, inside likeCmt.
                    R.id.tv_like -> {
                        if (isAlive()) {
                            AnimUtils.playLikeAnim(view)
                            likeCmt(position)
                        }
                    }
                    // Expands the hidden replies of one comment and redraws only that row through
                    // a partial change.
                    R.id.tv_load_more -> {
                        cmtAdapter.data[position].showMoreReply = true
                        cmtAdapter.notifyItemPartChanged(position)
                    }
                    // The report button doubles as delete: on the user's own comment it asks for
                    // confirmation and then deletes, and on anyone else's it opens the report
                    // screen.
                    R.id.tv_report -> {
                        val entity = data[position]
                        if (entity.isMine) {
                            TopicDialogs.showDeleteCommentConfirm(this@PostDetailActivity) {
                                deleteCmt(position)
                            }
                        } else if (isAlive()) {
                            GameQuOrCmtReportActivity.start(baseActivity, topicDynamicCmtEntity = entity)
                        }
                    }
                }
            }

            // Tapping a comment opens the reply box aimed at that comment, with toGame false so
            // the text goes to sendCmt and not to the post.
            setOnItemClickListener { _, _, position ->
                showReplyDialog("" + data[position].nickname + "", false, data[position].comment_id)
            }
            // The long-press menu shows either delete or report depending on isMine. The
            // operator-delete and hide entries follow the flags in the init config, and when that
            // config is null they keep their layout visibility. Returning true consumes the long
            // press so the normal click does not fire too.
            setOnItemLongClickListener { _, _, position ->
                TopicDialogs.showLongClickMenu(this@PostDetailActivity) { dialog, view ->
                    if (data[position].isMine) {
                        view.findViewById<TextView>(R.id.tv_report).visibility = View.GONE
                        view.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                    } else {
                        view.findViewById<TextView>(R.id.tv_report).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
                    }
                    view.findViewById<RTextView>(R.id.tv_cmt_content).text = data[position].nickname + ":" + data[position].content
                    view.findViewById<TextView>(R.id.tv_reply_long).setOnClickListener {
                        dialog.dismiss()
                        showReplyDialog("" + data[position].nickname + "", false, data[position].comment_id)
                    }
                    view.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                        dialog.dismiss()
                        data[position].content.copyText(this@PostDetailActivity)
                    }
                    view.findViewById<TextView>(R.id.tv_report).setOnClickListener {
                        dialog.dismiss()
                        if (isAlive()) {
                            GameQuOrCmtReportActivity.start(baseActivity, topicDynamicCmtEntity = data[position])
                        }
                    }
                    view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                        dialog.dismiss()
                        deleteCmt(position)
                    }
                    AppConfig.getInitConfig()?.let {
                        view.findViewById<TextView>(R.id.tv_delete_operator).visibleOrGone(it.canOperatorDelete)
                    }
                    view.findViewById<TextView>(R.id.tv_delete_operator).setOnClickListener {
                        dialog.dismiss()
                        TopicDialogs.showDeleteCommentWarning(this@PostDetailActivity) {
                            operatorDeleteCmt(position)
                        }
                    }
                    AppConfig.getInitConfig()?.let {
                        view.findViewById<TextView>(R.id.tv_invisible).visibleOrGone(it.canInspectorSetInvisible)
                    }
                    view.findViewById<TextView>(R.id.tv_invisible).setOnClickListener {
                        dialog.dismiss()
                        TopicDialogs.showHideCommentWarning(this@PostDetailActivity) {
                            // The comment id is read when the warning is confirmed, and position
                            // is passed along so the row can be removed after the request.
                            setCmtInvisible(position, data[position].comment_id)
                        }
                    }
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                        dialog.dismiss()
                    }
                }
                true
            }
            // Tapping a nested reply passes its reply_id, so sendCmt answers that reply and not
            // only the parent comment.
            setOnReplyClick { _, _, cmtEntity, cmtReplyEntity ->
                showReplyDialog("" + cmtReplyEntity.member_nickname + "", false, cmtEntity.comment_id, cmtReplyEntity.reply_id)
            }
        }

        // The button's current label, set in onPostLoaded from isFollow, decides between opening
        // the author's home page and toggling the follow.
        mHeader.findViewById<RTextView>(R.id.tv_follow).setOnClickListener {
            if (mHeader.findViewById<RTextView>(R.id.tv_follow).text.toString() == "") {
                OtherHomeActivity.start(this, mPostEntity.member_id)
            } else if (isAlive()) {
                followUser()
            }
        }
        // Nothing happens until checkLogin passes. After that, the button's label chooses between
        // opening the topic page and toggling the topic collection.
        mHeader.findViewById<RTextView>(R.id.tv_follow_topic).setOnClickListener {
            if (checkLogin()) {
                if (mHeader.findViewById<RTextView>(R.id.tv_follow_topic).text == "") {
                    GameTopicActivity.start(baseActivity, mPostEntity.topic_id)
                } else {
                    collectTopic()
                }
            }
        }
        // The sticky follow button reads the header button's label, not its own, so onPostLoaded
        // has to keep both labels in step.
        findViewById<RTextView>(R.id.tv_follow_stick).setOnClickListener {
            if (mHeader.findViewById<RTextView>(R.id.tv_follow).text.toString() == "") {
                OtherHomeActivity.start(this, mPostEntity.member_id)
            } else if (isAlive()) {
                followUser()
            }
        }
        // When this is the only activity on the stack, MainActivity is started before finishing,
        // so leaving the post does not close the app.
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            if (ActivityStack.getInstance().getActivityCount() == 1) {
                MainActivity.start(this)
            }
            finish()
        }
        // The bottom-bar like button and the header like icon both lead to likePost, and
        // updateLikeView refreshes the two together.
        findViewById<TextView>(R.id.tv_post_like).setOnClickListener { view ->
            if (isAlive()) {
                AnimUtils.playLikeAnim(view)
                likePost()
            }
        }

        mHeader.findViewById<ImageView>(R.id.iv_like).setOnClickListener { view ->
            if (isAlive()) {
                AnimUtils.playLikeAnim(view)
                likePost()
            }
        }
        // The text goes into a new top-level comment on the post (toGame true), with the author's
        // nickname as the hint.
        findViewById<RTextView>(R.id.tv_cmt).setOnClickListener {
            if (!::mPostEntity.isInitialized) return@setOnClickListener
            showReplyDialog("" + mPostEntity.nickname + "：", true)
        }

        findViewById<TextView>(R.id.tv_share_num).setOnClickListener {
            showShareDialog()
        }
        // Each header icon shares the post's link straight to one SHARE_MEDIA target through
        // shareTo, without opening the share board.
        mHeader.findViewById<ImageView>(R.id.iv_pyq).setOnClickListener {
            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        mHeader.findViewById<ImageView>(R.id.iv_wx).setOnClickListener {
            shareTo(SHARE_MEDIA.WEIXIN)
        }
        mHeader.findViewById<ImageView>(R.id.iv_qq).setOnClickListener {
            shareTo(SHARE_MEDIA.QQ)
        }
        mHeader.findViewById<ImageView>(R.id.iv_qq_zone).setOnClickListener {
            shareTo(SHARE_MEDIA.QZONE)
        }
        mHeader.findViewById<ImageView>(R.id.iv_weibo).setOnClickListener {
            shareTo(SHARE_MEDIA.SINA)
        }
    }

    /**
     * 获取帖子详情
     */
    private fun fetchPostDetail() {
        // Sends the post id together with the optional comment id extra and cmtType. A failure
        // shows the error message as a toast. A success renders the post and then reloads comments
        // from page one, so every refetch (reload, follow, topic collect) also resets the comment
        // list.
        launchRequest<GameTopicPostItemEntity> {
            showLoading(false)
            onError {
                it.message?.showShortToast()
            }
            onSuccess {
                onPostLoaded(it)
                getCmtList()
            }
            request {
                apiService.getPostDetail(postId, intent.getStringExtra(KEY_CMT_ID).orEmpty(), cmtType)
            }
        }
    }

    /**
     * 获取评论列表
     */
    private fun getCmtList() {
        // The page is reset to 1 before the request reads it. On success the total feeds both the
        // comment count and the adapter's floor numbering, the list is replaced, and pageIndex
        // moves to 2. For example, a total of 45 with more data left ends with pageIndex at 2, and
        // the next load-more asks for page 2.
        pageIndex = 1
        launchRequest<PageEntity<TopicPostCmtEntity>> {
            showLoading(false)
            onError {
                cmtAdapter.loadMoreFail()
            }
            onSuccess { pageEntity ->
                commentNum = pageEntity.total
                cmtAdapter.floorStart = pageEntity.total
                updateCmtNum()
                cmtAdapter.setNewData(pageEntity.list)
                if (!pageEntity.hasMoreData) {
                    cmtAdapter.loadMoreEnd()
                }
                pageIndex++
            }
            request {
                apiService.getPostCmtList(pageIndex, postId)
            }
        }
    }

    /**
     * 加载更多评论
     */
    private fun requestLoadMore() {
        // Appends the next page and closes the loading footer. When hasMoreData is false it
        // switches to the end state. On failure pageIndex does not advance, so retrying from the
        // footer asks for the same page again.
        launchRequest<PageEntity<TopicPostCmtEntity>> {
            showLoading(false)
            onError {
                cmtAdapter.loadMoreFail()
            }
            onSuccess { pageEntity ->
                cmtAdapter.addData(pageEntity.list)
                cmtAdapter.loadMoreComplete()
                if (!pageEntity.hasMoreData) {
                    cmtAdapter.loadMoreEnd()
                }
                pageIndex++
            }
            request {
                apiService.getPostCmtList(pageIndex, postId)
            }
        }
    }

    /**
     * Reloads the comments from the first page. It is used after posting, replying and the
     * comment-created event.
     */
    private fun refreshCmtList() {
        getCmtList()
    }

    /**
     * 删除评论
     */
    private fun deleteCmt(position: Int) {
        // The entity is captured before the request so the right comment id is sent. When the
        // request completes, the row at the index captured when the action started is removed.
        val entity = cmtAdapter.data[position]
        launchRequest<Any> {
            onComplete {
                cmtAdapter.remove(position)
            }
            request {
                apiService.deletePostCmt(entity.comment_id)
            }
        }
    }

    /**
     * 管理员删除评论
     */
    private fun operatorDeleteCmt(position: Int) {
        // Same flow as deleteCmt, but it calls the operator delete endpoint with the comment id
        // and a fixed "1" argument.
        val entity = cmtAdapter.data[position]
        launchRequest<Any> {
            onComplete {
                cmtAdapter.remove(position)
            }
            request {
                apiService.deletePostCmtByOperator(entity.comment_id, "1")
            }
        }
    }

    /**
     * 设置评论不可见
     */
    private fun setCmtInvisible(position: Int, commentId: String) {
        // Hides the comment through the API and then removes its row at the given index, so it
        // leaves this list at once.
        launchRequest<Any> {
            onComplete {
                cmtAdapter.remove(position)
            }
            request {
                apiService.hidePostCmt(commentId, "1")
            }
        }
    }

    /**
     * 点赞评论
     */
    private fun likeCmt(position: Int) {
        // The third argument is 1 when the comment is not yet liked and 0 when it is, which makes
        // each tap a toggle. The type argument is 3 here, while likePost passes 2. The local flag
        // flips and the row redraws only after the request completes.
        val entity = cmtAdapter.data[position]
        launchRequest<Any> {
            onComplete {
                entity.setLikeReverse()
                cmtAdapter.notifyItemPartChanged(position)
            }
            request {
                apiService.likeAction(entity.comment_id, 3, if (entity.isLike) 0 else 1)
            }
        }
    }

    /**
     * This and the two functions below act on the whole post and close the screen once their
     * request completes.
     */
    private fun deletePost() {
        launchRequest<Any> {
            onComplete {
                finish()
            }
            request {
                apiService.deletePost(postId)
            }
        }
    }

    private fun operatorDeletePost() {
        launchRequest<Any> {
            onComplete {
                finish()
            }
            request {
                apiService.deletePostByOperator(postId)
            }
        }
    }

    private fun setPostInvisible() {
        launchRequest<Any> {
            onComplete {
                finish()
            }
            request {
                apiService.hidePost(postId)
            }
        }
    }

    /**
     * 评论帖子
     */
    private fun postCmt(content: String) {
        // Sends a top-level comment. When the request completes, the list is reloaded from page
        // one so the new comment and the new total show up.
        launchRequest<Any> {
            onComplete {
                refreshCmtList()
            }
            request {
                apiService.commentPost(postId, content)
            }
        }
    }

    /**
     * 回复评论
     */
    private fun sendCmt(content: String, commentId: String, replyId: String? = null) {
        // A missing replyId is sent as "0", which addresses the parent comment itself. Afterwards
        // the list reloads from page one.
        launchRequest<Any> {
            onComplete {
                refreshCmtList()
            }
            request {
                apiService.createGameDynamicCmtReply(commentId, content, replyId ?: "0", 1)
            }
        }
    }

    //关注/取消关注
    private fun followUser() {
        // Sends 2 while already following and 1 otherwise. Completion refetches the whole post so
        // both follow buttons get their new label and color, and that refetch also reloads the
        // comments.
        val follow = if (mPostEntity.isFollow) 2 else 1
        launchRequest<Any> {
            onComplete {
                fetchPostDetail()
            }
            request {
                apiService.followMember(mPostEntity.member_id, follow)
            }
        }
    }

    /**
     * 收藏话题
     */
    private fun collectTopic() {
        // Sends 0 when the topic is already followed and 1 otherwise, then refetches the post to
        // redraw the topic button.
        launchRequest<Any> {
            onComplete {
                fetchPostDetail()
            }
            request {
                apiService.followTopic(mPostEntity.topic_id, if (mPostEntity.isFollowTopic) 0 else 1)
            }
        }
    }

    /**
     * 帖子点赞
     */
    private fun likePost() {
        // The value sent comes from the current isLike, 0 to unlike and 1 to like. Completion
        // flips mPostEntity's like state and redraws both like widgets through updateLikeView.
        if (!::mPostEntity.isInitialized) return
        launchRequest<Any> {
            showLoading(false)
            onComplete {
                mPostEntity.setLikeReverse()
                updateLikeView(mPostEntity)
            }
            request {
                apiService.likeAction(postId, 2, if (mPostEntity.isLike) 0 else 1)
            }
        }
    }

    /**
     * 上报分享次数
     */
    private fun postShareCount() {
        // Reports one share and, whether or not it succeeds, hides the error toast. The label is
        // computed from the loaded share_num, which this function does not change: with 7 loaded,
        // every reported share shows 8 until the post is fetched again.
        launchRequest<Any> {
            showLoading(false)
            showErrorToast(false)
            onComplete {
                findViewById<TextView>(R.id.tv_share_num).text = (mPostEntity.share_num + 1).toString()
            }
            request {
                apiService.reportShare(postId)
            }
        }
    }

    /**
     * Opens the share board for the post's title, summary and link. A finished share shows a toast
     * and reports the count, and a cancel does nothing.
     */
    private fun showShareDialog() {
        if (!::mPostEntity.isInitialized) return
        val supportFragmentManager = baseActivity.supportFragmentManager
        val shareInfo = ShareInfo()
        shareInfo.title = mPostEntity.share_title
        shareInfo.content = mPostEntity.share_con
        shareInfo.targetUrl = mPostEntity.share_url
        UmengHelper.openShareBoard(supportFragmentManager, shareInfo, false, object : UMShareListener {
            override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                "".showShortToast()
            }

            override fun onResult(platform: SHARE_MEDIA?) {
                "".showShortToast()
                postShareCount()
            }

            override fun onCancel(platform: SHARE_MEDIA?) {}

            override fun onStart(platform: SHARE_MEDIA?) {}
        })
    }

    /**
     * Shares straight to one target. The loading dialog opens when the share starts and closes on
     * cancel, error or result, so each path has to call hideLoadingDialog.
     */
    private fun shareTo(type: SHARE_MEDIA) {
        if (!::mPostEntity.isInitialized) return

        val shareContentEntity = ShareInfo()
        shareContentEntity.title = mPostEntity.share_title
        shareContentEntity.content = mPostEntity.share_con
        shareContentEntity.targetUrl = mPostEntity.share_url
        UmengHelper.shareWeb(this, shareContentEntity, object : UMShareListener {
            override fun onCancel(platform: SHARE_MEDIA?) {
                "".showShortToast()
                hideLoadingDialog()
            }

            override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                t?.message?.showShortToast()
                hideLoadingDialog()
            }

            override fun onResult(platform: SHARE_MEDIA?) {
                hideLoadingDialog()
            }

            override fun onStart(platform: SHARE_MEDIA?) {
                showLoadingDialog()
            }

        }, type)
    }

    /**
     * Does nothing while the init config is null. Otherwise it passes isMine and the operator and
     * inspector permissions from that config to CommonShareDialog, which decides which actions to
     * offer. Each destructive action asks for confirmation through TopicDialogs before sending its
     * request. It reads mPostEntity without a guard, but its only caller is the more button that
     * onPostLoaded wires.
     */
    private fun showMoreDialog() {
        AppConfig.getInitConfig()?.let {
            val shareContentEntity = ShareInfo()
            shareContentEntity.title = mPostEntity.share_title
            shareContentEntity.content = mPostEntity.share_con
            shareContentEntity.targetUrl = mPostEntity.share_url
            val shareDialog = CommonShareDialog.newInstance(shareContentEntity, true, true, mPostEntity.isMine,
                    it.canOperatorBan, it.canOperatorDelete, it.canInspectorSetInvisible)
                    .setActionListener(object : CommonShareDialog.ActionListener {
                        override fun onDeleteClick() {
                            if (isAlive()) {
                                TopicDialogs.showDeleteTopicWithRepliesWarning(this@PostDetailActivity) { deletePost() }
                            }
                        }

                        override fun onOperateDeleteClick() {
                            if (isAlive()) {
                                TopicDialogs.showDeleteTopicWarning(this@PostDetailActivity) { operatorDeletePost() }
                            }
                        }

                        override fun onSetInvisibleClick() {
                            if (isAlive()) {
                                TopicDialogs.showHideTopicWarning(this@PostDetailActivity) { setPostInvisible() }
                            }
                        }

                        override fun onFeedbackClick() {
                            if (isAlive()) {
                                GameQuOrCmtReportActivity.start(baseActivity, topicDynamicEntity = mPostEntity)
                            }
                        }

                        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                            "".showShortToast()
                        }

                        override fun onResult(share_media: SHARE_MEDIA) {
                            "".showShortToast()
                            postShareCount()
                        }

                        override fun onCancel(share_media: SHARE_MEDIA) {}

                        override fun onStart(share_media: SHARE_MEDIA) {}
                    })
            shareDialog.show(supportFragmentManager, "share_dialog")
        }
    }

    /**
     * Renders a loaded post into the header, the sticky top bar and the bottom bar, and wires the
     * handlers that need the post. It runs again on every refetch, so each view it touches gets
     * its state set anew.
     */
    private fun onPostLoaded(gameInfo: GameTopicPostItemEntity) {
        // Assigned first because showPushComment and the click handlers wired below read
        // mPostEntity.
        mPostEntity = gameInfo
        showPushComment(gameInfo)

        // A null active_game_id counts as 0. A positive id shows the download button, which opens
        // that game, and hides the comment count, the like block and the share count in the bottom
        // bar.
        if ((gameInfo.active_game_id ?: 0) > 0) {
            findViewById<RTextView>(R.id.tv_download).visible()
            findViewById<RTextView>(R.id.tv_download).setOnClickListener {
                GameDetailActivity.start(baseActivity, gameInfo.active_game_id.toString())
            }
            findViewById<TextView>(R.id.tv_cmt_num).gone()
            findViewById<FrameLayout>(R.id.fl_post_like).gone()
            findViewById<TextView>(R.id.tv_share_num).gone()
        }

        mHeader.findViewById<TextView>(R.id.tv_title).visibleOrGone(gameInfo.title.isNotEmpty())
        // Builds the title as an optional essence icon and a space, then an optional activity icon
        // with a space on each side, then the title text.
        val spanBuilder = SpanUtils.with("")
        if (gameInfo.is_essence == "1") {
            spanBuilder.drawableRes(R.drawable.ic_post_jiajing)
                    .append(" ")
        }
        if (gameInfo.is_activity == "1") {
            spanBuilder.append(" ")
                    .drawableRes(R.drawable.ic_post_activity)
                    .append(" ")
        }
        mHeader.findViewById<TextView>(R.id.tv_title).text = spanBuilder.append(gameInfo.title)
                .build()
        // Without official tags the nickname is limited to 12 ems. When a tag is present, the tag
        // views take that space instead.
        if (gameInfo.official_tags == null) {
            mHeader.findViewById<TextView>(R.id.tv_nickname).setMaxEms(12)
            mHeader.findViewById<TextView>(R.id.tv_nickname).setMaxEms(12)
        }
        // Hidden with invisible, not gone, so the line keeps its height when the device info is
        // turned off.
        mHeader.findViewById<TextView>(R.id.tv_model).visibleOrInvisible(gameInfo.showModel)
        mHeader.findViewById<TextView>(R.id.tv_android).visibleOrInvisible(gameInfo.showModel)
        mHeader.findViewById<TextView>(R.id.tv_model).text = gameInfo.dev_model
        mHeader.findViewById<TextView>(R.id.tv_android).text = gameInfo.dev_sdk

        findViewById<TextView>(R.id.tv_model_stick).visibleOrInvisible(gameInfo.showModel)
        findViewById<TextView>(R.id.tv_android_stick).visibleOrInvisible(gameInfo.showModel)
        findViewById<TextView>(R.id.tv_model_stick).text = gameInfo.dev_model
        findViewById<TextView>(R.id.tv_android_stick).text = gameInfo.dev_sdk

        // Followed authors get a grey border and text, the others the main text color. The labels
        // set right after are what the follow click handlers compare.
        if (gameInfo.isFollow) {
            mHeader.findViewById<RTextView>(R.id.tv_follow).helper.setBorderColorNormal(getColorRes(R.color.color_DFDFDF))
            mHeader.findViewById<RTextView>(R.id.tv_follow).helper.setTextColorNormal(getColorRes(R.color.color_DFDFDF))
        } else {
            mHeader.findViewById<RTextView>(R.id.tv_follow).helper.setBorderColorNormal(getColorRes(R.color.text_color_main))
            mHeader.findViewById<RTextView>(R.id.tv_follow).helper.setTextColorNormal(getColorRes(R.color.text_color_main))
        }
        mHeader.findViewById<RTextView>(R.id.tv_follow).text = if (gameInfo.isFollow) "" else ""
        mHeader.findViewById<TextView>(R.id.tv_nickname).text = gameInfo.nickname
        if (gameInfo.isFollow) {
            findViewById<RTextView>(R.id.tv_follow_stick).helper.setBorderColorNormal(getColorRes(R.color.color_DFDFDF))
            findViewById<RTextView>(R.id.tv_follow_stick).helper.setTextColorNormal(getColorRes(R.color.color_DFDFDF))
        } else {
            findViewById<RTextView>(R.id.tv_follow_stick).helper.setBorderColorNormal(getColorRes(R.color.text_color_main))
            findViewById<RTextView>(R.id.tv_follow_stick).helper.setTextColorNormal(getColorRes(R.color.text_color_main))
        }
        findViewById<RTextView>(R.id.tv_follow_stick).text = if (gameInfo.isFollow) "" else ""
        findViewById<TextView>(R.id.tv_nickname_stick).text = gameInfo.nickname

        // The tag's color string goes through Color.parseColor, which throws
        // IllegalArgumentException when it cannot parse the string, so the server has to send a
        // valid color.
        gameInfo.official_tags?.let {
            findViewById<RTextView>(R.id.tv_title_tag_stick).visible()
            findViewById<RTextView>(R.id.tv_title_tag_stick).text = it.name
            findViewById<RTextView>(R.id.tv_title_tag_stick).helper.setBackgroundColorNormal(Color.parseColor(it.color))
        }
        //发帖人信息
        mHeader.findViewById<CircleImageView>(R.id.iv_avatar).setOnClickListener {
            baseActivity.openHomePage(gameInfo.member_id)
        }
        mHeader.findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(gameInfo.head_portrait)

        mHeader.findViewById<TextView>(R.id.tv_nickname).setOnClickListener {
            baseActivity.openHomePage(gameInfo.member_id)
        }

        findViewById<CircleImageView>(R.id.iv_avatar_stick).setOnClickListener {
            baseActivity.openHomePage(gameInfo.member_id)
        }
        findViewById<CircleImageView>(R.id.iv_avatar_stick).loadAvatar(gameInfo.head_portrait)

        findViewById<TextView>(R.id.tv_nickname_stick).setOnClickListener {
            baseActivity.openHomePage(gameInfo.member_id)
        }

        findViewById<RLinearLayout>(R.id.rl_topic).setOnClickListener {
            GameTopicActivity.start(baseActivity, gameInfo.topic_id)
        }
        // Counts of zero or less show a blank label, not "0".
        findViewById<TextView>(R.id.tv_cmt_num).text = (if (gameInfo.comment_num <= 0) "" else gameInfo.comment_num).toString()
        findViewById<TextView>(R.id.tv_share_num).text = if (gameInfo.share_num > 0) gameInfo.share_num.toString() else ""
        //话题信息
        mHeader.findViewById<ImageView>(R.id.iv_topic_icon).loadImageWithColorPlaceholder(gameInfo.topic_img)
        mHeader.findViewById<MediumBoldTextView>(R.id.tv_topic_name).text = gameInfo.topic_name

        findViewById<CircleImageView>(R.id.iv_title_topic_avatar).loadImage(gameInfo.topic_img)
        findViewById<TextView>(R.id.tv_title_topic_name).text = gameInfo.topic_name

        // When topic is null, toString yields "null", not "0", and the two later branches also
        // need topic to be non-null. In that case none of the three branches runs and the game
        // button keeps its earlier state.
        if (gameInfo.topic?.target_game_id.toString() == "0") {
            val tvNum = mHeader.findViewById<TextView>(R.id.tv_game_follow_num_and_content_num)
            tvNum.visible()
            mHeader.findViewById<TextView>(R.id.tv_game_detail).gone()
            tvNum.text = "" + gameInfo.topic?.follow_num + "" + gameInfo.topic?.active_num + ""
            tvNum.setOnClickListener {
                GameTopicActivity.start(baseActivity, gameInfo.topic_id)
            }
        } else if (gameInfo.topic?.isRelateGame == true) {
            mHeader.findViewById<TextView>(R.id.tv_game_detail).visible()
            mHeader.findViewById<TextView>(R.id.tv_game_detail).text = ""
            mHeader.findViewById<TextView>(R.id.tv_game_detail).setOnClickListener {
                GameDetailActivity.start(baseActivity, gameInfo.topic.target_game_id)
            }
        } else if (gameInfo.topic?.isRelateGameTopic == true) {
            if (gameInfo.topic.special == null) {
                mHeader.findViewById<TextView>(R.id.tv_game_detail).gone()
            } else {
                mHeader.findViewById<TextView>(R.id.tv_game_detail).visible()
                mHeader.findViewById<TextView>(R.id.tv_game_detail).text = ""
                mHeader.findViewById<TextView>(R.id.tv_game_detail).setOnClickListener {
                    openTopicByType(gameInfo)
                }
            }
        }

        mHeader.findViewById<ConstraintLayout>(R.id.ll_topic).setOnClickListener {
            GameTopicActivity.start(baseActivity, gameInfo.topic_id)
        }

        // Loads the body HTML after the header fields are set. When toHotCmt was given, its
        // page-finished callback scrolls by the header height as it is at that moment.
        setupWebView(gameInfo)

        mHeader.findViewById<TextView>(R.id.tv_time).text = gameInfo.time_tip
        findViewById<TextView>(R.id.tv_time_stick).text = gameInfo.time_tip

        gameInfo.official_tags?.let {
            mHeader.findViewById<RTextView>(R.id.tv_title_tag).visible()
            mHeader.findViewById<RTextView>(R.id.tv_title_tag).text = it.name
            mHeader.findViewById<RTextView>(R.id.tv_title_tag).helper.setBackgroundColorNormal(Color.parseColor(it.color))
        }

        //视频
        findViewById<CardView>(R.id.card_video).visibleOrGone(gameInfo.isVideo)
        mHeader.findViewById<View>(R.id.view_top_placeholder).visibleOrGone(!gameInfo.isVideo)
        // Video posts get the player set up with the IJK engine and a poster loaded from the video
        // URL. The scroll listener that toggles the sticky bar is attached only for non-video
        // posts.
        if (gameInfo.isVideo) {
            val jzvd = findViewById<SLJzvdStd>(R.id.jzvd)
            jzvd.setUp(HdVideoPlayer(gameInfo.video_url), 0, JZMediaIjk::class.java)
            CommonUtils.loadImage(baseActivity, gameInfo.video_url, jzvd.posterImageView)
        } else {
            // 滚动超过 60dp 时显示顶部吸附栏
            findViewById<ObservableScrollView>(R.id.scroll_view).setScrollViewListener { _, scrollY, _, _ ->
                if (scrollY >= 60F.dp2pxWithoutContext()) {
                    findViewById<ConstraintLayout>(R.id.ctl_stick).visible()
                } else {
                    findViewById<ConstraintLayout>(R.id.ctl_stick).gone()
                }
            }
        }

        //图片內容
        if (!gameInfo.imgs_list.isNullOrEmpty() && !gameInfo.isVideo) {
            if (!gameInfo.content.contains("[[img_")) {
                mHeader.findViewById<ConstraintLayout>(R.id.ctl_img_content).visible()
                mHeader.findViewById<RoundedImageView>(R.id.iv_0).setOnClickListener {
                    previewPostImages(gameInfo.imgs_list, 0, it)
                }
                mHeader.findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener {
                    previewPostImages(gameInfo.imgs_list, 1, it)
                }
                mHeader.findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener {
                    previewPostImages(gameInfo.imgs_list, 2, it)
                }
                when (gameInfo.imgs_list.size) {
                    1 -> {
                        mHeader.findViewById<RoundedImageView>(R.id.iv_0).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_0).loadImage(gameInfo.imgs_list[0])
                    }
                    2 -> {
                        mHeader.findViewById<RoundedImageView>(R.id.iv_0).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_1).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_0).loadImage(gameInfo.imgs_list[0])
                        mHeader.findViewById<RoundedImageView>(R.id.iv_1).loadImage(gameInfo.imgs_list[1])
                    }
                    3 -> {
                        mHeader.findViewById<RoundedImageView>(R.id.iv_0).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_1).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_2).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_0).loadImage(gameInfo.imgs_list[0])
                        mHeader.findViewById<RoundedImageView>(R.id.iv_1).loadImage(gameInfo.imgs_list[1])
                        mHeader.findViewById<RoundedImageView>(R.id.iv_2).loadImage(gameInfo.imgs_list[2])
                    }
                    else -> {
                        mHeader.findViewById<RoundedImageView>(R.id.iv_0).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_1).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_2).visible()
                        mHeader.findViewById<RoundedImageView>(R.id.iv_0).loadImage(gameInfo.imgs_list[0])
                        mHeader.findViewById<RoundedImageView>(R.id.iv_1).loadImage(gameInfo.imgs_list[1])
                        mHeader.findViewById<RoundedImageView>(R.id.iv_2).loadImage(gameInfo.imgs_list[2])

                        mHeader.findViewById<RTextView>(R.id.tv_img_num).visible()
                        mHeader.findViewById<RTextView>(R.id.tv_img_num).text = gameInfo.imgs_list.size.toString()
                    }
                }
            }
        } else {
            mHeader.findViewById<ConstraintLayout>(R.id.ctl_img_content).gone()
        }
        // Redraws the like widgets from the loaded post's count and state.
        updateLikeView(gameInfo)

        // Wired here, after mPostEntity is assigned, because showMoreDialog reads it without a
        // guard.
        findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            showMoreDialog()
        }
        ViewUtils.disableRecyclerChangeAnimations(mHeader.findViewById<RecyclerView>(R.id.rv_vote))
        // Each load builds a new vote adapter and gives it the post's vote list.
        val voteAdapter = PostDetailVoteAdapter()
        voteAdapter.setNewData(gameInfo.vote)
        mHeader.findViewById<RecyclerView>(R.id.rv_vote).adapter = voteAdapter
    }

    /**
     * Returns early when the topic or its special is null. Otherwise the special's flags pick the
     * resource topic screen, the up topic screen or the default topic screen, and each gets the
     * topic's target_game_id and background color.
     */
    private fun openTopicByType(entity: GameTopicPostItemEntity) {
        // A post without its topic (or the topic's special) has nothing to open.
        val topic = entity.topic ?: return
        val special = topic.special ?: return
        if (special.isResourceTopic) {
            MPResourceTopicDetailActivity.start(this, topic.target_game_id, special.background_color, "")
        } else if (special.isUpTopic) {
            UpTopicDetailActivity.start(this, topic.target_game_id, special.background_color,
                    channel = "", specialName = topic.target_game_id)
        } else {
            TopicDetailActivity.start(this, topic.target_game_id, special.background_color,
                    source = "", title = topic.target_game_id)
        }
    }

    /**
     * Drives both like widgets. A count of zero or less shows a blank, and the header count is
     * hidden in that case. A liked post switches the bottom-bar text color and both icons to the
     * liked drawables.
     */
    private fun updateLikeView(it: GameTopicPostItemEntity) {
        findViewById<TextView>(R.id.tv_post_like).text = if (it.praise_num <= 0) "" else it.praise_num.toString()
        findViewById<TextView>(R.id.tv_post_like).setTextColor(ContextCompat.getColor(baseActivity, if (it.isLike) R.color.common_blue else R.color.text_color_main))
        findViewById<TextView>(R.id.tv_post_like).setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(baseActivity, if (it.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor), null, null, null)
        mHeader.findViewById<TextView>(R.id.tv_like_num).visibleOrGone(it.praise_num > 0)
        mHeader.findViewById<TextView>(R.id.tv_like_num).text = if (it.praise_num <= 0) "" else it.praise_num.toString()
        mHeader.findViewById<ImageView>(R.id.iv_like).setImageDrawable(if (it.isLike) getDrawableRes(R.drawable.ic_game_topic_dynamic_liked) else getDrawableRes(R.drawable.ic_post_like))
    }

    /**
     * Gathers the screen bounds of each thumbnail so the preview can animate from it. Rows are
     * looked up by data index plus headerLayoutCount. When a row view is missing, the tapped view
     * supplies the bounds. Indexes of 2 and above all use the third thumbnail, and media_list must
     * be non-null because of the !! operator.
     */
    private fun previewCmtImages(position: Int, imgIndex: Int, view: View) {
        val viewByPosition = cmtAdapter.getViewByPosition(cmtAdapter.headerLayoutCount + position, R.id.iv_target_0)
        val viewByPosition1 = cmtAdapter.getViewByPosition(cmtAdapter.headerLayoutCount + position, R.id.iv_target_1)
        val viewByPosition2 = cmtAdapter.getViewByPosition(cmtAdapter.headerLayoutCount + position, R.id.iv_target_2)
        val list = arrayListOf<ImageViewInfo>()
        cmtAdapter.data[position].media_list!!.forEachIndexed { index, url ->
            val info = ImageViewInfo(url)
            val rect = Rect()
            when (index) {
                0 -> {
                    // With a single image, the bounds come from the tapped view itself and not
                    // from iv_target_0.
                    if (cmtAdapter.data[position].media_list!!.size == 1) {
                        view.getGlobalVisibleRect(rect)
                    } else {
                        (viewByPosition ?: view).getGlobalVisibleRect(rect)
                    }
                }
                1 -> (viewByPosition1 ?: view).getGlobalVisibleRect(rect)
                else -> (viewByPosition2 ?: view).getGlobalVisibleRect(rect)
            }
            info.bounds = rect
            list.add(info)
        }
        PreviewHelper.start(baseActivity, list, imgIndex)
    }

    /**
     * Bounds come from the three header thumbnails. With five images, indexes 3 and 4 both animate
     * from iv_2, the last visible one.
     */
    private fun previewPostImages(imgList: List<String>, imgIndex: Int, img: View) {
        val list = arrayListOf<ImageViewInfo>()
        imgList.forEachIndexed { index, url ->
            val info = ImageViewInfo(url)
            val rect = Rect()
            when (index) {
                0 -> mHeader.findViewById<RoundedImageView>(R.id.iv_0).getGlobalVisibleRect(rect)
                1 -> mHeader.findViewById<RoundedImageView>(R.id.iv_1).getGlobalVisibleRect(rect)
                else -> mHeader.findViewById<RoundedImageView>(R.id.iv_2).getGlobalVisibleRect(rect)
            }
            info.bounds = rect
            list.add(info)
        }
        PreviewHelper.start(baseActivity, list, imgIndex)
    }

    /**
     * Preview for the highlighted comment's images, using the iv_target thumbnails in the header.
     * A null list opens the preview with an empty list.
     */
    private fun previewImages(index: Int, urls: List<String>?) {
        val list = arrayListOf<ImageViewInfo>()
        urls?.forEachIndexed { i, url ->
            val info = ImageViewInfo(url)
            val rect = Rect()
            when (i) {
                0 -> mHeader.findViewById<RoundedImageView>(R.id.iv_target_0).getGlobalVisibleRect(rect)
                1 -> mHeader.findViewById<RoundedImageView>(R.id.iv_target_1).getGlobalVisibleRect(rect)
                else -> mHeader.findViewById<RoundedImageView>(R.id.iv_target_2).getGlobalVisibleRect(rect)
            }
            info.bounds = rect
            list.add(info)
        }
        PreviewHelper.start(baseActivity, list, index)
    }

    //回复评论
    private fun showReplyDialog(hint: String, toGame: Boolean = false, cmtId: String? = null, replyId: String? = null) {
        if (AntiAddictionManager.checkAntiAddicted(3)) {
            return
        }

        isFirstLaunch = true

        BottomDialog.BottomDialogBuilder(this)
                .setLayoutId(R.layout.dialog_cmt_reply)
                .withWidthRatio(1F)
                .withTheme(R.style.dialog_cmt_reply)
                .setOnShowBlock { dialog, view ->
                    val etInput = view.findViewById<EditText>(R.id.et_input)
                    etInput.hint = hint
                    // The show block can run more than once for a dialog, and this flag keeps the
                    // input from grabbing focus again after the first time.
                    if (isFirstLaunch) {
                        isFirstLaunch = false
                        etInput.requestFocus()
                    }
                    view.findViewById<TextView>(R.id.tv_btn_send).setOnClickListener {
                        val content = etInput.text.toString()
                        dialog.dismiss()
                        if (toGame) {
                            postCmt(content)
                        } else {
                            sendCmt(content, cmtId ?: "", replyId)
                        }
                    }
                }
                .withGravity(Gravity.BOTTOM)
                .show()
    }

    /**
     * Ignored until a post has loaded. For a created-comment event, eventData must be a String
     * holding a post id, and the event applies only when that id matches this post. For a collect
     * event, eventData must be a CollectGameTopicData. In both cases the cast throws if the type
     * does not match.
     */
    override fun onEventBus(event: Event<Any>) {
        if (!::mPostEntity.isInitialized) return
        if (event.isCreateGameDynamicCmtEvent) {
            val id = event.eventData as String
            if (mPostEntity.id != id) return
            // The count rises by one right away. When the reloaded first page arrives,
            // updateCmtNum replaces it with the server total, so the two numbers can differ for a
            // moment.
            refreshCmtList()
            mPostEntity.comment_num = mPostEntity.comment_num + 1
            mHeader.findViewById<TextView>(R.id.tv_header_cmt_num).text = "共" + mPostEntity.comment_num + ""
            cachedMap.remove("" + postId)
            findViewById<TextView>(R.id.tv_cmt_num).text = (if (mPostEntity.comment_num <= 0) "" else mPostEntity.comment_num).toString()
        } else if (event.isCollectGameTopic) {
            if ((event.eventData as CollectGameTopicData).isCollect) {
                // Keeps topic_has_collect ("1" or "0") in step with the event, so later reads of
                // the collect state on the entity match the new label.
                mPostEntity.topic_has_collect = FLAG_ONE
                mHeader.findViewById<RTextView>(R.id.tv_follow_topic).text = ""
            } else {
                mPostEntity.topic_has_collect = "0"
                mHeader.findViewById<RTextView>(R.id.tv_follow_topic).text = ""
            }
        }
    }

    /**
     * Shows the highlighted comment block only when the post carries a push_comment. The like, SDK
     * and model views in the block are always hidden, even though their text is set just before.
     */
    private fun showPushComment(gameInfo: GameTopicPostItemEntity) {
        mHeader.findViewById<ConstraintLayout>(R.id.ctl_target_cmt).visibleOrGone(gameInfo.push_comment != null)
        gameInfo.push_comment?.let { entity ->
            mHeader.findViewById<TextView>(R.id.tv_target_nickname).setOnClickListener {
                this@PostDetailActivity.openHomePage(entity.member_id)
            }
            mHeader.findViewById<CircleImageView>(R.id.iv_target_avatar).setOnClickListener {
                this@PostDetailActivity.openHomePage(entity.member_id)
            }
            mHeader.findViewById<TextView>(R.id.tv_target_nickname).text = entity.member_nickname
            mHeader.findViewById<CircleImageView>(R.id.iv_target_avatar).loadAvatar(entity.member_head_portrait)

            if (!entity.head_portrait_frame.isNullOrEmpty()) {
                mHeader.findViewById<ImageView>(R.id.iv_target_avatar_frame).loadAvatarFrame(entity.head_portrait_frame)
            }
            mHeader.findViewById<ImageView>(R.id.iv_target_avatar_frame).visibleOrGone(!entity.head_portrait_frame.isNullOrEmpty())
            mHeader.findViewById<TextView>(R.id.tv_target_time).text = entity.time_tip
            mHeader.findViewById<TextView>(R.id.tv_target_content).text = entity.content
            mHeader.findViewById<TextView>(R.id.tv_target_content).visibleOrGone(entity.content.length > 0)
            mHeader.findViewById<ConstraintLayout>(R.id.ctl_target_img_content).visibleOrGone(!entity.media_list.isNullOrEmpty())

            mHeader.findViewById<TextView>(R.id.tv_target_android).text = if (TextUtils.isEmpty(entity.dev_sdk)) "" else entity.dev_sdk
            mHeader.findViewById<TextView>(R.id.tv_target_model).text = if (entity.isShowDev) entity.dev_model else "Android"
            mHeader.findViewById<TextView>(R.id.tv_target_like).gone()
            mHeader.findViewById<TextView>(R.id.tv_target_android).gone()
            mHeader.findViewById<TextView>(R.id.tv_target_model).gone()
            mHeader.findViewById<RoundedImageView>(R.id.iv_target_0).setOnClickListener {
                previewImages(0, entity.media_list)
            }
            mHeader.findViewById<RoundedImageView>(R.id.iv_target_1).setOnClickListener {
                previewImages(1, entity.media_list)
            }
            mHeader.findViewById<RoundedImageView>(R.id.iv_target_2).setOnClickListener {
                previewImages(2, entity.media_list)
            }
            if (entity.media_list.isNullOrEmpty()) {
                mHeader.findViewById<RoundedImageView>(R.id.iv_target_0).gone()
                mHeader.findViewById<RoundedImageView>(R.id.iv_target_1).gone()
                mHeader.findViewById<RoundedImageView>(R.id.iv_target_2).gone()
                mHeader.findViewById<RTextView>(R.id.tv_target_img_num).gone()
                mHeader.findViewById<RTextView>(R.id.tv_target_iv0_gif).gone()
                mHeader.findViewById<RTextView>(R.id.tv_target_iv1_gif).gone()
                mHeader.findViewById<RTextView>(R.id.tv_target_iv2_gif).gone()
            } else {
                val mediaList = entity.media_list
                // A slot is made invisible rather than gone when it has no image, so the
                // thumbnails keep their positions. GIF badges only appear for slots that exist and
                // whose file is a GIF.
                mHeader.findViewById<RoundedImageView>(R.id.iv_target_0).visibleOrInvisible(mediaList.size > 0)
                mHeader.findViewById<RoundedImageView>(R.id.iv_target_1).visibleOrInvisible(mediaList.size > 1)
                mHeader.findViewById<RoundedImageView>(R.id.iv_target_2).visibleOrInvisible(mediaList.size > 2)
                mHeader.findViewById<RTextView>(R.id.tv_target_img_num).text = mediaList.size.toString()
                mHeader.findViewById<RTextView>(R.id.tv_target_iv0_gif).visibleOrInvisible(mediaList.size > 0 && entity.media_list[0].isGifFile())
                mHeader.findViewById<RTextView>(R.id.tv_target_iv1_gif).visibleOrInvisible(mediaList.size > 1 && entity.media_list[1].isGifFile())
                mHeader.findViewById<RTextView>(R.id.tv_target_iv2_gif).visibleOrInvisible(mediaList.size > 2 && entity.media_list[2].isGifFile())
                // Only sizes 1, 2 and 3 or more can reach this point, because an empty list takes
                // the branch above.
                when {
                    mediaList.size > 2 -> {
                        mHeader.findViewById<RoundedImageView>(R.id.iv_target_0).loadImage(mediaList[0])
                        mHeader.findViewById<RoundedImageView>(R.id.iv_target_1).loadImage(mediaList[1])
                        mHeader.findViewById<RoundedImageView>(R.id.iv_target_2).loadImage(mediaList[2])
                    }
                    mediaList.size == 1 -> {
                        mHeader.findViewById<RoundedImageView>(R.id.iv_target_0).loadImage(mediaList[0])
                    }
                    mediaList.size == 2 -> {
                        mHeader.findViewById<RoundedImageView>(R.id.iv_target_0).loadImage(mediaList[0])
                        mHeader.findViewById<RoundedImageView>(R.id.iv_target_1).loadImage(mediaList[1])
                    }
                }
            }
            // When cmtType is "1" (FLAG_ONE), a tap replies to the comment. When it is "2", the
            // tap replies to the specific reply through its reply_id. Any other cmtType makes the
            // tap do nothing.
            mHeader.findViewById<ConstraintLayout>(R.id.ctl_target_cmt).setOnClickListener {
                if (cmtType == FLAG_ONE) {
                    showReplyDialog("" + entity.member_nickname + "", false, entity.comment_id)
                } else if (cmtType == "2") {
                    showReplyDialog("" + entity.member_nickname + "", false, entity.comment_id, entity.reply_id)
                }
            }
        }
    }

    /**
     * Called only when the first comment page succeeds. It overwrites the entity's count and both
     * labels with the server total, including any count raised locally by onEventBus.
     */
    private fun updateCmtNum() {
        mPostEntity.comment_num = commentNum
        mHeader.findViewById<TextView>(R.id.tv_header_cmt_num).text = "" + commentNum + ""
        findViewById<TextView>(R.id.tv_cmt_num).text = (if (commentNum <= 0) "" else commentNum).toString()
    }

    /**
     * Stops and releases every Jzvd player when the activity leaves the foreground, so coming back
     * does not resume playback.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    /**
     * Has the same single-activity rule as the back arrow: MainActivity starts before the default
     * back handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && ActivityStack.getInstance().getActivityCount() == 1) {
            MainActivity.start(this)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player used the press itself, for example to leave
        // fullscreen. Only otherwise does the activity handle back.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Releases the share helper and the RichText cache, and tears down the header WebView through
     * ViewUtils.
     */
    override fun onDestroy() {
        super.onDestroy()
        UmengHelper.releaseShare(this)
        RichText.clear(this)
        ViewUtils.destroyWebView(mHeader.findViewById<SLWebView>(R.id.webView))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share helper first, so share callbacks keep working.
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
        // An OK result from the picture picker opens the comment editor with the selected media,
        // aimed at this post and its topic. This relies on mPostEntity already being loaded.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectionMedia = PictureSelector.obtainMultipleResult(data)
            PostCmtCreateActivity.start(baseActivity, mPostEntity.topic_id, mPostEntity.id, mPostEntity.nickname, replyTarget, selectionMedia)
        }
    }

    /**
     * Receives the content height from the page script through the "Android" name registered in
     * setupWebView.
     */
    inner class ResizeBridge {
        @JavascriptInterface
        fun resize(height: Float) {
            LogUtils.info("JsInterface", height.toString())
            // WebView calls JavascriptInterface methods on a background thread, so the layout
            // change is posted to the UI thread. The new height is the reported height plus 5.6 dp
            // converted to pixels, multiplied by the display density, with the width at -1, which
            // is MATCH_PARENT. If the WebView is not found, nothing changes.
            runOnUiThread {
                findViewById<SLWebView>(R.id.webView)?.layoutParams = FrameLayout.LayoutParams(-1,
                        ((height + 5.6F.dp2pxWithoutContext()) * resources.displayMetrics.density).toInt())
            }
        }
    }
}
