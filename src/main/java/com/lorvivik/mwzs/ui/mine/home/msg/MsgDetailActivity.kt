/*
 * Shows one message-board post with its replies, and lets a logged-in user reply to it, report it,
 * sort its replies and delete or hide the post or a reply. The intent carries the post id, an
 * optional board-owner id, a scroll flag and an auto-reply flag. The presenter is built from
 * these, loads the data and calls back into the view methods here. Those methods fill a
 * RecyclerView header with the post and an adapter with the replies. Every refresh goes to the
 * presenter's loadReplies with the current sortType, so a sort change, a login or a posted reply
 * all refetch the data. Delete and hide requests post an event and close the page when they
 * succeed.
 */
package com.lorvivik.mwzs.ui.mine.home.msg

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.viewanimator.ViewAnimator
import com.kyleduo.switchbutton.SwitchButton
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.ImageLoader.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.*
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible as visibleOrInvisible
import com.lorvivik.mwzs.ext.dp2pxWithoutContext as dpToPx
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.CmtLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity
import com.lorvivik.mwzs.ui.mine.home.adapter.MsgDetailReplyAdapter
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.SpanUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Acts as the MVP view for ReplyContracts: initView wires the widgets, loadData starts the
 * presenter, and the presenter answers through showTopicPost, showReplyCount, showEmpty,
 * showLoadError and the other overrides below.
 */
class MsgDetailActivity : BaseMVPActivity<ReplyContracts.ReplyPresenter>(), ReplyContracts.ReplyView {

