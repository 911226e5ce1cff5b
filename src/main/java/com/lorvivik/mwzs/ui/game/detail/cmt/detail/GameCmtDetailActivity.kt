/*
 * Shows one game comment at the top of a reply list and lets the user reply, like, follow, sort,
 * report or delete. start3 packs the comment id and options into the Intent, and createPresenter
 * builds the presenter from that id and the current sort key. The presenter fills the header
 * through showCmtDetail and loads replies into mAdapter with getCmtList or getCmtMoreList.
 * showEmpty, showContentView and showLoadFailed switch a status line inside the header. mCmtEntity
 * is set only by showCmtDetail, so every handler that reads it depends on the comment detail
 * having arrived first.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.florent37.viewanimator.ViewAnimator
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadAvatar as loadAvatarImage
import com.lorvivik.mwzs.common.loadCornerImage as loadImageWithCorners
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.loadImage
import com.lorvivik.libumeng.onUmengEvent as reportEvent
import com.lorvivik.mwzs.ext.resColor
import com.lorvivik.mwzs.ext.getDrawableRes as resDrawable
import com.lorvivik.mwzs.ext.setDrawableRight as setRightDrawable
import com.lorvivik.mwzs.ext.setDrawableTop as setTopDrawable
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.ui.base.dialog.CommonOkDialog
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.willy.ratingbar.ScaleRatingBar
import com.zzhoujay.richtext.CacheType
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import com.zzhoujay.richtext.callback.SimpleImageFixCallback
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_game_cmt_detail.*
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements the view side of CmtDetailContract.View2: the presenter calls these overrides with
 * results, and the private helpers start requests through launch blocks or dialogs.
 */
