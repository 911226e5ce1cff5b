/*
 * Shows one inventory, identified by the key_id extra. The screen has a header with the cover, the
 * author, the tags and the included games, a paged comment list below it, and a bottom bar for
 * commenting, liking, collecting and sharing. loadDetail requests the detail, and refreshCmts
 * binds the held detail, resets page to 1 and requests the first comment page. The adapter's
 * load-more listener then drives loadMoreCmts. Every server call goes through launch with a
 * request object and success or error handlers, and the nested classes below read and change the
 * activity's detail, cmtAdapter and mHeaderView. Comment text is typed in a bottom dialog whose
 * drafts are kept in cacheMap. Picking images instead hands the text to InventoryCmtCreateActivity
 * through onActivityResult, and a matching event bus event reloads the comments.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kyleduo.switchbutton.SwitchButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import com.lorvivik.mwzs.ext.addTextWatcher
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.common.showToast as showHintMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.RequestScope
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.topic.TopicDialogs
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper as PictureUtils
import io.reactivex.Observable

/**
 * 游戏单详情：游戏单信息、收录的游戏、标签和评论列表
 * 由各处以 key_id（游戏单 id）打开
 */
class InventoryDetailActivity : BaseActivity() {

    /**
     * 游戏单 id
     */
    val id: String by lazy { intent.getStringExtra(KEY_ID).orEmpty() }

    /**
     * 游戏单详情，加载成功后才有值
     */
    var detail: InventoryDetailEntity? = null

    /**
     * 评论总数
     */
    var cmtNum: Int = 0

    /**
     * 下一次要加载的评论页
     */
    var page: Int = 1

    /**
     * 评论时是否显示设备型号（回复弹窗里的开关）
     */
    var canReply: Boolean = true

    /**
     * 未发出的评论/回复草稿，按评论 id、回复 id 或 "cmt:游戏单id" 存放
     */
    val cacheMap: HashMap<String, String> by lazy(CacheMapProvider)

    /**
     * 选图后带到发表评论页的文字
     */
    private var pendingCmtContent: String = ""

    /**
     * Created by CommentAdapterFactory on first access. initView adds mHeaderView as its header,
     * so the tag and game lists scroll above the comments inside one RecyclerView.
     */
    val cmtAdapter: InventoryCmtAdapter by lazy(CommentAdapterFactory)

    /**
     * Lists the games included in the inventory inside the header; bindDetail fills it from
     * data_list, using an empty list when that is null.
     */
    private val gameAdapter: InventoryDetailGameAdapter by lazy { InventoryDetailGameAdapter() }

    /**
     * Horizontal tag strip in the header; bindDetail fills it from tag_list, using an empty list
     * when that is null.
     */
    private val tagAdapter: BaseQuickAdapter<TagEntity, BaseViewHolder> by lazy(TagAdapterInitializer)

