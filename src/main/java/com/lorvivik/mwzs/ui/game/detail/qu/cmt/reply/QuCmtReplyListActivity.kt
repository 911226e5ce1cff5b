/*
 * Shows one game-section comment as a header above its paged list of replies, and handles liking,
 * deleting, reporting, sorting and posting replies from that screen. The presenter is built from
 * the comment id in the launching Intent and calls back through the view methods: showCmtDetail
 * fills the header, the reply adapter is handed to the presenter through replyAdapter, and the
 * success callbacks update the list or the header in place. The header comment is kept in
 * mGameQuDetailEntity, which both the reply rows and the reply dialog read, so it must be set
 * before any reply row binds. mSortType is shared by refresh, load-more and the sort popup so that
 * every reload uses the chosen order, while mSyncToQu is written by the reply dialog's switch and
 * read when the reply is sent.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply

import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.CmtLoadMoreView
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseViewHolder
import com.github.florent37.viewanimator.ViewAnimator
import com.kyleduo.switchbutton.SwitchButton
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.isUserLogin
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.CmtReplyEntity
import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.loadImage
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.common.showToast as toast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.qu.detail.GameQuDetailActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.callback.SimpleImageFixCallback
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_qu_cmt_reply.*
import kotlinx.android.synthetic.main.header_qu_cmt_reply.view.*

class QuCmtReplyListActivity : BaseMVPActivity<CmtReplyContract.CmtReplyPresenter>(), CmtReplyContract.CmtReplyView {

    companion object {

        private const val LOG_TAG = "QuCmtReplyListActivity"

        /**
         * Intent keys: the comment id feeds the presenter, the scroll flag is read by scrollToTop
         * and the show-to-detail flag by showCmtDetail.
         */
        private const val EXTRA_ID = "id"
        private const val EXTRA_SCROLL_POSITION = "key_scroll_position"
        private const val EXTRA_SHOW_TO_QU = "key_show_to_qu"

        /**
         * Sort codes passed unchanged to the presenter's getReplyList and getReplyMore.
         */
        const val SORT_NEWEST = 0
        private const val SORT_OLDEST = 1

        /**
         * @param context Context
         * @param id String 评论id
         * @param scrollPostion Int 大于0时打开后滚动到第一条回复
         * @param showToQuBtn Boolean 是否显示到详情的按钮
         */
        fun start(context: Context, id: String, scrollPostion: Int = 0, showToQuBtn: Boolean = false) =
            with(Intent(context, QuCmtReplyListActivity::class.java)) {
                putExtra(EXTRA_ID, id)
                // Only a value above zero matters: scrollToTop then scrolls to adapter position 1,
                // never to this number.
                putExtra(EXTRA_SCROLL_POSITION, scrollPostion)
                putExtra(EXTRA_SHOW_TO_QU, showToQuBtn)
                context.startActivity(this)
            }
    }

    // A missing extra gives null here, and the later toString() calls turn that into the text
    // "null".
    private val mIntentId by lazy {
        intent.getStringExtra(EXTRA_ID)
    }

    // Inflated with recyclerView as the parent only for layout params and left unattached, because
    // the adapter adds it as its header view in initView.
    private val mHeaderView by lazy { LayoutInflater.from(this).inflate(R.layout.header_qu_cmt_reply, recyclerView, false) }

    // Row binder for replies; every lookup into data uses the position of the reply within the
    // list, which excludes the header.
    private val mReplyAdapter by lazy {
        object : BaseSingleItemAdapter<CmtReplyEntity>(R.layout.item_qu_cmt_reply) {

            override fun convert(helper: BaseViewHolder, item: CmtReplyEntity) {
                helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.member_head_portrait)

                // With one header at adapter position 0, replies sit at 1..data.size, so only the
                // last row (adapterPosition == data.size) hides its divider; an empty dev_sdk
                // shows a fixed fallback label, and the device model appears only when it is
                // non-empty and showModel is set.
                helper.setText(R.id.tv_content, formatReplyText(item))
                    .setVisible(R.id.iv_avatar_frame, item.head_portrait_frame.isNotEmpty())
                    .setImageSource(R.id.iv_avatar_frame, item.head_portrait_frame)
                    .setText(R.id.tv_time, item.formatTimeStamp())
                    .setText(R.id.tv_android, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else item.dev_sdk)
                    .setText(R.id.tv_model, if (!TextUtils.isEmpty(item.dev_model) && item.showModel) item.dev_model else "Android")
                    .setVisible(R.id.tv_report, !item.isMine)
                    .setVisible(R.id.iv_delete, item.isMine)
                    .addOnClickListener(R.id.tv_like)
                    .addOnClickListener(R.id.iv_delete)
                    .addOnClickListener(R.id.tv_report)
                    .addOnClickListener(R.id.iv_avatar)
                    .setVisible(R.id.v_divider, helper.adapterPosition != data.size)
                    .setText(R.id.tv_nickname, item.member_nickname)

                // The like count, colour and icon all follow isLike; onLikeReplySuccess flips that
                // flag and rebinds the row.
                with(helper.getView<TextView>(R.id.tv_like)) {
                    text = item.praise_num.toString()
                    setTextColor(ContextCompat.getColor(mActivity, if (item.isLike) R.color.common_blue else R.color.text_color_title))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, if (item.isLike) R.drawable.ic_liked else R.drawable.ic_like_nor), null, null, null)
                }
                // The "mine" badge takes priority; otherwise a reply whose author matches the
                // header comment's author gets the floor-owner badge, which reads
                // mGameQuDetailEntity and so needs showCmtDetail to have run first.
                with(helper.getView<TextView>(R.id.tv_nickname)) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (item.isMine) ContextCompat.getDrawable(mActivity, R.drawable.ic_cmt_mine) else {
                        if (mGameQuDetailEntity.member_id == item.member_id) ContextCompat.getDrawable(mActivity, R.drawable.ic_floor_owner) else null
                    }, null)
                }
            }
        }
    }

    // Set only in showCmtDetail; reading it before then throws
    // UninitializedPropertyAccessException, which the reply rows, formatReplyText and the bottom
    // reply bar would all hit.
    private lateinit var mGameQuDetailEntity: GameQuCmtEntity

    /** 当前全部评论数 */
    private var mCommentCount = 0

    // Current reply order, changed only from the sort popup and reused by pull-to-refresh and
    // load-more.
    private var mSortType = SORT_NEWEST

    /**
     * 回复评论时，是否同步到版内
     */
    private var mSyncToQu = true

    override fun getLayoutId(): Int = R.layout.activity_qu_cmt_reply

    override val replyAdapter: BaseSingleItemAdapter<CmtReplyEntity>
        get() = mReplyAdapter

    // The presenter receives the comment id as text.
    override fun createPresenter() = CmtReplyPresenterImpl(mIntentId.toString())

    override fun loadData() {
        presenter.start()
    }

    // Posted with a delay so that the list has rows to scroll to; position 1 is the first reply,
    // just below the header.
    override fun scrollToTop() {
        if (intent.getIntExtra(EXTRA_SCROLL_POSITION, 0) > 0) {
            recyclerView.postDelayed({ recyclerView.scrollToPosition(1) }, 300)
        }
    }

    override fun reloadData() {
        presenter.start()
    }

    override fun initView() {

        iv_back.setOnClickListener { finish() }

        // Pull-to-refresh reloads the first page in the current sort order; onLoadRepliesComplete
        // stops the spinner.
        refreshView.setOnRefreshListener {
            reloadSorted()
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        // Turning off change animations lets notifyItemPartChanged redraw a liked row in place
        // without the cross-fade.
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        with(mReplyAdapter) {
            addHeaderView(mHeaderView)
            // Next pages are requested with the same sort type as the first page, so the order
            // stays consistent while paging.
            setOnLoadMoreListener({ presenter.getReplyMore(mSortType) }, recyclerView)
            setLoadMoreView(CmtLoadMoreView())
            // Child clicks on the like, delete, report and avatar views registered in convert are
            // routed here by view id.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_like -> {
                        // Replies flagged with hasSensitiveWord are under review and cannot be
                        // liked, deleted or replied to.
                        if (data[position].hasSensitiveWord) {
                            toast("评论审核中")
                            return@setOnItemChildClickListener
                        }
                        ViewUtils.playPressAnimation(view)
                        likeReply(position)
                    }
                    R.id.iv_delete -> onDeleteReply(position)
                    R.id.tv_report -> {
                        GameQuOrCmtReportActivity.start(mActivity, null, null, data[position])
                    }
                    // Opens the profile of the reply's author.
                    R.id.iv_avatar -> this@QuCmtReplyListActivity.openHomePage(data[position].member_id)
                }

            }
            // Tapping a reply opens the input dialog addressed to that reply's author, with the
            // reply passed on as the target.
            setOnItemClickListener { adapter, view, position ->
                if (data[position].hasSensitiveWord) {
                    toast("评论审核中")
                    return@setOnItemClickListener
                }
                data[position].let { entity ->
                    showReplyDialog("回复 ${entity.member_nickname}：", entity)
                }
            }
            recyclerView.adapter = this
        }

        // Bottom bar reply targets the header comment itself, so no reply entity is passed.
        ctl_cmt.setOnClickListener {
            showReplyDialog("回复 ${mGameQuDetailEntity.nickname}：")
        }

    }

    // Presenter callback with the loaded comment: it stores the entity, reveals the bottom bar and
    // more button, and fills every header view; it must run before any reply row binds, since the
    // rows read mGameQuDetailEntity.
    override fun showCmtDetail(cmtEntity: GameQuCmtEntity) =
        with(cmtEntity) {
            ctl_cmt.visibility = View.VISIBLE
            // Stored first so that every click handler wired below and all later row binds can
            // read it.
            mGameQuDetailEntity = this
            //是否显示到详情
            if (intent.getBooleanExtra(EXTRA_SHOW_TO_QU, false)) {
                //显示到详情
                tv_to_qu_detail.visibility = View.VISIBLE
                tv_to_qu_detail.setOnClickListener {
                    GameQuDetailActivity.start(mActivity, moment_id)
                }
            }
            iv_more.visibility = View.VISIBLE
            iv_more.setOnClickListener {
                showMoreDialog(this)
            }
            tv_reply_floor.text = "回复 ${nickname}："
            if (head_portrait_frame.isNotEmpty()) {
                mHeaderView.iv_avatar_frame.setVisible()
                mHeaderView.iv_avatar_frame.loadImage(head_portrait_frame)
            } else {
                mHeaderView.iv_avatar_frame.setInvisible()
            }

            mHeaderView.iv_avatar.loadDefaultAvatar(head_portrait)
            mHeaderView.iv_avatar.setOnClickListener {
                this@QuCmtReplyListActivity.openHomePage(cmtEntity.member_id)
            }

            mHeaderView.tv_nickname.text = cmtEntity.nickname
            mHeaderView.tv_time.text = cmtEntity.formatTimeStamp()
            mHeaderView.tv_android.text = if (TextUtils.isEmpty(cmtEntity.dev_sdk)) "未知" else cmtEntity.dev_sdk
            mHeaderView.tv_model.text = if (!TextUtils.isEmpty(cmtEntity.dev_model) && cmtEntity.getShowModel()) cmtEntity.dev_model else "Android"

            renderContent(cmtEntity)

            // Unlike reply rows, the header shows only the "mine" badge and never the floor-owner
            // one.
            mHeaderView.tv_nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (cmtEntity.isMine) ContextCompat.getDrawable(mActivity, R.drawable.ic_cmt_mine) else null, null)

            updateLikeView(cmtEntity)

            // The current isLike is sent so the presenter knows which way to toggle; the header
            // redraws only in onLikeQuCmtSuccess.
            mHeaderView.tv_like.setOnClickListener {
                ViewUtils.playPressAnimation(it)
                presenter.likeQuCmt(cmtEntity.comment_id, cmtEntity.isLike)
            }
            mHeaderView.tv_sort.setOnClickListener {
                showSortPopup()
            }
        }

    override fun showCmtUnavailable() {
        dismissLoadingDialog()
        // Only registers how the empty state is filled in when it inflates; switching the state
        // itself happens elsewhere.
        stateView.setOnInflateListener { viewId, view ->
            // 空页面
            if (viewId == MultiStateView.STATE_EMPTY) {
                view.findViewById<TextView>(R.id.tv_empty).text = "内容不存在或已删除"
            }
        }
    }

    // Despite its name, this is where mCommentCount and the header's total get set;
    // onDeleteReplySuccess counts down from this value.
    override fun showReplyError(commentCount: Int) {
        mCommentCount = commentCount
        mHeaderView.tv_all_reply.text = "全部评论($commentCount)"
    }

    override fun onLoadRepliesComplete() {
        refreshView.isRefreshing = false
    }

    // Clearing with setNewData(null) empties the list while the header stays on screen showing the
    // empty-replies text.
    override fun showEmptyReplies() {
        with(mReplyAdapter) {
            mHeaderView.tv_state_cmt.visibility = View.VISIBLE
            setNewData(null)
        }
    }

    override fun onLoadRepliesSuccess() {
        mHeaderView.tv_state_cmt.visibility = View.GONE
    }

    /**
     * 添加回复成功
     */
    override fun onAddReplySuccess(content: String, replyEntity: CmtReplyEntity?, syncToQu: Boolean, addToList: Boolean) {
        // Builds a local CmtReplyEntity from the signed-in user and this device instead of waiting
        // for a server copy, then either shows it at the top or reloads the list.
        with(mReplyAdapter) {
            showToast("评论成功，请稍后查看哦~")
            mHeaderView.tv_state_cmt.visibility = View.GONE
            val user_id = UserManager.instance.user.id
            // Timestamp in whole seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
            val replyTime = System.currentTimeMillis() / 1000
            val model = DeviceInfo.model
            val os = DeviceInfo.releaseVersion
            val nickname = UserManager.instance.user.nickname
            // With no target reply, the reply is to the header comment itself and the target
            // member id falls back to "0" with an empty nickname.
            val reply_member_id = replyEntity?.member_id ?: "0"
            val reply_member_nickname = replyEntity?.member_nickname ?: ""
            // The sync choice is stored as 1 or 0, and the owning comment id comes from the
            // Intent.
            val entity = CmtReplyEntity("", user_id, "", reply_member_id, content, os, model, 0, "", nickname, 0, 0, if (syncToQu) 1 else 0, 0, replyTime, reply_member_nickname, "", mIntentId.toString(), addToList)
            // If the list was empty, the content view is restored before the first row is added.
            if (mReplyAdapter.data.isEmpty()) {
                showContentView()
            }
            // When addToList is false, the reply is not inserted and the whole list is fetched
            // again in the current order.
            if (addToList) addData(0, entity) else reloadSorted()
            // Broadcasts the new reply so other screens can update their copies.
            EventBusUtils.postEvent(Event(Event.CMT_REPLY_EVENT, entity))
        }
    }

    /**
     * 回复评论
     * @param replyHint String
     * @param entity CmtReplyEntity?
     */
    private fun showReplyDialog(replyHint: String, entity: CmtReplyEntity? = null) {

        // Returns without opening anything when isUserLogin() is false.
        if (!isUserLogin()) return

        // Each new dialog starts with syncing on; the dialog's switch changes it afterwards.
        mSyncToQu = true
        if (UserManager.instance.user.mobile.isNotEmpty()) {
            val cmt = replyHint

            CustomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_cmt_reply)
                .withWidthRatio(1f)
                .withThemeResId(R.style.dialog_cmt_reply)
                .withInflateListener(ReplyInputDialogListener(cmt, this, entity))
                .withGravity(Gravity.BOTTOM)
                .show()
        } else {
            //未绑定手机
            BindMobileActivity.start(mActivity, false)
            showToast("发表评论需要先绑定手机哦~")
        }
    }

    // Flips the local like state and count through setLikeReverse, then partially rebinds only
    // that row.
    override fun onLikeReplySuccess(position: Int) {
        mReplyAdapter.data[position].setLikeReverse()
        mReplyAdapter.notifyItemPartChanged(position)
    }

    override fun onLikeQuCmtSuccess() {
        // Same toggle for the header comment, redrawn through updateLikeView.
        mGameQuDetailEntity.setLikeReverse()
        updateLikeView(mGameQuDetailEntity)
    }

    override fun onDeleteQuCmtSuccess() {
        showToast("删除成功！")
        // Tells other screens which comment was removed before this screen closes.
        EventBusUtils.postEvent(Event(Event.QU_CMT_DELETE, mIntentId))
        finish()
    }

    override fun onDeleteReplySuccess(position: Int) {
        // The decrement is applied before the text is built, so a total of 5 shows 4 after one
        // delete.
        mReplyAdapter.remove(position)
        if (mReplyAdapter.data.isEmpty()) {
            showEmptyReplies()
        }
        mHeaderView.tv_all_reply.text = "全部评论(${--mCommentCount})"
    }

    /**
     * 回复自己或楼主时在昵称后加图标
     */
    private fun formatReplyText(entity: CmtReplyEntity): SpannableStringBuilder =
        if (entity.isReply) {
            // Replies to another reply get a "reply to" prefix, the target nickname in blue and a
            // badge when the target is the current user or the header comment's author; plain
            // replies show just their content.
            if (entity.replyIsMine) {
                SpanUtils.getBuilder("回复 ").append(entity.reply_member_nickname)
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
                    .append(" ").append(" ").drawableRes(R.drawable.ic_cmt_mine).append(" ：")
                    .append(entity.content).create()
            } else if (entity.replyIsOwner(mGameQuDetailEntity.member_id)) {
                SpanUtils.getBuilder("回复").append(entity.reply_member_nickname)
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
                    .append(" ").append(" ").drawableRes(R.drawable.ic_floor_owner)
                    .append(" ：").append(entity.content).create()
            } else {
                SpanUtils.getBuilder("回复").append(entity.reply_member_nickname)
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
                    .append("：").append(entity.content).create()
            }
        } else {
            SpanUtils.getBuilder(entity.content).create()
        }

    // Placeholders are 1-based: with media_list ["a.png"], "[[img_1]]" becomes a full-width img
    // tag for a.png, and "[[link_1]]" becomes an anchor using the first link's url and name.
    private fun buildContentHtml(entity: GameQuCmtEntity): String {
        var html = entity.content
        entity.media_list?.forEachIndexed { index, s ->
            html = html.replace("[[img_${index + 1}]]", "<img style=\"width:100%\" src=\"$s\"/>")
        }
        entity.link_list?.forEachIndexed { index, linkEntity ->
            html = html.replace("[[link_${index + 1}]]", "<a href=\"${linkEntity.url}\">${linkEntity.name}</a>")
        }
        return html
    }

    // Turns the comment HTML into a single block of lines so the TextView shows no extra paragraph
    // spacing at the top or bottom.
    private fun renderContent(cmtEntity: GameQuCmtEntity) {
        var content = buildContentHtml(cmtEntity)

        //去掉首尾P标签
        if (content.endsWith("</p>")) {
            // Worked trace: "<p>a</p><p>b</p>" loses its last "</p>", then its first "<p>",
            // leaving "a</p><p>b", which the replace below turns into "a<br/>b".
            content = content.substring(0, content.length - 4)
        }
        if (content.startsWith("<p>")) {
            content = content.substring(3, content.length)
        }

        content = content.replace("<p>", "<br/>").replace("</p>", "")

        LogUtils.info(LOG_TAG, content)

        // Bound to this Activity so that RichText.clear in onDestroy can release its images.
        RichText.from(content)
            .size(Int.MAX_VALUE, Int.MIN_VALUE)
            .showBorder(false)
            .autoFix(false)
            .scaleType(ImageHolder.ScaleType.fit_xy)
            .fix(object : SimpleImageFixCallback() {
                // Images narrower than half the screen keep their own width; wider ones get a
                // height scaled to the screen width minus 28dp, and the two 0.1 factors cancel.
                override fun onImageReady(holder: ImageHolder, width: Int, height: Int) {
                    LogUtils.info("onImageReady", "width:$width  height:$height")
                    if (width < DensityUtils.getScreenWidth(mActivity) / 2) {
                        holder.setWidth(width)
                    } else {
                        // Example: on a 1080 px wide screen where 28dp is 84 px, an 800 by 400
                        // image gets a height of 400 × 996 / 800 = 498.
                        holder.setHeight((height * ((DensityUtils.getScreenWidth(mActivity) - dp2pxWithoutContext(28f)) * 0.1 / (width * 0.1))).toInt())
                    }
                }
            })
            .imageClick { imageUrls, position ->
                with(ArrayList<ImageViewInfo>()) {
                    // The preview list is rebuilt from media_list rather than the parsed URLs, and
                    // it opens at the clicked index.
                    cmtEntity.media_list?.forEach {
                        this.add(ImageViewInfo(it))
                    }
                    PreviewHelper.start(mActivity, this, position, false)
                }
            }
            .urlClick {
                // Links open in the in-app WebView, and returning true marks the click as handled.
                WebViewActivity.start(mActivity, url = it)
                true
            }
            .bind(this)
            .into(mHeaderView.tv_content)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what RichText holds for this Activity, matching the bind(this) in
        // renderContent.
        RichText.clear(this)
    }

    private fun showSortPopup() {
        // The arrow turns 180 degrees while the popup is open and turns back in the dismiss
        // listener.
        ViewAnimator.animate(iv_sort)
            .rotation(180f)
            .duration(200)
            .start()

        CommonPopup.builder(mActivity)
            .setView(R.layout.popu_qu_cmt_sort)
            .setViewInflateListener { popup, view ->
                view.findViewById<TextView>(R.id.tv_1).text = "最新"
                // Each option closes the popup, stores the new sort type, updates the header label
                // and reloads from the first page.
                view.findViewById<TextView>(R.id.tv_1).setOnClickListener {
                    popup.dismiss()
                    mSortType = SORT_NEWEST
                    mHeaderView.findViewById<TextView>(R.id.tv_sort).text = "最新"
                    reloadSorted()
                }
                view.findViewById<TextView>(R.id.tv_2).text = "最早"
                view.findViewById<TextView>(R.id.tv_2).setOnClickListener {
                    popup.dismiss()
                    mSortType = SORT_OLDEST
                    mHeaderView.findViewById<TextView>(R.id.tv_sort).text = "最早"
                    reloadSorted()
                }
            }
            .setOnDismissListener {
                // Animates from 180 back to 0 so the arrow returns to rest however the popup was
                // closed.
                ViewAnimator.animate(iv_sort)
                    .rotation(180f, 0f)
                    .duration(200)
                    .start()
            }
            .create()
            .showAsDropDown(mHeaderView.findViewById<TextView>(R.id.tv_sort), -DensityUtils.dp2px(mActivity, 40f), DensityUtils.dp2px(mActivity, 0f))
    }

    // Full reload of the first page in the current order, shared by refresh, sort changes and
    // replies not added locally.
    private fun reloadSorted() = presenter.getReplyList(mSortType)

    private fun likeReply(position: Int) {
        // Passes the reply id and its current like state; the row changes only when
        // onLikeReplySuccess comes back with the same position.
        presenter.likeCmtReply(position, mReplyAdapter.data[position].reply_id, mReplyAdapter.data[position].isLike)
    }

    private fun onDeleteReply(position: Int) {
        if (mReplyAdapter.data[position].hasSensitiveWord) {
            toast("评论审核中")
            return
        }

        // The position is captured when the dialog opens and is passed to the presenter, which
        // reports it back to onDeleteReplySuccess.
        ConfirmDialog.factory.create(this)
            .setMessage("确认删除评论？")
            .setCancelable(false)
            .setOnOkClick { presenter.deleteReply(position, mReplyAdapter.data[position].reply_id) }
            .show()
    }

    // Deleting the header comment ends in onDeleteQuCmtSuccess, which closes this screen.
    private fun showDeleteCmtDialog() {
        ConfirmDialog.factory.create(this)
            .setMessage("确认删除该回答？")
            .setCancelable(false)
            .setOnOkClick { presenter.deleteQuCmt() }
            .show()
    }

    private fun showMoreDialog(cmtEntity: GameQuCmtEntity) {
        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_cmt_reply_more)
            .withWidthRatio(1f)
            .withThemeResId(R.style.dialog_in_bottom)
            .withInflateListener(object : CustomDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {
                    // The author of the header comment sees delete only; everyone else sees report
                    // only.
                    if (mGameQuDetailEntity.isMine) {
                        view.findViewById<TextView>(R.id.tv_report).visibility = View.GONE
                        view.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                    } else {
                        view.findViewById<TextView>(R.id.tv_report).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
                    }
                    view.findViewById<TextView>(R.id.tv_report).setOnClickListener {
                        dialog.dismiss()
                        GameQuOrCmtReportActivity.start(mActivity, null, cmtEntity)
                    }
                    view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                        dialog.dismiss()
                        showDeleteCmtDialog()
                    }
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
                }
            })
            .withGravity(Gravity.BOTTOM)
            .show()
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    private fun updateLikeView(entity: GameQuCmtEntity) {
        mHeaderView.findViewById<TextView>(R.id.tv_like).text = entity.praise_num.toString()
        mHeaderView.findViewById<TextView>(R.id.tv_like).setTextColor(ContextCompat.getColor(mActivity, if (entity.isLike) R.color.common_blue else R.color.text_color_title))
        mHeaderView.findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, if (entity.isLike) R.drawable.ic_liked else R.drawable.ic_like_nor), null, null, null)
    }

    // Inflate listener for the reply input dialog; it writes the sync choice back into the
    // Activity and sends the reply through the Activity's presenter.
    internal class ReplyInputDialogListener(private val hint: String, private val activity: QuCmtReplyListActivity, private val entity: CmtReplyEntity?) : CustomDialog.OnInflateListener {

        override fun inflate(dialog: DialogInterface, view: View) {
            view.findViewById<TextView>(R.id.tv_reply_model).text = Build.MODEL
            // Tapping the device model label toggles the sync switch, which in turn updates
            // mSyncToQu through the listener below.
            view.findViewById<TextView>(R.id.tv_reply_model).setOnClickListener {
                view.findViewById<SwitchButton>(R.id.switch_btn).isChecked = !view.findViewById<SwitchButton>(R.id.switch_btn).isChecked
            }
            val inputView = view.findViewById<EditText>(R.id.et_content)
            inputView.hint = hint
            inputView.isFocusable = true
            inputView.isFocusableInTouchMode = true
            inputView.requestFocus()
            // Posted so that the soft keyboard is requested once the input view is laid out and
            // focused.
            inputView.post { KeyboardUtils.showSoftInput(activity.mActivity, view.findViewById<REditText>(R.id.et_content)) }
            view.findViewById<SwitchButton>(R.id.switch_btn).setOnCheckedChangeListener { _, isChecked ->
                activity.mSyncToQu = isChecked
            }
            view.findViewById<RTextView>(R.id.tv_reply).setOnClickListener {
                val content = view.findViewById<REditText>(R.id.et_content).text.toString().trim()
                // Content is trimmed first, so input made only of spaces counts as empty.
                if (content.isEmpty()) {
                    showToast("请输入评论内容~")
                    return@setOnClickListener
                }

                // Any text containing "http" is rejected before sending, and the dialog stays open
                // for editing.
                if (content.contains("http")) {
                    showToast("含有禁止发布的链接，请修改后发布")
                    return@setOnClickListener
                }

                // The dialog closes before the request; entity is null when replying to the header
                // comment and a reply otherwise.
                dialog.dismiss()
                activity.presenter.addCmtReply(content, entity, activity.mSyncToQu)
            }
        }
    }
}
