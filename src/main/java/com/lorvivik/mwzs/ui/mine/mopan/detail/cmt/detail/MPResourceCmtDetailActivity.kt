/*
 * Shows one resource comment as a list header above its paged replies, together with likes, delete
 * or report actions, and reply drafts. The presenter is built with the comment id and newest-first
 * sort, and presenter.start loads both the comment and the replies. Results come back through
 * showCmtDetail, the list callbacks and showTotal. mCmtEntity is set only in showCmtDetail, and
 * the reply bar that reads it stays hidden until then. Reply text is kept for each target in
 * drafts and is removed only after a send succeeds.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.kyleduo.switchbutton.SwitchButton
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.databinding.HeaderResourceCmtDetailBinding
import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.CmtLoadMoreView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DeviceInfo
import kotlinx.android.synthetic.main.activity_game_cmt_detail.*

/**
 * 资源评论详情: one comment on a shared resource with the resource it belongs to, and under it the
 * replies, newest first, a page at a time. Replies are written to the comment or to one reply;
 * a reply the server flags for review shows once it has been approved.
 */
class MPResourceCmtDetailActivity : BaseMVPActivity<CmtDetailContract.CmtDetailPresenter>(),
    CmtDetailContract.CmtDetailView {

    companion object {
        private const val KEY_CMT_ID = "key_cmt_id"
        private const val KEY_RESOURCE_MEMBER_ID = "key_resource_member_id"
        private const val KEY_SCROLL_POSITION = "key_scroll_position"
        private const val KEY_SHOW_INPUT = "key_show_input"

        /**
         * Replies newest first.
         */
        private const val SORT_LATEST = "0"

        /**
         * @param id the comment
         * @param mpResourceMemeberId the member who shared the resource; replies of that member
         * carry the uploader badge
         * @param scrollPosition above 0 scrolls past the comment to the replies once it is shown
         * @param showInput opens the reply box once the comment is shown
         */
        fun start(
            context: Context,
            id: String,
            mpResourceMemeberId: String = "",
            scrollPosition: Int = 0,
            showInput: Boolean = false
        ) {
            context.startActivity(
                Intent(context, MPResourceCmtDetailActivity::class.java)
                    .putExtra(KEY_CMT_ID, id)
                    .putExtra(KEY_RESOURCE_MEMBER_ID, mpResourceMemeberId)
                    .putExtra(KEY_SCROLL_POSITION, scrollPosition)
                    .putExtra(KEY_SHOW_INPUT, showInput)
            )
        }

        /**
         * Opens the comment without scrolling and without the reply box.
         */
        fun launch(context: Context, id: String, mpResourceMemeberId: String = "") =
            start(context, id, mpResourceMemeberId)
    }

    // The id is an empty string when the extra is missing.
    private val cmtId: String by lazy { intent.getStringExtra(KEY_CMT_ID).orEmpty() }

    private val resourceMemberId: String by lazy { intent.getStringExtra(KEY_RESOURCE_MEMBER_ID).orEmpty() }

    // Set only by showCmtDetail, so each member that reads it depends on the comment having
    // arrived.
    private lateinit var mCmtEntity: ResourceCmtEntity

    private val header: HeaderResourceCmtDetailBinding by lazy {
        HeaderResourceCmtDetailBinding.inflate(layoutInflater)
    }

    private val replyAdapter: MPCmtReplyAdapter by lazy { MPCmtReplyAdapter(resourceMemberId) }

    override val adapter: MPCmtReplyAdapter
        get() = replyAdapter

    /**
     * Unsent reply text per target: the reply's id, or "cmt" for the comment itself.
     */
    private val drafts = HashMap<String, String>()

    /**
     * Whether replies show this device's model; kept from one reply box to the next.
     */
    private var showDeviceModel = true

    // Every list request below passes the same SORT_LATEST, so each page of replies uses the same
    // order.
    override fun createPresenter(): CmtDetailContract.CmtDetailPresenter =
        ResourceCmtDetailPresenter(cmtId, SORT_LATEST)

    override fun getLayoutId(): Int = R.layout.activity_game_cmt_detail

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        iv_more.visibility = View.GONE
        ctl_cmt.visibility = View.GONE
        // Pull-to-refresh reloads only the first page of replies, not the comment header.
        refreshView.setOnRefreshListener { presenter.getCmtList3(cmtId, SORT_LATEST) }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = replyAdapter.apply {
            // The header counts as an adapter position, so position-based notifies must add
            // headerLayoutCount.
            addHeaderView(header.root)
            setOnLoadMoreListener({ presenter.getCmtMoreList(cmtId, SORT_LATEST) }, recyclerView)
            // This position is already an index into data, so it excludes the header.
            setOnItemClickListener { _, _, position ->
                val reply = data[position]
                showReplyDialog("回复 ${reply.member_nickname}：", reply)
            }
            setOnItemChildClickListener { _, view, position ->
                val reply = data[position]
                when (view.id) {
                    R.id.iv_avatar -> openHomePage(reply.member_id)
                    // Login is required. The current like state is passed so the presenter can
                    // choose between like and unlike.
                    R.id.tv_like -> if (checkLoginOrRedirect()) {
                        presenter.likeCmtReply(position, reply.reply_id, reply.isLike)
                    }
                    // The same button deletes the user's own reply and reports anyone else's.
                    R.id.tv_solve -> if (reply.isMine) {
                        confirmDeleteReply(position, reply)
                    } else {
                        GameQuOrCmtReportActivity.start(this@MPResourceCmtDetailActivity, resourceCmtReplyEntity = reply)
                    }
                }
            }
        }
        ctl_cmt.setOnClickListener { showReplyDialog("回复 ${mCmtEntity.nickname}：") }
        tv_like.setOnClickListener {
            if (checkLoginOrRedirect()) presenter.likeCmt3(mCmtEntity.comment_id, mCmtEntity.isLike())
        }
    }

    override fun initData() {
        // The loading state is shown only on the first load. loadData restarts without it.
        showLoadingState()
        presenter.start()
    }

    override fun loadData() {
        presenter.start()
    }

    override fun showCmtDetail(cmt: ResourceCmtEntity) {
        mCmtEntity = cmt
        // The reply bar appears only now, because its click reads mCmtEntity.
        ctl_cmt.visibility = View.VISIBLE
        tv_reply_floor.text = "回复 ${cmt.nickname}："
        with(header) {
            userAvatar.loadDefaultAvatar(cmt.head_portrait)
            userAvatar.setOnClickListener { openHomePage(cmt.member_id) }
            // INVISIBLE keeps the frame icon's space when there is no frame.
            vipIcon.visibility = if (cmt.head_portrait_frame.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            if (cmt.head_portrait_frame.isNotEmpty()) vipIcon.loadImage(cmt.head_portrait_frame)
            levelIcon.visibility = if (cmt.isProfession()) View.VISIBLE else View.GONE
            nicknameText.text = cmt.nickname
            timeText.text = cmt.formatTimeStamp()
            // The model is shown only if the comment has one and its author chose to show it.
            // Otherwise the text falls back to "Android".
            extraText.text = if (cmt.dev_model.isNotEmpty() && cmt.showModel) cmt.dev_model else "Android"
            contentText.text = Html.fromHtml(cmt.content)
            // The label shows only while the comment is under review.
            statusText.visibility = if (cmt.isCheck()) View.VISIBLE else View.GONE
            statusText.text = "审核中"
            deleteText.text = if (cmt.isMine()) "删除" else "举报"
            // The own-comment check is read at click time; the comment is deleted if it is the
            // user's own, and reported otherwise.
            deleteText.setOnClickListener {
                if (cmt.isMine()) confirmDeleteCmt(cmt) else GameQuOrCmtReportActivity.start(this@MPResourceCmtDetailActivity, resourceCmtEntity = cmt)
            }
            val resource = cmt.resource_info
            coverImage.loadImage(resource.thumb)
            titleText.text = resource.title
            authorText.text = resource.member_nickname
            downloadButton.setGameDownloadEntity(resource)
            coverImage.setOnClickListener { MPResourceDetailActivity.start(this@MPResourceCmtDetailActivity, resource.rid) }
            titleText.setOnClickListener { MPResourceDetailActivity.start(this@MPResourceCmtDetailActivity, resource.rid) }
        }
        showReplyCount()
        updateLikeView()
        // Any positive value scrolls by the header's height, so the replies move to the top of the
        // list.
        if (intent.getIntExtra(KEY_SCROLL_POSITION, 0) > 0) {
            // After the header has been laid out, so its height is known.
            recyclerView.post { recyclerView.smoothScrollBy(0, header.root.height) }
        }
        if (intent.getBooleanExtra(KEY_SHOW_INPUT, false)) {
            // Once only, not again after a reload of the comment.
            intent.removeExtra(KEY_SHOW_INPUT)
            showReplyDialog("回复 ${cmt.nickname}：")
        }
    }

    override fun showErrorMsg(msg: String) {
        // The comment cannot be shown, so the page shows its empty state.
        msg.showToast()
        showEmptyState()
    }

    override fun showSensitiveResult(content: String, reply: ResourceCmtReplyEntity?, isPostAfterTip: Boolean, hasSensitiveWord: Boolean) {
        // The key matches the one showReplyDialog used, so only the sent draft is cleared.
        drafts.remove(reply?.reply_id ?: DRAFT_OF_CMT)
        (if (hasSensitiveWord) "回复成功，审核通过后即可查看" else "回复成功").showToast()
        // The count goes up locally, and then the first page is reloaded so the new reply shows at
        // the top.
        mCmtEntity.addReplyNum()
        showReplyCount()
        presenter.getCmtList3(cmtId, SORT_LATEST)
    }

    override fun onLikeCmtSuccess() {
        // The like flips locally only after the server confirms it, and the toast reads the new
        // state.
        mCmtEntity.setLikeReverse()
        (if (mCmtEntity.isLike()) "点赞成功" else "取消点赞").showToast()
        updateLikeView()
    }

    override fun onLikeReplySuccess(position: Int) {
        val reply = replyAdapter.data[position]
        reply.setLikeReverse()
        (if (reply.isLike) "点赞成功" else "取消点赞").showToast()
        // The data index is turned into an adapter position: with one header, data index 2 is
        // position 3.
        replyAdapter.notifyItemChanged(position + replyAdapter.headerLayoutCount)
    }

    override fun onLoadSuccess() {
        header.floorText.visibility = View.GONE
    }

    override fun onLoadEmpty() {
        header.floorText.visibility = View.VISIBLE
        header.floorText.text = "暂无回复，写回复"
        // When there are no replies yet, tapping the text opens a reply to the comment.
        header.floorText.setOnClickListener { showReplyDialog("回复 ${mCmtEntity.nickname}：") }
    }

    override fun hideRefresh() {
        refreshView.isRefreshing = false
    }

    /**
     * Comes with the first page: from then on the list ends in the footer that says there are no
     * more replies.
     */
    override fun showNoMoreData() {
        // The footer is swapped for the reply-list layout, which also shows the list's end.
        replyAdapter.setLoadMoreView(CmtLoadMoreView())
    }

    override fun showTotal(total: Int) {
        // The total can arrive before the comment; without this check, reading the lateinit field
        // would throw.
        if (!::mCmtEntity.isInitialized) return
        mCmtEntity.reply_num = total
        showReplyCount()
    }

    override fun showLoadError() {
        header.floorText.visibility = View.VISIBLE
        header.floorText.text = "加载失败，点击重新加载"
        // Each tap shows the loading text and then requests the first page again.
        header.floorText.setOnClickListener {
            header.floorText.text = "加载中，请稍后..."
            presenter.getCmtList3(cmtId, SORT_LATEST)
        }
    }

    private fun showReplyCount() {
        header.replyCountText.text = "全部回复(${mCmtEntity.reply_num})"
    }

    private fun updateLikeView() {
        val count = mCmtEntity.praise_num
        // For example, 0 or below shows "赞", 5 shows "5", and 150 shows "99+".
        val text = if (count > 99) "99+" else if (count <= 0) "赞" else count.toString()
        tv_like.text = text
        tv_like.isSelected = mCmtEntity.isLike()
        header.likeCountText.text = text
    }

    private fun showReplyDialog(hint: String, reply: ResourceCmtReplyEntity? = null) {
        // A signed-out user is redirected and no dialog opens.
        if (!checkLoginOrRedirect()) return
        val draftKey = reply?.reply_id ?: DRAFT_OF_CMT
        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_cmt_reply)
            .withWidthRatio(1f)
            .withThemeResId(R.style.dialog_cmt_reply)
            .withGravity(Gravity.BOTTOM)
            .withInflateListener { dialog: DialogInterface, view: View ->
                val input = view.findViewById<TextView>(R.id.et_content)
                input.hint = hint
                // Restores unsent text for this target, or starts empty.
                input.text = drafts[draftKey].orEmpty()
                input.requestFocus()
                val switch = view.findViewById<SwitchButton>(R.id.switch_btn)
                // The switch starts at the last choice, and each change is stored for the next
                // dialog.
                switch.isChecked = showDeviceModel
                switch.setOnCheckedChangeListener { _, isChecked -> showDeviceModel = isChecked }
                view.findViewById<TextView>(R.id.tv_reply_model).apply {
                    text = DeviceInfo.model
                    // Tapping the model label flips the switch, which then updates showDeviceModel
                    // through its listener.
                    setOnClickListener { switch.isChecked = !switch.isChecked }
                }
                view.findViewById<TextView>(R.id.tv_reply).setOnClickListener {
                    // Checks and sending use the trimmed text, but the draft keeps the exact
                    // input. It is saved before validation, so rejected text is kept too.
                    val content = input.text.toString().trim()
                    drafts[draftKey] = input.text.toString()
                    when {
                        content.isEmpty() -> "请输入回复内容".showToast()
                        // Any occurrence of "http" blocks sending.
                        content.contains("http") -> "含有禁止发布的链接，请修改后发布".showToast()
                        else -> {
                            // The dialog closes before the request. The draft stays until
                            // showSensitiveResult clears it.
                            dialog.dismiss()
                            presenter.sendReply(content, reply, showDeviceModel)
                        }
                    }
                }
            }
            .show()
    }

    private fun confirmDeleteCmt(cmt: ResourceCmtEntity) {
        ConfirmDialog.newBuilder(this).withMessage("确认删除该评论？").withOkClickListener {
            launch<Any> {
                onSuccessNoData {
                    "删除成功！".showToast()
                    // Once the comment is deleted, the page has nothing left to show, so it
                    // closes.
                    finish()
                }
                request { ApiManager.getInstance().searchService.deleteComment(cmt.comment_id) }
            }
        }.show()
    }

    private fun confirmDeleteReply(position: Int, reply: ResourceCmtReplyEntity) {
        ConfirmDialog.newBuilder(this).withMessage("确认删除该回复？").withOkClickListener {
            launch<Any> {
                onSuccessNoData {
                    "删除成功！".showToast()
                    // position is a data index, as the adapter's remove expects.
                    replyAdapter.remove(position)
                    // The count never drops below zero: a count of 0 stays 0.
                    mCmtEntity.reply_num = (mCmtEntity.reply_num - 1).coerceAtLeast(0)
                    showReplyCount()
                }
                request { ApiManager.getInstance().searchService.deleteReply(reply.reply_id) }
            }
        }.show()
    }
}

/**
 * Draft key of a reply to the comment itself.
 */
private const val DRAFT_OF_CMT = "cmt"