class GameCmtDetailActivity : BaseMVPActivity<CmtDetailContract.Presenter>(), CmtDetailContract.View2 {
    companion object {
        /**
         * Sort keys are strings passed straight to the presenter: SORT_LATEST "0" is the default,
         * and the popup writes SORT_OLDEST_KEY "1", which has the same value as SORT_OLDEST.
         */
        const val SORT_OLDEST = "1"
        const val TYPE_GAME_COMMENT = "2"
        private const val SORT_LATEST = "0"
        private const val SORT_OLDEST_KEY = "1"

        /**
         * Intent extra keys written by start3 and read back by the lazy properties, showCmtDetail
         * and scrollToReplies.
         */
        private const val EXTRA_ID = "id"
        private const val EXTRA_SHOW_REPLY_DIALOG = "show_reply_dialog"
        private const val EXTRA_SCROLL_POSITION = "scroll_position"
        private const val EXTRA_EVENT_ID = "eventId"
        private const val TAG = "GameCmtDetailActivity"

        /**
         * Forwards to start3 with needClearTop false and an empty eventId.
         */
        fun start(context: Context, id: String, scrollPosition: Int = 0, showReplyDialog: Boolean = false) =
            start3(context, id, scrollPosition, showReplyDialog)

        /**
         * With needClearTop, FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the screen,
         * and FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the
         * task. The eventId extra is always written, even when it is empty.
         */
        fun start3(context: Context, id: String, scrollPosition: Int = 0, showReplyDialog: Boolean = false, needClearTop: Boolean = false, eventId: String = "") {
            val intent = Intent(context, GameCmtDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_SHOW_REPLY_DIALOG, showReplyDialog)
            intent.putExtra(EXTRA_SCROLL_POSITION, scrollPosition)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
            if (needClearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set from the comment in showCmtDetail before the download button reads isNeedRealName from
     * it.
     */
    private lateinit var mGameInfo: GameInfo
    /**
     * Must be set by showCmtDetail before the reply bar, like button, follow button or empty-state
     * link is tapped. Of the methods here, only showErrorCode checks isInitialized first.
     */
    internal lateinit var mCmtEntity: GameCmtEntity //评论详情
    /**评论ID*/
    internal val cmtId: String? by lazy { intent.getStringExtra(EXTRA_ID) }
    /**
     * Used only as the analytics event name after a successful reply, with "" in its place when
     * null.
     */
    private val eventId: String? by lazy { intent.getStringExtra(EXTRA_EVENT_ID) }

    /**排序方式 [SORT_LATEST] or [SORT_OLDEST_KEY]*/
    private var mSortType: String = SORT_LATEST
    /**
     * Inflated against recyclerView without attaching, so it gets RecyclerView layout params.
     * initView then adds it to the adapter as the list header.
     */
    internal val headerView: View by lazy {
        LayoutInflater.from(this)
                .inflate(R.layout.header_game_cmt_detail, recyclerView, false)
    }
    internal val mAdapter: GameCmtReplyAdapter by lazy { GameCmtReplyAdapter() }
    /**
     * Constant true. It is what eventBusEnabled reports.
     */
    private val mStateViewEnabled = true
    /**
     * Reset to true each time the reply dialog opens. The dialog callback receives this activity
     * and can read or change it.
     */
    internal var mReplyEnabled = true
    /**
     * Keys are a reply's reply_id, or "cmt:" plus cmtId when the comment itself was answered.
     * onReplySensitiveChecked removes the key of the target that was just answered.
     */
    internal val mReplyMap: HashMap<String, String> by lazy { HashMap<String, String>() }

    /**
     * Built with the default sort, SORT_LATEST, because the popup cannot have been used yet.
     */
    override fun createPresenter(): CmtDetailPresenter {
        return CmtDetailPresenter(cmtId.toString(), mSortType)
    }

    /**
     * Called by the presenter with the loaded comment. It shows the reply bar and the more button,
     * stores the entity, then fills every header field from it.
     */
    override fun showCmtDetail(quEntity: GameCmtEntity) {
        ctl_cmt.visibility = View.VISIBLE
        iv_more.visibility = View.VISIBLE
        iv_more.setOnClickListener { showMoreDialog(quEntity) }
        this.mCmtEntity = quEntity
        // The follow button decides by its displayed text, not by the entity. "已关注" (followed)
        // opens the author's home page; anything else needs a login and then calls followUser.
        headerView.findViewById<RTextView>(R.id.tv_follow).isSelected = quEntity.isFollow
        headerView.findViewById<RTextView>(R.id.tv_follow).text = if (quEntity.isFollow) "已关注" else "+关注"
        headerView.findViewById<RTextView>(R.id.tv_follow).setOnClickListener {
            if (headerView.findViewById<RTextView>(R.id.tv_follow).text.toString() == "已关注") {
                /**已关注，进入他的页面 */
                OtherHomeActivity.start(this, mCmtEntity.member_id)
            } else if (checkLogin()) {
                followUser()
            }
        }
        mGameInfo = quEntity.game_info

        headerView.findViewById<DownloadTextView>(R.id.view_download).setGameDownloadEntity(quEntity.game_info, mGameInfo.isNeedRealName)
        // Default prefix for the reply bar, for example "回复 Tom：" when the author's nickname is
        // Tom.
        tv_reply_floor.text = "回复 ${quEntity.nickname}："
        headerView.findViewById<ImageView>(R.id.iv_upload_logo).loadImageWithCorners(quEntity.game_info.thumb)
        headerView.findViewById<MediumBoldTextView>(R.id.tv_game_name).text = quEntity.game_info.title
        // When filesize is empty or "未知" (unknown), only the language is shown. Otherwise both are
        // joined with a dot, for example language "中文" and size "1.2G" give "中文·1.2G".
        headerView.findViewById<TextView>(R.id.tv_language_size).text =
                if (quEntity.game_info.filesize == "未知" || TextUtils.isEmpty(quEntity.game_info.filesize)) "${quEntity.game_info.language}" else "${quEntity.game_info.language}·${quEntity.game_info.filesize}"
        headerView.findViewById<CircleImageView>(R.id.iv_avatar).loadAvatarImage(quEntity.head_portrait)
        //头像框
        if (quEntity.head_portrait_frame.isNotEmpty()) {
            headerView.findViewById<ImageView>(R.id.iv_avatar_frame).visible()
            headerView.findViewById<ImageView>(R.id.iv_avatar_frame).loadImage(quEntity.head_portrait_frame)
        } else {
            headerView.findViewById<ImageView>(R.id.iv_avatar_frame).invisible()
        }
        headerView.findViewById<CircleImageView>(R.id.iv_avatar).setOnClickListener { openHomePage(quEntity.member_id) }
        headerView.findViewById<ScaleRatingBar>(R.id.ratingBar).rating = quEntity.user_score
        headerView.findViewById<TextView>(R.id.tv_play_time).text = quEntity.play_game_time_str
        // Play time shows only when play_game_time is above zero; null counts as 0.
        headerView.findViewById<TextView>(R.id.tv_play_time).visibleOrGone((quEntity.play_game_time ?: 0L) > 0L)
        headerView.findViewById<TextView>(R.id.tv_nickname).text = quEntity.nickname

        // The first matching case wins. A comment that is both isJiaJing and isMine gets the
        // jingxuan badge; one with none of the flags gets no right drawable.
        headerView.findViewById<TextView>(R.id.tv_nickname).setRightDrawable(when {
            quEntity.isJiaJing -> R.drawable.ic_game_cmt_jingxuan.resDrawable()
            quEntity.isAnliWall -> R.drawable.ic_game_cmt_anli_wall.resDrawable()
            quEntity.isOfficial or quEntity.isManager -> R.drawable.ic_game_cmt_offcial.resDrawable()
            quEntity.isMine -> R.drawable.ic_cmt_label_mine.resDrawable()
            else -> null
        })

        headerView.findViewById<TextView>(R.id.tv_time).text = quEntity.create_time_str.toString()
        // The device model shows only when it is non-empty and getShowModel() allows it; otherwise
        // the text is "Android". An empty SDK value shows "未知".
        headerView.findViewById<TextView>(R.id.tv_model).text = if (TextUtils.isEmpty(quEntity.dev_model).not() && quEntity.getShowModel()) quEntity.dev_model else "Android"
        headerView.findViewById<TextView>(R.id.tv_android).text = if (TextUtils.isEmpty(quEntity.dev_sdk).not()) quEntity.dev_sdk else "未知"
        headerView.findViewById<TextView>(R.id.tv_all_reply).text = "全部回复(${quEntity.reply_num})"

        /**点赞*/
        updateLikeView(quEntity)

        /**评论内容的处理 */
        renderContent(quEntity)
        //排序
        headerView.findViewById<TextView>(R.id.tv_sort).setOnClickListener { showSortPopup() }
        //弹起回复框
        if (intent.getBooleanExtra(EXTRA_SHOW_REPLY_DIALOG, false) && UserManager.instance.isLogin && UserManager.instance.user.mobile.isNotEmpty()) {
            showReplyDialog("回复 ${quEntity.nickname}：")
        }

        // Tapping the game card opens that game's detail page by id.
        headerView.findViewById<RLinearLayout>(R.id.ll_game_content).setOnClickListener {
            GameDetailActivity.start2(getBaseActivity(), quEntity.game_info.id)
        }
    }

    private fun updateLikeView(entity: GameCmtEntity) {
        // Caps the count for display: 100 gives "99+", 0 or negative gives "赞", and 42 gives "42".
        tv_like.text = if (entity.praise_num > 99) "99+" else if (entity.praise_num <= 0) "赞" else entity.praise_num.toString()
        tv_like.setTopDrawable((if (entity.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor).resDrawable())
    }

    /**
     * Builds HTML from the placeholders and flattens paragraphs into line breaks, so no extra gap
     * appears before the first line or after the last. For example, "<p>a</p><p>b</p>" loses the
     * outer tags to give "a</p><p>b"; then "<p>" becomes "<br/>" and "</p>" is dropped, giving
     * "a<br/>b".
     */
    private fun renderContent(entity: GameCmtEntity) {
        var result = buildContentHtml(entity)
        if (result.endsWith("</p>")) {
            result = result.substring(0, result.length - 4)
        }
        if (result.startsWith("<p>")) {
            result = result.substring(3, result.length)
        }
        result = result.replace("<p>", "<br/>").replace("</p>", "")
        LogUtils.info(TAG, "result:$result")
        // autoFix is off, so image sizes come only from the fix callback below. Images are cached,
        // and clicks on images and links are routed to the preview screen and the WebView.
        RichText
                .from(result)
                .size(Int.MAX_VALUE, Int.MIN_VALUE)
                .showBorder(false)
                .autoFix(false)
                .scaleType(ImageHolder.ScaleType.fit_xy)
                .fix(object : SimpleImageFixCallback() {
                    /**根据屏幕宽度调整图片宽高*/
                    override fun onImageReady(imageHolder: ImageHolder, imageWidth: Int, imageHeight: Int) {
                        LogUtils.info("onImageReady", "width:$imageWidth  height:$imageHeight")
                        // Images narrower than half the screen keep their natural size. Wider ones
                        // keep their set width and only have their height scaled by (screen width
                        // − 28dp) / image width; the two 0.1 factors cancel. For example, a 1080px
                        // screen at density 3 gives a = 99.6, and a 1200×600 image gives b = 120,
                        // so the height becomes 600 × 0.83 = 498.
                        if (imageWidth < DensityUtils.getScreenWidth(getBaseActivity()) / 2) {
                            imageHolder.setWidth(imageWidth)
                            imageHolder.setHeight(imageHeight)
                        } else {
                            val a = (DensityUtils.getScreenWidth(getBaseActivity()) - 28f.dp2pxWithoutContext()) * 0.1
                            val b = imageWidth * 0.1
                            imageHolder.setHeight((imageHeight * (a / b)).toInt())
                        }
                    }
                })
                .imageClick { _, position ->
                    val infos = ArrayList<ImageViewInfo>()
                    entity.media_list?.forEach { infos.add(ImageViewInfo(it)) }
                    PreviewHelper.start(getBaseActivity(), infos, position, false)
                }
                .cache(CacheType.all)
                .urlClick { url ->
                    WebViewActivity.start(getBaseActivity(), url = url)
                    // Returning true marks the link as handled after it opens in the in-app
                    // WebView.
                    true
                }
                .bind(this)
                .into(headerView.findViewById<TextView>(R.id.tv_content))
    }

    /**
     * Placeholders are 1-based. With media_list [u1, u2], "[[img_1]]" becomes an img tag for u1
     * and "[[img_2]]" one for u2; links work the same way with "[[link_n]]". URLs and link names
     * are HTML-escaped, and a placeholder with no matching entry stays as plain text.
     */
    private fun buildContentHtml(entity: GameCmtEntity): String {
        var content = entity.content
        entity.media_list?.forEachIndexed { index, it ->
            /**图片*/
            content = content.replace("[[img_${index + 1}]]", "<img style=\"width:100%\" src=\"${TextUtils.htmlEncode(it)}\"/>")
        }
        entity.link_list?.forEachIndexed { index, it ->
            /**网址链接*/
            content = content.replace("[[link_${index + 1}]]", "<a href=\"${TextUtils.htmlEncode(it.url)}\">${TextUtils.htmlEncode(it.name)}</a>")
        }
        return content
    }

    /**
     * Despite the name, this shows the sensitive-word warning. Each word is wrapped in 【】 and
     * coloured orange; for example ["a", "b"] gives "【a】【b】". A null list leaves the word part
     * empty.
     */
    override fun showImages(sensitiveList: List<String>?) {
        var errorStr = ""
        sensitiveList?.forEach { errorStr += "【$it】" }
        val spanStr = SpanUtils.with("发布的内容含有敏感词")
                .append(errorStr).foregroundColor(R.color.orange.resColor)
                .append("等，请修改后再发布。").create()
        CommonOkDialog.builder(this).withMessage(spanStr).show()
    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    /**
     * Wires pull-to-refresh, back, the list and the bottom bar. Load-more pages always use the
     * sort key current at the moment they are requested.
     */
    override fun initView() {
        refreshView.setOnRefreshListener { reloadComments() }
        iv_back.setOnClickListener { finish() }
        recyclerView.layoutManager = LinearLayoutManager(this)
        ViewUtils.disableRecyclerChangeAnimations(recyclerView)
        recyclerView.adapter = mAdapter.apply {
            addHeaderView(headerView)
            setOnLoadMoreListener({ presenter.getCmtMoreList(cmtId.toString(), mSortType) }, recyclerView)
            setLoadMoreView(DefaultLoadMoreView())
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    /** 副用户头像*/
                    R.id.iv_avatar -> getBaseActivity().openHomePage(data[position].member_id)
                    /** 点赞 */
                    R.id.tv_like -> {
                        // A reply with hasSensitiveWord is still under review. Liking, reporting
                        // and replying to it only show the "评论审核中" (under review) toast.
                        if (data[position].hasSensitiveWord) {
                            "评论审核中".showToast()
                        } else {
                            ViewUtils.playPressAnimation(view)
                            // The current isLike is sent so the presenter can choose like or
                            // unlike. The local flag flips only later, in onReplyLiked.
                            presenter.likeCmtReply(position, data[position].reply_id, data[position].isLike)
                        }
                    }
                    /** 举报或删除 */
                    R.id.tv_report -> {
                        if (data[position].hasSensitiveWord) {
                            "评论审核中".showToast()
                        } else {
                            val replyEntity = data[position]
                            // The user's own reply offers deletion after confirmation; anyone
                            // else's reply opens the report screen with that reply.
                            if (replyEntity.isMine) {
                                showDeleteReplyDialog(position)
                            } else {
                                GameQuOrCmtReportActivity.start(getBaseActivity(), gameCmtReplyEntity = replyEntity)
                            }
                        }
                    }
                }
            }
            setOnItemClickListener { _, _, position ->
                if (data[position].hasSensitiveWord) {
                    "评论审核中".showToast()
                } else {
                    val replyCmt = data[position]
                    // Replies to the tapped reply's author, so replyCmt is non-null and its
                    // reply_id becomes the mReplyMap key.
                    showReplyDialog("回复 ${replyCmt.member_nickname}：", replyCmt)
                }
            }
            setOnItemLongClickListener { _, _, position ->
                showReplyLongClickDialog(position, data[position])
                // Returning true reports the long press as consumed.
                true
            }
        }
        // The reply bar is shown only by showCmtDetail, so mCmtEntity is set by the time it can be
        // tapped.
        ctl_cmt.setOnClickListener { showReplyDialog("回复 ${mCmtEntity.nickname}：") }
        // The current like state is sent, and onCmtLiked flips it after the presenter reports
        // success.
        tv_like.setOnClickListener { presenter.likeCmt(mCmtEntity.comment_id, mCmtEntity.isLike) }
    }

    override fun loadData() {
        presenter.start()
    }

    /**
     * Runs after a reply passed the sensitive-word check. It logs analytics, clears the draft key,
     * hides the empty-state line, increments the reply count and builds a local copy of the reply.
     */
    override fun onReplySensitiveChecked(content: String, replyEntity: GameCmtReplyEntity?, hasSensitiveWord: Boolean, need2Add: Boolean) {
        reportEvent(this, eventId ?: "", mapOf("basicFunction" to "评论"))
        "评论成功，审核通过后即可查看".showToast()
        mReplyMap.remove(replyEntity?.reply_id ?: "cmt:$cmtId")
        headerView.findViewById<TextView>(R.id.tv_state_cmt).visibility = View.GONE
        mCmtEntity.addReplyNum()
        headerView.findViewById<TextView>(R.id.tv_all_reply).text = "全部回复(${mCmtEntity.reply_num})"

        //发送评论成功后，在列表中展示
        mReplyMap.remove(replyEntity?.reply_id ?: "cmt:$cmtId")
        // Epoch seconds, the unit used for create_time and for DateUtils.formatRelativeTime.
        val commentTime = System.currentTimeMillis() / 1000
        // Written by the signed-in user, in answer to replyEntity's author (or to the comment).
        val replay = GameCmtReplyEntity(
                member_id = UserManager.instance.user.id,
                dev_sdk = DeviceInfo.releaseVersion,
                dev_model = DeviceInfo.model,
                member_nickname = UserManager.instance.user.nickname,
                member_head_portrait = UserManager.instance.user.head_portrait,
                reply_member_id = replyEntity?.member_id ?: "0",
                reply_member_nickname = replyEntity?.member_nickname ?: "",
                content = content,
                hasSensitiveWord = hasSensitiveWord,
                create_time = commentTime,
                cmt_id = cmtId.toString(),
                create_time_str = DateUtils.formatRelativeTime(commentTime))
        // The loading state covers the case where the list was empty before this first reply.
        if (mAdapter.data.isEmpty()) {
            showLoading()
        }
        // need2Add inserts the reply at the top with no request. Otherwise the first page reloads
        // from the server with the current sort.
        if (need2Add) {
            mAdapter.addData(0, replay)
        } else {
            reloadComments()
        }

        // 44：回复评论事件
        EventBusUtils.postEvent(Event(Event.GAME_CMT_REPLY_EVENT, replay))
    }

    /**重新加载*/
    private fun reloadComments() {
        loadReplyList()
    }

    /**
     * Always requests the first page, unlike load-more, which uses getCmtMoreList.
     */
    private fun loadReplyList() {
        presenter.getCmtList(cmtId.toString(), mSortType)
    }

    /**
     * Turns the header status line into "暂无回复，写回复" with the second part in blue. Tapping it opens
     * the reply box for the comment, which needs mCmtEntity to be set.
     */
    override fun showEmpty() {
        headerView.findViewById<TextView>(R.id.tv_state_cmt).visibility = View.VISIBLE
        headerView.findViewById<TextView>(R.id.tv_state_cmt).text = SpanUtils.with("暂无回复，")
                .append("写回复").foregroundColor(R.color.common_blue.resColor)
                .create()
        headerView.findViewById<TextView>(R.id.tv_state_cmt).setOnClickListener {
            showReplyDialog("回复 ${mCmtEntity.nickname}：")
        }
    }

    /**
     * Only the empty state is affected. Whenever the state view reports inflating STATE_EMPTY, its
     * tv_empty shows errMsg.
     */
    override fun showErrorMessage(errMsg: String) {
        dismissLoadingDialog()
        stateView.setOnInflateListener { state, view ->
            if (state == MultiStateView.STATE_EMPTY) {
                view.findViewById<TextView>(R.id.tv_empty).text = errMsg
            }
        }
    }

    /**更新回复数*/
    override fun showErrorCode(replyNum: Int) {
        // The presenter can report a count before the comment detail has arrived. Returning early
        // avoids reading an uninitialized mCmtEntity.
        if (!this::mCmtEntity.isInitialized) return
        mCmtEntity.reply_num = replyNum
        headerView.findViewById<TextView>(R.id.tv_all_reply).text = "全部回复(${mCmtEntity.reply_num})"
    }

    override fun onCmtLiked() {
        // Flips the local flag only after the presenter succeeds. The toast then reads the new
        // state: "点赞成功" after liking, "取消点赞" after unliking.
        mCmtEntity.setLikeReverse()
        (if (mCmtEntity.isLike) "点赞成功" else "取消点赞").showToast()
        updateLikeView(mCmtEntity)
    }

    override fun onReplyLiked(replyIndex: Int) {
        mAdapter.data[replyIndex].setLikeReverse()
        (if (mAdapter.data[replyIndex].isLike) "点赞成功" else "取消点赞").showToast()
        // Refreshes only the changed row instead of the whole list.
        mAdapter.notifyItemPartChanged(replyIndex)
    }

    override fun finishRefresh() {
        refreshView.isRefreshing = false
    }

    override fun showContentView() {
        super.showContentView()
        // The "no replies" line hides until the reply list reports it empty again.
        headerView.findViewById<TextView>(R.id.tv_state_cmt).visibility = View.GONE
    }

    /**
     * Does not change visibility. Tapping the status line shows "加载中，请稍后..." and refetches the
     * first page with the current sort.
     */
    override fun showLoadFailed() {
        headerView.findViewById<TextView>(R.id.tv_state_cmt).text = "加载失败，点击重新加载"
        headerView.findViewById<TextView>(R.id.tv_state_cmt).setOnClickListener {
            headerView.findViewById<TextView>(R.id.tv_state_cmt).text = "加载中，请稍后..."
            presenter.getCmtList(cmtId.toString(), mSortType)
        }
    }

    override fun scrollToReplies() {
        // Only the sign of the extra matters: any value above 0 scrolls, and 0 or a missing extra
        // does nothing.
        if (intent.getIntExtra(EXTRA_SCROLL_POSITION, 0) > 0) {
            // The 50ms delay gives the header time to be measured. The scroll leaves the last 40dp
            // of the header showing; for example, a 1500px header at density 3 scrolls by 1380px.
            recyclerView.postDelayed({
                //滚动到评论区域
                recyclerView.smoothScrollBy(0, headerView.height - 40f.dp2pxWithoutContext())
            }, 50L)
        }
    }

    override fun initData() {
        // Records opening this page in analytics, then starts the presenter.
        reportEvent(this, "game_detail_feature_usage", mapOf("tab_evaluation" to "点击进入评价详情页"))
        presenter.start()
    }

    override fun onEventBus(event: Event<Any>) {
        // Only login-success events matter here, and they reload the first page of replies. All
        // other events are ignored.
        if (event.isLoginSuccess) {
            reloadComments()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_cmt_detail
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the .bind(this) call in renderContent. Both are keyed on this activity.
        RichText.clear(this)
    }

    override fun getAdapter(): GameCmtReplyAdapter {
        return mAdapter
    }

    override val eventBusEnabled: Boolean
        get() = mStateViewEnabled

    /**排序*/
    private fun showSortPopup() {
        // The sort arrow turns 180° when the popup opens and back to 0° when it closes.
        ViewAnimator.animate(iv_sort).rotation(180f).duration(200L).start()
        CommonPopup.builder(getBaseActivity()).setView(R.layout.popu_qu_cmt_sort)
                .setViewInflateListener { popup, view ->
                    view.findViewById<TextView>(R.id.tv_1).text = "最新"
                    view.findViewById<TextView>(R.id.tv_2).text = "最早"
                    // The active sort option is drawn in blue and the other in dark grey.
                    if (mSortType == SORT_LATEST) {
                        view.findViewById<TextView>(R.id.tv_1).setTextColor(R.color.common_blue.resColor)
                        view.findViewById<TextView>(R.id.tv_2).setTextColor(R.color.color_404040.resColor)
                    } else if (mSortType == SORT_OLDEST_KEY) {
                        view.findViewById<TextView>(R.id.tv_1).setTextColor(R.color.color_404040.resColor)
                        view.findViewById<TextView>(R.id.tv_2).setTextColor(R.color.common_blue.resColor)
                    }
                    // Choosing an option sets mSortType, updates the header label and reloads the
                    // first page, even when the chosen sort is already active.
                    view.findViewById<TextView>(R.id.tv_1).setOnClickListener {
                        popup.dismiss()
                        mSortType = SORT_LATEST
                        headerView.findViewById<TextView>(R.id.tv_sort).text = "最新"
                        reloadComments()
                    }
                    view.findViewById<TextView>(R.id.tv_2).setOnClickListener {
                        popup.dismiss()
                        mSortType = SORT_OLDEST_KEY
                        headerView.findViewById<TextView>(R.id.tv_sort).text = "最早"
                        reloadComments()
                    }
                }
                .setOnDismissListener {
                    ViewAnimator.animate(iv_sort).rotation(180f, 0f).duration(200L).start()
                }
                .create()
                .showAsDropDown(headerView.findViewById<TextView>(R.id.tv_sort),
                        -DensityUtils.dp2px(getBaseActivity(), 40f), DensityUtils.dp2px(getBaseActivity(), 0f))
    }

    /** 回复管理*/
    private fun showReplyLongClickDialog(position: Int, replyCmt: GameCmtReplyEntity) {
        // Full-width bottom sheet. CommentItemDialogCallback gets the reply, this activity and its
        // list position so it can call back into the internal reply actions.
        CustomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_cmt_reply_long_click)
                .withWidthRatio(1f)
                .withThemeResId(R.style.dialog_in_bottom)
                .withInflateListener(CommentItemDialogCallback(replyCmt, this, position))
                .withGravity(Gravity.BOTTOM)
                .show()
    }

    /** 删除回复*/
    private fun showDeleteReplyDialog(position: Int) {
        // Deletion starts only after the user confirms.
        DialogUtils.showDialog(this, "确认删除该回复？", confirmListener = {
            confirmDeleteReply(position)
        })
    }

    /** 回复*/
    internal fun showReplyDialog(defHint: String, replyCmt: GameCmtReplyEntity? = null) {
        // Requires a login. If checkAntiAddicted(3) returns true, nothing opens.
        if (checkLogin()) {
            if (AntiAddictionManager.checkAntiAddicted(3)) return

            mReplyEnabled = true

            // A null replyCmt means the reply goes to the comment itself; defHint is the prefilled
            // prompt.
            CustomDialog.Builder(this)
                    .withLayoutId(R.layout.dialog_cmt_reply)
                    .withWidthRatio(1f)
                    .withThemeResId(R.style.dialog_cmt_reply)
                    .withInflateListener(ReplyDialogCallback(defHint, this, replyCmt))
                    .withGravity(Gravity.BOTTOM)
                    .show()
        }
    }

    /**更多*/
    private fun showMoreDialog(quEntity: GameCmtEntity) {
        // CmtMoreDialogInflater receives the comment and this activity and calls back into the
        // confirm dialogs below.
        CustomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_cmt_reply_more)
                .withWidthRatio(1f)
                .withThemeResId(R.style.dialog_in_bottom)
                .withInflateListener(CmtMoreDialogInflater(quEntity, this))
                .withGravity(Gravity.BOTTOM)
                .show()
    }

    /**确认删除弹窗*/
    internal fun showConfirmDeleteDialog(cmt: GameCmtEntity) {
        // The user's own deletion, handled by CmtDeleteLauncher.
        DialogUtils.showDialog(this, "确认删除该评论？", confirmListener = {
            confirmDeleteCmt(cmt)
        })
    }

    /**隐藏弹窗*/
    internal fun showHideCmtDialog(cmt: GameCmtEntity) {
        // The dialog says the comment will stop showing publicly and be passed to operators for
        // review; on confirm, CmtLaunchBlock runs.
        DialogUtils.showDialog(this, content = "将此游戏评论设为不可见后，内容将不再公开展示，并移交给运营人员确认审核。", title = "确认将此游戏评论设为不可见吗？", confirmListener = {
            //隐藏评论请求
            hideComment(cmt)
        })
    }

    /**删除弹窗*/
    internal fun showDeleteCmtDialog(cmt: GameCmtEntity) {
        // The operator deletion: the text says the author gets a community-violation notice and
        // the comment can be restored in the back office. On confirm, CmtDeleteOperatorLauncher
        // runs.
        DialogUtils.showDialog(this, content = "删除后，系统会向用户发送“社区违规提醒”。\n可在后台“游戏评价-评论管理”中恢复。", title = "确认删除这个游戏评论吗？", confirmListener = {
            deleteCmt(cmt)
        })
    }

    private fun deleteCmt(cmt: GameCmtEntity) {
        launch(CmtDeleteOperatorLauncher(cmt, this))
    }

    private fun hideComment(cmt: GameCmtEntity) {
        launch(CmtLaunchBlock(cmt, this))
    }

    private fun confirmDeleteCmt(cmt: GameCmtEntity) {
        launch(CmtDeleteLauncher(cmt, this))
    }

    /**关注或取消关注*/
    private fun followUser() {
        // Sends type 2 when already following and 1 otherwise. The success handler is registered
        // before the request is given.
        val type = if (mCmtEntity.isFollow) 2 else 1
        launch<Any> {
            onSuccessNoData(FollowToggle(this@GameCmtDetailActivity))
            onRequest(CmtDetailLoader(type, this@GameCmtDetailActivity))
        }
    }

    /** 运营删除回复 */
    internal fun operatorDeleteReply(position: Int) {
        // The reply is captured before the request starts, so the request targets this item. The
        // success handler gets only the position.
        val item = mAdapter.data[position]
        launch<Any> {
            onSuccessNoData(DeleteReplySuccess(this@GameCmtDetailActivity, position))
            onRequest(DeleteReplyRequest(item))
        }
    }

    /** 将回复设为不可见 */
    internal fun setReplyInvisible(position: Int, replyId: String) {
        // The request needs only the reply id, while the success handler updates the row at
        // position.
        launch<Any> {
            onSuccessNoData(ReplyInvisibleSuccess(this@GameCmtDetailActivity, position))
            onRequest(ReplyInvisibleRequest(replyId))
        }
    }

    /** 删除自己的回复（先确认） */
    internal fun deleteReply(position: Int) = showDeleteReplyDialog(position)

    /**删除回复请求*/
    private fun confirmDeleteReply(position: Int) {
        // Unlike operatorDeleteReply, the request gets the activity and position rather than a
        // reply captured up front.
        launch<Any> {
            onSuccessNoData(ReplyDeleteSuccess(this@GameCmtDetailActivity, position))
            onRequest(ReplyDeleteRequest(this@GameCmtDetailActivity, position))
        }
    }

}