    companion object COMPANION {
        private const val TAG = "MsgDetailActivity"
        private const val EXTRA_MSG_ID = ""
        private const val EXTRA_REPLY_MEMBER_ID = "reply_member_id"
        private const val EXTRA_SHOW_REPLY_DIALOG = "show_reply_dialog"
        private const val EXTRA_SCROLL_POSITION = "scroll_position"

        private const val EMPTY_DEFAULT = ""
        private const val SORT_TYPE_OLDEST = "1"
        const val SORT_TYPE_NEWEST = "1"
        const val SORT_TYPE_HOT = "2"

        /**
         * 启动留言详情页。
         * @param activityMsgId 留言ID
         * @param scrollPosition 大于 0 时加载完成后滚动到回复列表
         * @param showReplyDialog 是否自动弹出回复对话框
         * @param clearTop 为 true 时添加 FLAG_ACTIVITY_NEW_TASK
         */
        fun startActivity(
            context: Context,
            activityMsgId: String,
            scrollPosition: Int = 0,
            showReplyDialog: Boolean = false,
            clearTop: Boolean = false,
            msgBoardUserId: String = ""
        ) {
            // Each argument goes into the intent under the constant keys above, and onCreate-time
            // code reads them back through the lazy properties and getBooleanExtra/getIntExtra.
            val intent = Intent(context, MsgDetailActivity::class.java).apply {
                putExtra(EXTRA_MSG_ID, activityMsgId)
                putExtra(EXTRA_SHOW_REPLY_DIALOG, showReplyDialog)
                putExtra(EXTRA_SCROLL_POSITION, scrollPosition)
                putExtra(EXTRA_REPLY_MEMBER_ID, msgBoardUserId)
                // clearTop only adds FLAG_ACTIVITY_NEW_TASK, which Android needs when the caller
                // is not an Activity context, such as a push handler.
                if (clearTop) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        /**
         * From a push: translucent starts the page in a task of its own, as clearTop does.
         */
        fun startActivity(context: Context, id: String, translucent: Boolean) =
            startActivity(context, id, clearTop = translucent)
    }

    /**
     * 可选： 用户ID
     */
    private val replyMemberId: String? by lazy {
        // This is null when the caller left the extra out. Because the presenter gets it through
        // toString, a null value reaches the presenter as the text "null".
        intent.getStringExtra(EXTRA_REPLY_MEMBER_ID)
    }

    /**
     * 留言ID
     */
    private val msgId: String? by lazy { intent.getStringExtra(EXTRA_MSG_ID) }

    /**
     * 留言实体类
     */
    private lateinit var mMsgEntity: TopicPostCmtEntity

    /**
     * 排序类型："0" 或 "1"
     */
    private var sortType = "0"

    /**
     * 评论列表头View
     */
    private val headerView by lazy {
        // Inflated against the RecyclerView with attachToRoot false, so it gets RecyclerView
        // layout params but is only attached when the adapter adds it as a header. It is first
        // touched in initView.
        LayoutInflater.from(this).inflate(
            R.layout.header_msg_board_detail,
            findViewById<RecyclerView>(R.id.recyclerView),
            false
        )
    }

    /**
     * 评论回复适配器
     */
    private val replyAdapter by lazy { MsgDetailReplyAdapter() }

    /**
     * Exposes the same lazily created adapter instance to the base class, so both sides work on
     * one list.
     */
    override val adapter: MsgDetailReplyAdapter get() = replyAdapter

    /**
     * 创建presenter
     */
    override fun createPresenter(): MsgReplyPresenter = MsgReplyPresenter(msgId.toString(), replyMemberId.toString(), sortType)

    /**
     * 回复是否可用
     */
    private val replyEnabled: Boolean = true

    /**
     * 回复对话框中开关按钮的选中状态，随回复一起提交
     */
    private var showDeviceModel: Boolean = true

    /**
     * Hands the base class the state view it toggles between loading, empty and error states.
     */
    override fun getStateView(): SimpleMultiStateView? = findViewById(R.id.stateView)

    override fun getLayoutId(): Int = R.layout.activity_msg_board_detail

    fun isReplyEnabled(): Boolean = replyEnabled

    /**
     * Must run before any presenter callback, because those callbacks write into headerView and
     * the adapter that are attached to the list here.
     */
    override fun initView() {
        // Pull-to-refresh reloads through the same path as a sort change. hideProgress2 stops the
        // spinner when the reload ends.
        findViewById<SLRefreshLayout>(R.id.refreshView).setOnRefreshListener { refreshData() }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this@MsgDetailActivity)
        // Turns off item change animations, so a refreshed list does not flash its rows.
        ViewUtils.disableChangeAnimations(findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter.apply {
            // The post header sits at position zero of the adapter, above the replies.
            addHeaderView(headerView)
            // Paging is triggered by the adapter near the end of the list and calls the presenter
            // with the same ids and sort.
            setOnLoadMoreListener({ loadMoreReplies() }, findViewById<RecyclerView>(R.id.recyclerView))
            setLoadMoreView(CmtLoadMoreView())
            // 回复列表子控件点击事件
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // Taps on a reply's avatar or name open the home page of that reply's author.
                    R.id.ll_user, R.id.tv_name, R.id.iv_head -> mActivity.openHomePage((this.data[position] as TopicPostCmtReplyEntity).member_id)
                    R.id.iv_more, R.id.tv_operate ->
                        (this.data[position] as TopicPostCmtReplyEntity).let {
                            // Reporting needs a login; when the user is logged out, the tap does
                            // nothing.
                            if (isLoggedIn()) {
                                GameQuOrCmtReportActivity.start(mActivity, msgReplyEntity = it)
                            }
                        }
                    else -> {
                    }
                }
            }
            // 回复列表长按事件
            setOnItemLongClickListener { adapter, view, position ->
                this@MsgDetailActivity.showMoreActionsDialog((this.data[position] as TopicPostCmtReplyEntity).id, (this.data[position] as TopicPostCmtReplyEntity).isMine)
                // Returning true marks the long press as handled, after the actions dialog for
                // that reply has opened.
                return@setOnItemLongClickListener true
            }
            // 回复列表点击事件
            setOnItemClickListener { adapter, view, position ->
                (this.data[position] as TopicPostCmtReplyEntity).let { cmtReplyEntity ->
                    showReplyDialog("" + cmtReplyEntity.member_nickname + "", null, cmtReplyEntity)
                }
            }
        }

        // The bottom comment bar replies to the post itself, so it passes the post entity and no
        // reply entity.
        findViewById<ConstraintLayout>(R.id.ctl_cmt).setOnClickListener {
            showReplyDialog("" + mMsgEntity.nickname + '：', mMsgEntity, null)
        }
        // 留言板更多点击事件（含删除留言板）
        findViewById<FrameLayout>(R.id.fl_more).setOnClickListener { _ ->
            if (!::mMsgEntity.isInitialized) return@setOnClickListener
            // The same actions dialog serves both the post and replies; only the id and ownership
            // flag differ.
            showMoreActionsDialog(mMsgEntity.id, mMsgEntity.isMine)
        }
        // 举报留言
        headerView.findViewById<TextView>(R.id.tv_operate).setOnClickListener {
            // Reading a lateinit property before showTopicPost has set it would throw, so taps
            // that come before the post loads are ignored.
            if (!::mMsgEntity.isInitialized) return@setOnClickListener
            if (isLoggedIn()) {
                GameQuOrCmtReportActivity.start(mActivity, msgEntity = mMsgEntity)
            }
        }
    }