    /**
     * Inflated with the activity's RecyclerView as parent but not attached, so its layout params
     * come from that parent while cmtAdapter attaches it as the header. Header views are looked up
     * through it by many methods and nested classes.
     */
    val mHeaderView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.header_inventory_detail_game_list, findViewById<RecyclerView>(R.id.recyclerView), false)
    }

    /**
     * Set to true; onEventBus below depends on events being delivered to this activity.
     */
    override val eventBusEnabled: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_inventory_detail

    override fun getStateView(): SimpleMultiStateView? = findViewById(R.id.stateView)

    override fun initView() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }

        // The tags scroll sideways inside the header.
        mHeaderView.findViewById<RecyclerView>(R.id.rv_tag).apply {
            layoutManager = LinearLayoutManager(this@InventoryDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = tagAdapter
        }
        // Nested scrolling is off because this list sits inside the header of the comment
        // RecyclerView, which does the scrolling.
        mHeaderView.findViewById<RecyclerView>(R.id.rv_game).apply {
            layoutManager = LinearLayoutManager(this@InventoryDetailActivity)
            isNestedScrollingEnabled = false
            adapter = gameAdapter
        }
        // Only games with a download entry open the game detail; taps on other rows do nothing.
        gameAdapter.setOnItemClickListener { _, _, position ->
            gameAdapter.data[position].download?.let { GameDetailActivity.start(this, it.id) }
        }
        mHeaderView.findViewById<View>(R.id.iv_avatar).setOnClickListener { openAuthorHome() }
        mHeaderView.findViewById<View>(R.id.tv_nickname).setOnClickListener { openAuthorHome() }
        // Login is checked first; followAuthor then chooses follow or unfollow from the current
        // state.
        mHeaderView.findViewById<RTextView>(R.id.tv_follow).setOnClickListener {
            if (ensureLoggedIn()) followAuthor()
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        cmtAdapter.addHeaderView(mHeaderView)
        // The load-more listener is bound to the same RecyclerView that receives the adapter on
        // the next line.
        cmtAdapter.setOnLoadMoreListener({ loadMoreCmts() }, findViewById(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = cmtAdapter
        // Tapping a comment opens a reply to it, with no reply id and no image picker.
        cmtAdapter.setOnItemClickListener { _, _, position ->
            val entity = cmtAdapter.data[position]
            showReplyDialog("回复 ${entity.nickname}", entity.comment_id, null, false)
        }
        // Tapping a nested reply still replies under the parent comment, and passes the tapped
        // reply's id as the reply id.
        cmtAdapter.setReplyClickListener { _, _, parent, item ->
            showReplyDialog("回复 ${item.member_nickname}", parent.comment_id, item.reply_id, false)
        }
        cmtAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = cmtAdapter.data[position]
            when (view.id) {
                R.id.iv_avatar, R.id.tv_name -> OtherHomeActivity.start(this, entity.member_id)
                // CommentLikeLauncher changes the like state only after the request succeeds, and
                // redraws just this item.
                R.id.tv_liked -> if (ensureLoggedIn()) launch(CommentLikeLauncher(entity, this, position))
                R.id.tv_load_more -> {
                    // Expands the collapsed replies of this comment and redraws only part of the
                    // item.
                    entity.showMoreReply = true
                    cmtAdapter.notifyItemPartChanged(position)
                }
                // The same view deletes the user's own comment after confirmation, and reports
                // anyone else's comment once the user is logged in.
                R.id.tv_report -> if (entity.isMine()) {
                    TopicDialogs.showDeleteCommentConfirm(this) { deleteComment(entity, position) }
                } else if (ensureLoggedIn()) {
                    GameQuOrCmtReportActivity.start(this, inventoryCmtEntity = entity)
                }
            }
        }

        // Returning true consumes the long press, so the normal item click does not fire as well.
        cmtAdapter.setOnItemLongClickListener { _, _, position ->
            showCommentMenu(cmtAdapter.data[position], position)
            true
        }

        // Bottom-bar entry for a new top-level comment: there is no comment or reply id, and the
        // image picker is offered.
        findViewById<View>(R.id.tv_cmt).setOnClickListener {
            if (ensureLoggedIn()) showReplyDialog("说说你对这个游戏单的看法", null, null, true)
        }
        findViewById<View>(R.id.iv_like).setOnClickListener {
            if (ensureLoggedIn()) likeDetail()
        }
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener {
            if (ensureLoggedIn()) collectDetail()
        }
        findViewById<View>(R.id.iv_share).setOnClickListener { shareDetail() }
    }

    /**
     * Reload and first load both run loadDetail.
     */
    override fun reloadData() {
        loadDetail()
    }

    override fun loadData() {
        loadDetail()
    }

    /**
     * Puts the page into its loading state, then requests the detail without a loading dialog; the
     * handlers decide what follows success or failure.
     */
    private fun loadDetail() {
        showLoadingState()
        launch<InventoryDetailEntity> {
            showLoading(false)
            onSuccess(DetailLoadSuccessHandler(this@InventoryDetailActivity))
            onError(DetailLoadErrorHandler(this@InventoryDetailActivity))
            request(DetailRequest(this@InventoryDetailActivity))
        }
    }

    /**
     * Fills the header and the bottom bar from the loaded detail.
     */
    private fun bindDetail(entity: InventoryDetailEntity) {
        findViewById<TextView>(R.id.tv_title).text = entity.title
        mHeaderView.findViewById<ImageView>(R.id.iv_cover).loadImage(entity.thumb)
        mHeaderView.findViewById<TextView>(R.id.tv_title).text = entity.title
        mHeaderView.findViewById<TextView>(R.id.tv_desc).text = entity.description
        mHeaderView.findViewById<ImageView>(R.id.iv_avatar).loadAvatar(entity.member.head_portrait)
        mHeaderView.findViewById<TextView>(R.id.tv_nickname).text = entity.member.nickname
        // The follow button is hidden on the user's own inventory.
        mHeaderView.findViewById<RTextView>(R.id.tv_follow).setVisibleOrGone(!entity.isMine)
        updateFollowState(entity.isFollow)
        tagAdapter.setNewData(entity.tag_list.orEmpty())
        gameAdapter.setNewData(entity.data_list.orEmpty())
        findViewById<ImageView>(R.id.iv_collect).setImageResource(
            if (entity.isCollect) R.drawable.ic_inventory_collected else R.drawable.ic_inventory_collect_nor
        )
        // The share count is capped like the other counts, so 150 shows as 99+.
        findViewById<TextView>(R.id.tv_share_num).text = formatCount(entity.share_num)
        // The share icon is hidden when canShare is false, and shareDetail then cannot be reached.
        findViewById<View>(R.id.iv_share).setVisibleOrGone(entity.canShare)
        updateDetailLike(entity)
    }

    /**
     * Called once the detail has loaded: shows it and loads the first comment page.
     */
    fun refreshCmts() {
        // Rebinds the header from the held detail; nothing is fetched for the detail here.
        detail?.let { bindDetail(it) }
        // Paging restarts at 1, so a reload after posting starts from the top of the list.
        page = 1
        launch<PageEntity<InventoryCmtEntity>> {
            showLoading(false)
            // Error toasts are off for comment pages; CommentListError receives the failure.
            showErrorToast(false)
            onSuccess(CommentListLoaded(this@InventoryDetailActivity))
            onError(CommentListError(this@InventoryDetailActivity))
            request(CommentPageRequest(this@InventoryDetailActivity))
        }
    }

    /**
     * Called by the adapter's load-more listener. Which page is requested and how it is added are
     * left to the request and handlers passed here.
     */
    private fun loadMoreCmts() {
        launch<PageEntity<InventoryCmtEntity>> {
            showLoading(false)
            showErrorToast(false)
            onSuccess(LoadMoreCommentsLoaded(this@InventoryDetailActivity))
            onError(LoadMoreErrorAction(this@InventoryDetailActivity))
            request(LoadMoreCommentPageRequest(this@InventoryDetailActivity))
        }
    }

    /**
     * Shows the current comment count in the header and on the bottom-bar badge.
     */
    fun refreshCmtCount() {
        // Writes the count back into detail, so code that later reads detail.comment_num starts
        // from this value.
        detail?.comment_num = cmtNum
        mHeaderView.findViewById<TextView>(R.id.tv_cmt_number).text = "共${cmtNum}条评论"
        findViewById<RTextView>(R.id.tv_cmt_num).apply {
            // Zero or fewer hides the badge with a transparent background and empty text. For
            // example, 0 shows nothing, 5 shows 5 and 120 shows 99+.
            helper.setBackgroundColorNormal(getColorRes(if (cmtNum <= 0) R.color.transparent else R.color.red))
            text = if (cmtNum <= 0) "" else formatCount(cmtNum)
        }
    }

    /**
     * 数量显示，超过 99 显示 99+
     */
    fun formatCount(count: Int): String = if (count > 99) "99+" else count.toString()

    /**
     * The state is stored in detail before the label changes, so the next followAuthor call sends
     * the opposite action.
     */
    fun updateFollowState(isFollow: Boolean) {
        detail?.setFollow(isFollow)
        mHeaderView.findViewById<RTextView>(R.id.tv_follow).text = if (isFollow) "已关注" else "关注"
    }

    fun updateDetailLike(entity: InventoryDetailEntity) {
        findViewById<ImageView>(R.id.iv_like).setImageResource(
            if (entity.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor
        )
        // With no likes the label reads 赞 instead of a zero count.
        findViewById<TextView>(R.id.tv_like_num).text = if (entity.praise_num <= 0) "赞" else formatCount(entity.praise_num)
    }

    private fun openAuthorHome() {
        // Does nothing until detail has loaded.
        detail?.let { OtherHomeActivity.start(this, it.member_id) }
    }

    private fun followAuthor() {
        val entity = detail ?: return
        launch<Any> {
            showLoading(false)
            onSuccessNoData = FollowToggle(this@InventoryDetailActivity)
            // Sends 0 to unfollow when the author is already followed and 1 to follow;
            // FollowToggle handles the success.
            request(FollowRequest(if (entity.isFollow) 0 else 1, this@InventoryDetailActivity))
        }
    }

    private fun collectDetail() {
        // Ignored until detail has loaded.
        if (detail == null) return
        launch<Any> {
            showLoading(false)
            onSuccessNoData = CollectSuccessAction(this@InventoryDetailActivity)
            request(CollectRequest(this@InventoryDetailActivity))
        }
    }

    private fun likeDetail() {
        // Ignored until detail has loaded, because DetailLikeRequest reads the id and like state
        // from detail.
        if (detail == null) return
        launch<Any> {
            showLoading(false)
            onSuccessNoData = DetailLikeSuccess(this@InventoryDetailActivity)
            request(DetailLikeRequest(this@InventoryDetailActivity))
        }
    }

    /**
     * Shares the inventory's page link, then reports the share.
     */
    private fun shareDetail() {
        val entity = detail ?: return
        val url = entity.share_url
        // Without a link there is no share sheet and no share report.
        if (url.isNullOrEmpty()) return
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "${entity.title} $url")
        }, entity.title))
        // The share is reported as soon as the chooser starts, whether or not the user picks a
        // target. Failures show no toast.
        launch<Any> {
            showLoading(false)
            showErrorToast(false)
            onSuccessNoData = ShareCountUpdate(this@InventoryDetailActivity)
            request(ShareRequest(this@InventoryDetailActivity))
        }
    }

    /**
     * Called from the item's report view and from the long-press menu; CommentDeleteSuccess
     * receives the adapter position to update the list.
     */
    private fun deleteComment(entity: InventoryCmtEntity, position: Int) {
        launch<Any> {
            onSuccessNoData = CommentDeleteSuccess(this@InventoryDetailActivity, position)
            request(DeleteCommentRequest(entity))
        }
    }

    /**
     * Long-press menu of a comment: reply, copy, report or delete (own comments), and for
     * operators delete or hide, as the cached init config allows.
     */
    private fun showCommentMenu(entity: InventoryCmtEntity, position: Int) {
        TopicDialogs.showLongClickMenu(this) { dialog, v ->
            v.findViewById<RTextView>(R.id.tv_cmt_content).text = entity.nickname + ":" + entity.content
            v.findViewById<TextView>(R.id.tv_report).setVisibleOrGone(!entity.isMine())
            v.findViewById<TextView>(R.id.tv_delete).setVisibleOrGone(entity.isMine())
            v.findViewById<TextView>(R.id.tv_reply_long).setOnClickListener {
                dialog.dismiss()
                showReplyDialog("回复 ${entity.nickname}", entity.comment_id, null, false)
            }
            v.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                dialog.dismiss()
                entity.content.copyToClipboard(this)
            }
            v.findViewById<TextView>(R.id.tv_report).setOnClickListener {
                dialog.dismiss()
                if (ensureLoggedIn()) GameQuOrCmtReportActivity.start(this, inventoryCmtEntity = entity)
            }
            v.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                dialog.dismiss()
                TopicDialogs.showDeleteCommentConfirm(this) { deleteComment(entity, position) }
            }
            // The operator options follow the cached init config. When that config is null, their
            // visibility stays as the layout sets it.
            AppConfig.cachedInitConfig?.run {
                v.findViewById<TextView>(R.id.tv_delete_operator).setVisibleOrGone(canOperatorDelete)
                v.findViewById<TextView>(R.id.tv_invisible).setVisibleOrGone(canInspectorSetInvisible)
            }
            // Operator delete asks for confirmation, then sends ReplyDeleteRequest for this
            // comment and passes the position to ReplyDeleteSuccess.
            v.findViewById<TextView>(R.id.tv_delete_operator).setOnClickListener {
                dialog.dismiss()
                TopicDialogs.showDeleteCommentWarning(this) {
                    launch<Any> {
                        onSuccessNoData = ReplyDeleteSuccess(this@InventoryDetailActivity, position)
                        request(ReplyDeleteRequest(entity))
                    }
                }
            }
            // Hiding asks for confirmation and sends CommentListRequest with the comment id. On
            // success, CommentRemoveSuccess takes the item out of the list.
            v.findViewById<TextView>(R.id.tv_invisible).setOnClickListener {
                dialog.dismiss()
                TopicDialogs.showHideCommentWarning(this) {
                    launch<Any> {
                        onSuccessNoData = CommentRemoveSuccess(this@InventoryDetailActivity, position)
                        request(CommentListRequest(entity.comment_id))
                    }
                }
            }
            v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * Opens the input sheet. Without a comment id the text becomes a new comment on this
     * inventory; with one it becomes a reply to that comment (or to the given reply).
     */
    private fun showReplyDialog(hint: String, commentId: String?, replyId: String?, showSelectImage: Boolean) {
        // When the anti-addiction check reports true, nothing is shown and nothing can be typed.
        if (AntiAddictionManager.checkAntiAddicted(3)) return
        // A full-width sheet at the bottom of the screen; ReplyDialogBinder wires its views.
        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_cmt_reply)
            .withWidthRatio(1f)
            .withGravity(Gravity.BOTTOM)
            .withInflateListener(ReplyDialogBinder(hint, this, commentId, replyId, showSelectImage))
            .show()
    }

    /**
     * Keeps the typed text for the comment page opened after picking images.
     */
    fun keepCmtContent(content: String) {
        pendingCmtContent = content
    }

    /**
     * Posts a top-level comment on this inventory; CommentSuccessAction handles the success.
     */
    fun postComment(content: String) {
        launch<Any> {
            onSuccessNoData = CommentSuccessAction(this@InventoryDetailActivity)
            request(PostCommentRequest(this@InventoryDetailActivity, content))
        }
    }

    /**
     * commentId is the comment being replied under; replyId is set only when answering a nested
     * reply.
     */
    fun replyToComment(content: String, commentId: String, replyId: String?) {
        launch<Any> {
            onSuccessNoData = RemoveCommentAction(this@InventoryDetailActivity, commentId, replyId)
            request(ReplyRequest(commentId, content, replyId))
        }
    }

    /**
     * After a comment is sent: the draft is dropped and the first page reloaded.
     */
    fun clearCommentInput() {
        pendingCmtContent = ""
        refreshCmts()
    }

    override fun onEventBus(event: Event<Any>) {
        // Only a create-comment event for this same inventory id triggers a reload; events for
        // other inventories are ignored.
        if (event.isCreateInventoryCmtEvent && event.eventData == id) {
            clearCommentInput()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When images are picked successfully, the comment page opens with the author's nickname,
        // the text kept by keepCmtContent and the chosen media. A cancelled pick does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            InventoryCmtCreateActivity.start(this, id, detail?.member?.nickname.orEmpty(), pendingCmtContent, PictureSelector.obtainMultipleResult(data))
        }
    }

    companion object {
        /**
         * Intent extra holding the inventory id that id reads.
         */
        const val KEY_ID = "key_id"
    }

    /**
     * Wires the reply dialog, where primaryKey is the comment id and fallbackKey is the reply id.
     * The draft key is the first non-null of the two, or else cmt:<inventory id>. For example, a
     * new comment on inventory 42 uses cmt:42, and replying to reply r7 under comment c1 uses c1,
     * the same draft as a direct reply to c1.
     */
    class ReplyDialogBinder(
        private val hint: String,
        private val activity: InventoryDetailActivity,
        private val primaryKey: String?,
        private val fallbackKey: String?,
        private val showSelectImage: Boolean
    ) : CustomDialog.OnInflateListener {
        override fun inflate(dialog: DialogInterface, view: View) {
            view.findViewById<REditText>(R.id.et_content).apply {
                this.hint = this@ReplyDialogBinder.hint
                // Restores any draft saved under that key, so reopening the dialog shows unsent
                // text.
                val mContent = activity.cacheMap[
                        primaryKey ?: (fallbackKey ?: "cmt:${activity.id}")
                ]
                setText(mContent.orEmpty())
                isFocusable = true
                isFocusableInTouchMode = true
            }
            view.findViewById<TextView>(R.id.tv_reply_model).text = DeviceInfo.model
            // Tapping the device model label flips the switch, the same as tapping the switch
            // itself.
            view.findViewById<TextView>(R.id.tv_reply_model).setOnClickListener {
                view.findViewById<SwitchButton>(R.id.switch_btn).isChecked =
                    !view.findViewById<SwitchButton>(R.id.switch_btn).isChecked
            }
            view.findViewById<ImageView>(R.id.iv_select_img).setVisibleOrGone(showSelectImage)
            // Dismisses the dialog, opens the picker with a limit of 9 images, and keeps the
            // trimmed text for onActivityResult. Nothing is sent from here.
            view.findViewById<ImageView>(R.id.iv_select_img).setOnClickListener {
                dialog.dismiss()
                PictureUtils.openLimitedImagePicker(activity, 9)
                activity.keepCmtContent(
                    view.findViewById<REditText>(R.id.et_content).text.toString().trim()
                )
            }

            view.findViewById<REditText>(R.id.et_content).requestFocus()
            // The keyboard is requested 100 ms after focus, once the dialog's field has had time
            // to attach.
            view.findViewById<REditText>(R.id.et_content).postDelayed({
                KeyboardUtils.showKeyboard(
                    activity,
                    view.findViewById<REditText>(R.id.et_content)
                )
            }, 100L)

            // Every change is saved as a draft under the same key, so the text survives when the
            // dialog is dismissed without sending.
            view.findViewById<REditText>(R.id.et_content).addTextWatcher {
                afterTextChanged {
                    activity.cacheMap[
                            primaryKey ?: (fallbackKey ?: "cmt:${activity.id}")
                    ] = it.toString()
                }
            }
            // The switch state is stored in activity.canReply.
            view.findViewById<SwitchButton>(R.id.switch_btn).setOnCheckedChangeListener { _, isChecked ->
                activity.canReply = isChecked
            }
            // The text is trimmed, then checked in order: empty, longer than 100 characters,
            // containing http. Only text that passes all three is sent. For example, 101
            // characters after trimming shows the length toast and keeps the dialog open.
            view.findViewById<RTextView>(R.id.tv_reply).setOnClickListener {
                val content = view.findViewById<REditText>(R.id.et_content).text.toString().trim()
                when {
                    content.isEmpty() -> {
                        showToast("请输入回复内容")
                    }
                    content.length > 100 -> {
                        showToast("评论不能超过100个字~")
                    }
                    content.contains("http") -> showToast("含有禁止发布的链接，请修改后发布")
                    else -> {
                        dialog.dismiss()
                        // also returns the comment id unchanged, so the elvis branch runs only
                        // when there is no comment id. That case posts a new comment; any other
                        // case replies under the given comment.
                        primaryKey
                            ?.also { activity.replyToComment(content, it, fallbackKey) }
                            ?: activity.postComment(content)
                    }
                }
            }
        }
    }

    /**
     * Like toggle for one comment, used as a launch block. The request sends 1 when the comment is
     * not liked yet and 0 when it is, with 2 as the second argument where the detail like uses 1.
     * On success the local state flips, a toast names the new state, and only that item is
     * redrawn.
     */
    internal class CommentLikeLauncher(
        private val entity: InventoryCmtEntity,
        private val activity: InventoryDetailActivity,
        private val position: Int
    ) : (RequestScope<Any>) -> Unit {
        override fun invoke(launchScope: RequestScope<Any>) {
            launchScope.setShowLoading(false)
            launchScope.onSuccess {
                entity.setLikeReverse()
                showHintMessage(if (entity.isLike) "点赞成功" else "取消点赞")
                activity.cmtAdapter.notifyItemPartChanged(position)
            }
            launchScope.request {
                ApiManager.getInstance().userService.praiseInventory(
                    entity.comment_id,
                    2,
                    if (!entity.isLike) 1 else 0
                )
            }
        }
    }

    /**
     * Supplies the instance for the lazy cmtAdapter.
     */
    internal object CommentAdapterFactory : () -> InventoryCmtAdapter {
        override fun invoke(): InventoryCmtAdapter = InventoryCmtAdapter()
    }

    /**
     * Calls hideInventoryCmt for the given comment id with 1; the comment menu's hide option uses
     * it.
     */
    internal class CommentListRequest(
        private val id: String
    ) : () -> Observable<DataResp<Any>> {
        override fun invoke() = ApiManager.getInstance()
            .userService
            .hideInventoryCmt(id, "1")
    }

    /**
     * Runs after a comment is hidden: it removes the item at position, lowers detail.comment_num
     * by one, and redraws the header count and the bottom badge from that value. detail must be
     * loaded, because the !! would throw otherwise. For example, from 1 the header reads 共0条评论 and
     * the badge turns transparent and empty; from 120 it becomes 119 and shows 99+.
     */
    internal class CommentRemoveSuccess(
        private val activity: InventoryDetailActivity,
        private val position: Int
    ) : () -> Unit {
        override fun invoke() {
            showHintMessage("设为不可见成功！")
            activity.cmtAdapter.remove(position)
            activity.detail?.comment_num =
                activity.detail?.comment_num?.minus(1)!!
            activity.mHeaderView.findViewById<TextView>(R.id.tv_cmt_number).text =
                "共" + activity.detail?.comment_num + "条评论"
            if (activity.detail?.comment_num!! <= 0) {
                activity.findViewById<RTextView>(R.id.tv_cmt_num).helper.setBackgroundColorNormal(R.color.transparent.getColorRes())
                activity.findViewById<RTextView>(R.id.tv_cmt_num).text = ""
            } else {
                activity.findViewById<RTextView>(R.id.tv_cmt_num).helper.setBackgroundColorNormal(R.color.red.getColorRes())
                activity.findViewById<RTextView>(R.id.tv_cmt_num).text =
                    activity.formatCount(activity.detail?.comment_num!!.toInt())
            }
            // Once the last comment is gone, the header switches to its empty state: the state
            // text is hidden, its click listener is cleared, and the empty layout is shown.
            if (activity.cmtAdapter.data.isEmpty()) {
                activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).setGone()
                activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).text =
                    "暂无评论"
                activity.mHeaderView.setOnClickListener(null)
                activity.mHeaderView.findViewById<LinearLayout>(R.id.ll_empty).setVisible()
            }
        }
    }

    /**
     * Detail like request: sends 0 to unlike when detail.isLike is true, otherwise 1. likeDetail
     * returns early while detail is null, so this request is only launched with a loaded detail.
     */
    internal class DetailLikeRequest(
        private val activity: InventoryDetailActivity
    ) : () -> Observable<DataResp<Any>> {
        override fun invoke(): Observable<DataResp<Any>> {
            return ApiManager.getInstance()
                .userService
                .praiseInventory(
                    activity.detail?.id.toString(),
                    1,
                    if (activity.detail?.isLike == true) 0 else 1
                )
        }
    }

    /**
     * Flips the local like state only after success, then shows the matching toast and redraws the
     * like icon and count from detail.
     */
    internal class DetailLikeSuccess(
        private val activity: InventoryDetailActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.detail?.setLikeReverse()
            showHintMessage(if (activity.detail?.isLike == true) "点赞成功" else "取消点赞")
            activity.detail?.let { activity.updateDetailLike(it) }
        }
    }
}