    /**
     * Starting the presenter is the only step the base class triggers for the first load.
     */
    override fun loadData() {
        presenter.start()
    }

    /**
     * Does the same as loadData, for callers that want a full restart of the presenter.
     */
    fun reload() {
        presenter.start()
    }

    /**
     * After a login the data is fetched again, so fields that depend on the current user, such as
     * isMine, are up to date.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess) {
            refreshData()
        }
    }

    /**
     * 显示空视图
     */
    override fun showEmpty() {
        // The hint text in the header becomes visible, and tapping it opens the reply dialog for
        // the post.
        headerView.findViewById<TextView>(R.id.tv_state_cmt).let {
            it.visibility = View.VISIBLE
            it.text = SpanUtils.with(EMPTY_DEFAULT).append(EMPTY_DEFAULT)
                .foregroundColor(getColorRes(R.color.common_blue))
                .create()
        }
        headerView.findViewById<TextView>(R.id.tv_state_cmt).setOnClickListener {
            showReplyDialog("" + mMsgEntity.nickname + '：', mMsgEntity, null)
        }
    }

    /**
     * 隐藏回复状态提示
     */
    fun hideCmtState() {
        // Hides the state hint in the header again once replies are present.
        headerView.findViewById<TextView>(R.id.tv_state_cmt).visibility = View.GONE
    }

    /**
     * 显示加载错误
     */
    override fun showLoadError() {
        // The hint is turned into a retry control. Tapping it shows a loading message and asks the
        // presenter for the replies again.
        headerView.findViewById<TextView>(R.id.tv_state_cmt).text = ""
        headerView.findViewById<TextView>(R.id.tv_state_cmt).setOnClickListener {
            headerView.findViewById<TextView>(R.id.tv_state_cmt).text = "加载中，请稍后..."
            presenter.loadReplies(msgId.toString(), replyMemberId.toString(), sortType)
        }
    }

    /**
     * 显示留言详情
     */
    override fun showTopicPost(quEntity: TopicPostCmtEntity) {
        // The comment bar stays hidden until a post exists to reply to.
        this.findViewById<ConstraintLayout>(R.id.ctl_cmt).visibility = View.VISIBLE
        // From here on, the isInitialized checks in the click handlers pass.
        mMsgEntity = quEntity
        findViewById<RTextView>(R.id.tv_reply_floor).text = "" + quEntity.nickname + ""
        headerView.findViewById<TextView>(R.id.tv_all_reply).text = "" + quEntity.reply_num + ")"
        // The flag is read from the intent on every call. So each time the post is delivered while
        // the flag is set, the reply dialog opens.
        if (intent.getBooleanExtra(EXTRA_SHOW_REPLY_DIALOG, false)) {
            showReplyDialog("" + quEntity.nickname + "", mMsgEntity, null)
        }
        // When the portrait URL is null or empty, the loader gets the fallback value instead of
        // null.
        loadDefaultAvatar(headerView.findViewById<CircleImageView>(R.id.iv_avatar), if (quEntity.head_portrait.isNullOrEmpty()) EMPTY_DEFAULT else quEntity.head_portrait)
        headerView.findViewById<TextView>(R.id.tv_nickname).text = quEntity.nickname
        headerView.findViewById<TextView>(R.id.tv_content).text = quEntity.content
        headerView.findViewById<TextView>(R.id.tv_content).visibleOrGone(quEntity.content.isNotEmpty())
        val imageList = quEntity.media_list
        // Each GIF badge depends on the image count as well as on the file type of its slot.
        val isGif0 = !imageList.isNullOrEmpty() && imageList.size > 1 && imageList[0].isGifFile()
        headerView.findViewById<RTextView>(R.id.tv_iv0_gif).visibleOrGone(isGif0)
        val isGif1 = !imageList.isNullOrEmpty() && imageList.size > 2 && imageList[1].isGifFile()
        headerView.findViewById<RTextView>(R.id.tv_iv1_gif).visibleOrGone(isGif1)
        val isGif2 = !imageList.isNullOrEmpty() && imageList.size > 3 && imageList[2].isGifFile()
        headerView.findViewById<RTextView>(R.id.tv_iv2_gif).visibleOrGone(isGif2)

        headerView.findViewById<TextView>(R.id.tv_time).text = quEntity.created_rule_time
        // The whole image block is collapsed when the post has no media, so there is no empty gap.
        headerView.findViewById<ConstraintLayout>(R.id.ctl_img_content).visibleOrGone(imageList.isNullOrEmpty().not())
        headerView.findViewById<TextView>(R.id.tv_android).text = if (TextUtils.isEmpty(quEntity.dev_sdk)) EMPTY_DEFAULT else quEntity.dev_sdk
        // The device model appears only when the author allowed it; otherwise the text is the
        // generic Android label.
        headerView.findViewById<TextView>(R.id.tv_model).text = if (quEntity.isShowDev) quEntity.dev_model else "Android"
        // The frame overlay is shown only when a frame URL exists, and the loader is still called
        // with whatever value is there.
        headerView.findViewById<ImageView>(R.id.iv_avatar_frame).visibleOrGone(quEntity.head_portrait_frame.isNullOrEmpty().not())
        loadDefaultAvatar(headerView.findViewById<ImageView>(R.id.iv_avatar_frame), quEntity.head_portrait_frame)
        headerView.findViewById<TextView>(R.id.tv_sort).setOnClickListener {
            showSortPopup()
        }
        // invisible rather than gone keeps the slots' layout space, so the header height does not
        // depend on the image count.
        if (imageList.isNullOrEmpty()) {
            headerView.findViewById<RoundedImageView>(R.id.iv_0).invisible()
            headerView.findViewById<RoundedImageView>(R.id.iv_1).invisible()
            headerView.findViewById<RoundedImageView>(R.id.iv_2).invisible()
            headerView.findViewById<RTextView>(R.id.tv_img_num).invisible()
        } else {
            // Slots are shown up to the image count, and the count badge appears only above three
            // images. With 5 images, iv_0 to iv_2 load images 0 to 2 and the badge reads 5. With 2
            // images, iv_0 and iv_1 load and both iv_2 and the badge stay invisible.
            imageList.apply {
                headerView.findViewById<RoundedImageView>(R.id.iv_0).visibleOrInvisible(this.size > 0)
                headerView.findViewById<RoundedImageView>(R.id.iv_1).visibleOrInvisible(this.size > 1)
                headerView.findViewById<RoundedImageView>(R.id.iv_2).visibleOrInvisible(this.size > 2)
                headerView.findViewById<RTextView>(R.id.tv_img_num).visibleOrInvisible(this.size > 3)
                headerView.findViewById<RTextView>(R.id.tv_img_num).text = this.size.toString()
                // Only the first three images get thumbnails; the rest can only be reached in the
                // preview.
                if (this.size > 2) {
                    //只显示前三张图
                    headerView.findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
                    headerView.findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
                    headerView.findViewById<RoundedImageView>(R.id.iv_2).loadImageWithColorPlaceholder(this[2])
                } else if (this.size == 1) {
                    headerView.findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
                } else if (this.size == 2) {
                    headerView.findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
                    headerView.findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
                }
            }
            // Each slot opens the preview at its own index, with the full list, so the user can
            // swipe past the third image.
            headerView.findViewById<RoundedImageView>(R.id.iv_0).setOnClickListener { openImagePreview(0, imageList, it) }
            headerView.findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener { openImagePreview(1, imageList, it) }
            headerView.findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener { openImagePreview(2, imageList, it) }
        }
    }

    /**
     * 滚动到回复列表
     */
    override fun scrollToReplies() {
        // 需要滚动到回复列表时
        val scrollPosition = intent.getIntExtra(EXTRA_SCROLL_POSITION, 0)
        // Only a positive scrollPosition from the launcher causes a scroll; the default 0 leaves
        // the list at the top.
        if (scrollPosition > 0) {
            // The short delay lets the header be laid out first, so its measured height is not
            // zero.
            findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
                // Scrolls by the header height minus 40dp, which leaves a strip of the header in
                // view. Example: a 600px header at density 3 gives 600 - 120 = 480px.
                val offset = headerView.height - 40f.dpToPx()
                findViewById<RecyclerView>(R.id.recyclerView).smoothScrollBy(0, offset)
            }, 50)
        }
    }

    /**
     * 显示回复添加的结果
     */
    override fun showReplyAdded(
        content: String,
        reply: TopicPostCmtReplyEntity?,
        showDeviceModel: Boolean,
    ) {
        // A new reply is not inserted locally. The whole list is fetched again, which also brings
        // the updated count.
        refreshData()
    }

    /**
     * 更新回复数量
     */
    override fun showReplyCount(replyCount: Int) {
        // Count updates that arrive before the post entity exists are dropped.
        if (!::mMsgEntity.isInitialized) return
        // The count is stored back on the entity as well as shown in the header.
        mMsgEntity.reply_num = replyCount
        headerView.findViewById<TextView>(R.id.tv_all_reply).text = "" + mMsgEntity.reply_num + ")"
    }

    /**
     * 结束下拉刷新
     */
    override fun hideProgress2() {
        // Stops the pull-to-refresh spinner that initView's refresh listener started.
        findViewById<SLRefreshLayout>(R.id.refreshView).isRefreshing = false
    }

    /**
     * 显示错误消息
     */
    override fun showErrorMessage(errMsg: String) {
        // The listener only fills the empty-state text when the empty layout is inflated, so the
        // message appears the next time that state inflates.
        hideProgress()
        findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { i, view ->
            if (i == MultiStateView.STATE_EMPTY) {
                view.findViewById<TextView>(R.id.tv_empty).text = errMsg
            }
        }
    }

    /**
     * 加载更多回复
     */
    private fun loadMoreReplies() {
        // Uses the current sortType, so the next page follows the order the user last picked.
        presenter.loadMoreReplies(msgId.toString(), replyMemberId.toString(), sortType)
    }

    /**
     * 刷新
     */
    private fun refreshData() {
        // Kept as a separate entry point; the refresh, login, sort and reply-added paths all end
        // here.
        loadMsgDetail()
    }

    /**
     * 加载回复
     */
    private fun loadMsgDetail() {
        // Passes the ids through toString, like createPresenter does, together with the current
        // sortType.
        presenter.loadReplies(msgId.toString(), replyMemberId.toString(), sortType)
    }

    /**
     * 输入回复对话框
     */
    private fun showReplyDialog(hintText: String, quEntity: TopicPostCmtEntity?, Msg_Reply_Entity: TopicPostCmtReplyEntity?) {
        // Logged-out users get no dialog at all.
        if (isLoggedIn()) {
            // Stops here, before the dialog is built, when the anti-addiction check reports a
            // block.
            if (AntiAddictionManager.checkAntiAddicted(3)) {
                return
            }
            // Reset before each dialog; the switch listener below changes it and the send button
            // submits it.
            showDeviceModel = true
            // Full-width dialog at the bottom of the screen; all wiring happens in the inflate
            // callback once its views exist.
            CustomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_cmt_reply)
                .withWidthRatio(1f)
                .withThemeResId(R.style.dialog_cmt_reply)
                .withInflateListener(object : CustomDialog.OnInflateListener {
                    override fun inflate(dialog: DialogInterface, view: View) {
                        // Shows this phone's model next to the switch that decides whether it is
                        // sent with the reply.
                        view.findViewById<TextView>(R.id.tv_reply_model).text = DeviceInfo.getModel()
                        // Tapping the model text flips the switch, the same as tapping the switch.
                        view.findViewById<TextView>(R.id.tv_reply_model).setOnClickListener {
                            view.findViewById<SwitchButton>(R.id.switch_btn).isChecked = view.findViewById<SwitchButton>(R.id.switch_btn).isChecked.not()
                        }

                        (view.findViewById<REditText>(R.id.et_content) as EditText).run {
                            this.hint = hintText
                            this.isFocusable = true
                            this.isFocusableInTouchMode = true
                            // The draft lives in a static field of MyHomeActivity. Text typed here
                            // survives closing the dialog and reappears in the next reply dialog,
                            // whatever it replies to.
                            this.setText(MyHomeActivity.replyDraft)
                            this.addTextChangedListenerDsl {
                                afterTextChanged {
                                    // Each edit overwrites the shared draft, so it always matches
                                    // the field's latest text.
                                    MyHomeActivity.replyDraft = it.toString()
                                }
                            }
                            // Focus is requested now, and the keyboard opens 100ms later, once the
                            // dialog window is attached.
                            requestFocus()
                            postDelayed({ KeyboardUtils.showSoftInput(mActivity, view.findViewById<REditText>(R.id.et_content)) }, 100)
                        }
                        // Keeps the activity field in step with the switch, because the send
                        // button reads the field and not the switch.
                        view.findViewById<SwitchButton>(R.id.switch_btn).setOnCheckedChangeListener { _, isChecked ->
                            this@MsgDetailActivity.showDeviceModel = isChecked
                        }

                        // Runs three checks in order on the trimmed text: empty text gives a
                        // toast, any text containing http is refused, and otherwise the reply is
                        // sent.
                        view.findViewById<TextView>(R.id.tv_reply).setOnClickListener {
                            val content = view.findViewById<REditText>(R.id.et_content).text.toString().trim()
                            if (content.isEmpty()) {
                                showToast("")
                            } else if (content.contains("http")) {
                                showToast("含有禁止发布的链接，请修改后发布")
                            } else {
                                // The draft is cleared only on a successful submit, before the
                                // dialog closes and the presenter sends the reply.
                                MyHomeActivity.replyDraft = ""
                                dialog.dismiss()
                                // quEntity and Msg_Reply_Entity tell the presenter whether the
                                // target is the post or a reply; the callers always pass one of
                                // them and leave the other null.
                                presenter.addMsgReply(content, quEntity, Msg_Reply_Entity, showDeviceModel)
                            }
                        }
                    }
                })
                .withGravity(Gravity.BOTTOM)
                .show()
        }
    }

    /**
     * 显示更多操作对话框（删除/设为不可见）
     */
    private fun showMoreActionsDialog(msgId: String, isMine: Boolean) {
        // Bottom sheet of actions for a post or reply id. Which rows appear depends on ownership
        // and on the cached init config.
        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_msg_detail_more)
            .withWidthRatio(1f)
            .withThemeResId(R.style.dialog_in_bottom)
            .withInflateListener(object : CustomDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {

                    val tvDelete = view.findViewById<TextView>(R.id.tv_set_visible)
                    val tvInvisible = view.findViewById<TextView>(R.id.tv_inv_or_vis)
                    val tvOperatorDelete = view.findViewById<TextView>(R.id.tv_dlt)

                    // The tv_set_visible row is the owner's delete, shown only when isMine is
                    // true.
                    tvDelete.visibleOrGone(isMine)
                    // With no cached config, both staff actions default to hidden.
                    tvOperatorDelete.visibleOrGone(AppConfig.getCachedInitConfig()?.canOperatorDelete ?: false)
                    tvInvisible.visibleOrGone(AppConfig.getCachedInitConfig()?.canInspectorSetInvisible ?: false)

                    // Every action closes the sheet first, so the confirmation or request does not
                    // stack on top of it.
                    tvOperatorDelete.setOnClickListener {
                        dialog.dismiss()
                        confirmDeleteMsg(msgId, isMine)
                    }
                    tvInvisible.setOnClickListener {
                        dialog.dismiss()
                        confirmSetInvisible(msgId, isMine)
                    }
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                        dialog.dismiss()
                    }
                    // The owner's delete goes straight to the request, with no confirmation
                    // dialog, unlike the two staff actions.
                    tvDelete.setOnClickListener {
                        dialog.dismiss()
                        deleteMsgBoardRequest(msgId, isMine)
                    }
                }
            })
            .withGravity(Gravity.BOTTOM)
            .show()
    }

    /**
     * 显示排序弹窗
     */
    private fun showSortPopup() {
        // The arrow turns 180 degrees while the popup is open; the dismiss listener turns it back.
        ViewAnimator.animate(findViewById<ImageView>(R.id.iv_sort)).rotation(180f).duration(200).start()

        // Drop-down under the sort label, moved 40dp to the left.
        CommonPopup.builder(mActivity)
            .setView(R.layout.popu_qu_cmt_sort)
            .setViewInflateListener { popup, contentView ->
                contentView.findViewById<TextView>(R.id.tv_1).text = ""
                contentView.findViewById<TextView>(R.id.tv_2).text = ""
                // Both options follow the same order: close the popup, set sortType, relabel, then
                // refetch so the list matches the new order.
                contentView.findViewById<TextView>(R.id.tv_1).setOnClickListener {
                    popup.dismiss()
                    // "0" and "1" are the only values this screen assigns, and loadReplies and
                    // loadMoreReplies both pass them on.
                    sortType = "0"
                    headerView.findViewById<TextView>(R.id.tv_sort).text = ""
                    refreshData()
                }
                contentView.findViewById<TextView>(R.id.tv_2).setOnClickListener {
                    popup.dismiss()
                    sortType = "1"
                    headerView.findViewById<TextView>(R.id.tv_sort).text = ""
                    refreshData()
                }
            }
            .setOnDismissListener {
                // Animates from 180 back to 0, so the arrow always ends pointing the same way
                // after any dismiss.
                ViewAnimator.animate(findViewById<ImageView>(R.id.iv_sort)).rotation(180f, 0f).duration(200).start()
            }
            .create()
            .showAsDropDown(
                headerView.findViewById<TextView>(R.id.tv_sort),
                -DensityUtils.dp2px(mActivity, 40f),
                DensityUtils.dp2px(mActivity, 0f)
            )
    }

    /**
     * Builds one preview entry per image, each carrying the screen rectangle of its thumbnail, for
     * an open/close transition.
     */
    private fun openImagePreview(
        index: Int, imageList: List<String>, view: View,
    ) {
        // Holds one entry per URL, in list order, so the index passed on matches the tapped slot.
        val imageInfoList = ArrayList<ImageViewInfo>()
        imageList.forEachIndexed { i, item ->
            val imageViewInfo = ImageViewInfo(item).also {
                val bounds = Rect()
                // Images 0 to 2 take their own slot's bounds, and every later image shares iv_2's
                // bounds. Example: with 5 images, entries 2, 3 and 4 all use iv_2's rectangle.
                when (i) {
                    0 -> {
                        // With a single image, the tapped view itself gives the bounds. The ?:
                        // view fallbacks cover a slot that findViewById does not return.
                        if (imageList.size == 1)
                            view.getGlobalVisibleRect(bounds)
                        else
                            (headerView.findViewById<RoundedImageView>(R.id.iv_0) ?: view).getGlobalVisibleRect(bounds)
                        it.setBounds(bounds)
                    }
                    1 -> {
                        (headerView.findViewById<RoundedImageView>(R.id.iv_1) ?: view).getGlobalVisibleRect(bounds)
                        it.setBounds(bounds)
                    }
                    else -> {
                        (headerView.findViewById<RoundedImageView>(R.id.iv_2) ?: view).getGlobalVisibleRect(bounds)
                        it.setBounds(bounds)
                    }
                }
            }
            imageInfoList.add(imageViewInfo)
        }
        // Opens the preview at the tapped index within the full list.
        PreviewHelper.start(mActivity, imageInfoList, index)
    }

    /**
     * 确认设为不可见
     */
    private fun confirmSetInvisible(moduleId: String, isMine: Boolean) {
        // Staff hide action: the request is sent only when the user confirms.
        DialogUtils.showDialog(
            this,
            content = "" +
                "将此留言/回复设为不可见后，内容将不再公开展示，并移交给运营人员确认审核",
            title = "确认将此留言/回复设为不可见吗？",
            confirmListener = { setInvisibleRequest(moduleId, isMine) }
        )
    }

    /**
     * 确认删除
     */
    private fun confirmDeleteMsg(moduleId: String, isMine: Boolean) {
        // Staff delete: confirming calls the operator delete endpoint, not the owner's delete.
        DialogUtils.showDialog(
            this,
            content = "" +
                "删除后，系统会向用户发送“社区违规提醒”。\n" +
                "可在后台“留言板管理列表”中恢复。",
            title = "确认删除这个留言/回复吗？",
            confirmListener = { deleteReplyRequest(moduleId, isMine) }
        )
    }

    private fun deleteReplyRequest(moduleId: String, isMine: Boolean) {
        // The success block is declared before the request block; it runs only when the request
        // succeeds.
        launch<Any> {
            onSuccess {
                "".toast()
                // The event tells other screens that board content changed. The page then closes,
                // because its item is gone.
                EventBusUtils.postEvent(Event<Any>(Event.EVENT_WRITE_MSG_SUCCESS_TO_OTHER, null))
                finish()
            }
            request {
                ApiManager.instance.apiService.operatorDeleteMsg(moduleId)
            }
        }
    }

    /**
     * Follows the same success path as the deletes: toast, event, then finish.
     */
    private fun setInvisibleRequest(moduleId: String, isMine: Boolean) {
        launch<Any> {
            onSuccess {
                "设为不可见成功".toast()
                EventBusUtils.postEvent(Event<Any>(Event.EVENT_WRITE_MSG_SUCCESS_TO_OTHER, null))
                finish()
            }
            request {
                ApiManager.instance.apiService.setMsgInvisible(moduleId)
            }
        }
    }

    /**
     * Owner's delete, reached directly from the actions sheet; on success it posts the same event
     * and closes the page.
     */
    private fun deleteMsgBoardRequest(msgId: String, isMine: Boolean) {
        launch<Any> {
            onSuccess {
                "".toast()
                EventBusUtils.postEvent(Event<Any>(Event.EVENT_WRITE_MSG_SUCCESS_TO_OTHER, null))
                finish()
            }
            request {
                ApiManager.instance.apiService.deleteMsg(msgId)
            }
        }
    }
}
