/*
 * Shows the intro screen for one inventory, taken from the launching intent: a blurred backdrop,
 * the title, the cover, the author, a follow button and a horizontal tag list. initView wires the
 * clicks and the tag list, and loadData fills the views through bindInventory. Follow state lives
 * on mInventory and is drawn by setFollowed, which is reached from binding, from a successful
 * follow request and from follow events on the event bus, so the entity and the button stay in
 * step. The bottom "more" sheet leads to share, report, delete and inspector-invisible actions.
 * Delete and invisible first ask for confirmation, then send a request whose success posts
 * EVENT_INVENTORY_DELETE_INVISIBLE and closes the screen.
 */
package com.lorvivik.mwzs.ui.home.inventory.intro

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadCircleImage
import com.lorvivik.mwzs.common.loadRoundedImage
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.FollowUserData
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setOnClickListener as setOnClickListeners
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast as showMessageWithDuration
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.home.inventory.square.InventorySquareActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.image.load.BlurTransformation
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import de.hdodenhof.circleimageview.CircleImageView

/**
 *
 * 文件名:      com.lorvivik.mwzs.ui.home.inventory.intro.InventoryIntroActivity
 *
 *
 * 功能:        游戏单介绍
 *
 *
 */
class InventoryIntroActivity : BaseActivity() {

    /**
     * Kept as its own field so that mInventory below can delegate to it with by.
     */
    private val mInventoryDelegate = intentExtra<InventoryDetailEntity>()

    /**
     * The entity is changed in place through setFollow, so it is the one record of follow state
     * that toggleFollow reads.
     */
    private val mInventory: InventoryDetailEntity by mInventoryDelegate

    /**
     * Lazy, so the same adapter instance is attached to rv_tag in initView and later filled by
     * bindInventory; each row shows only tag_name in tv_content.
     */
    private val tagAdapter by lazy {
        object : BaseQuickAdapter<TagEntity, BaseViewHolder>(R.layout.item_inventory_detail_tag) {
            override fun convert(helper: BaseViewHolder, item: TagEntity) {
                helper.setText(R.id.tv_content, item.tag_name)
            }
        }
    }

    /**
     * 绑定游戏单信息
     */
    private fun bindInventory() {

        // Inside with, names such as thumb, title, member and tag_list resolve on the entity.
        with(mInventory) {

            // thumb is used twice: blurred here as the full-screen background, and rounded further
            // down as the cover.
            Glide.with(activityContext)
                    .load(thumb)
                    .apply(
                            bitmapTransform(BlurTransformation(activityContext, 50, 10))
                    )
                    .into(findViewById<ImageView>(R.id.iv_blur_bg))

            // For isJingXuan the title becomes a span with ic_inventory_tag_jx drawn before it and
            // a space before the text; otherwise the plain title is set.
            if (isJingXuan) {
                val dbTitle = SpanUtils.with("")
                        .appendImage(R.drawable.ic_inventory_tag_jx)
                        .append(" ${title}")
                        .create()
                findViewById<TextView>(R.id.tv_title).text = dbTitle
            } else {
                findViewById<TextView>(R.id.tv_title).text = title
            }

            findViewById<TextView>(R.id.tv_time).text = "${DateUtils.DateFormatter.formatTimestamp(create_time, "")}"

            // 关注状态
            setFollowed(isFollow)

            // 创建用户信息
            loadCircleImage(findViewById(R.id.iv_logo), member.head_portrait)
            findViewById<TextView>(R.id.tv_name).text = member.nickname

            findViewById<TextView>(R.id.tv_desc).text = description.toString()

            // 游戏单封面
            findViewById<ImageView>(R.id.iv_cover).loadRoundedImage(
                thumb,
                R.drawable.placeholder_game_icon,
                10F,
                0F,
                R.color.transparent,
                false,
                RoundedCornersTransform.CornerType.ALL
            )
            // TAG
            tagAdapter.setNewData(tag_list)
        }
    }

    /**
     * 设置游戏单关注状态
     *
     * @param follow Boolean
     */
    private fun setFollowed(follow: Boolean) {
        // The entity is updated before the view, so the next toggleFollow computes its status from
        // the new state.
        mInventory.setFollow(follow)
        // The followed style uses a grey background, the 已关注 text and no icon. The other style
        // uses blue, 关注 and the follow icon on the left. onFollowButtonClick compares against the
        // exact 已关注 text, so changing that string changes the click behaviour.
        if (follow) {
            findViewById<RTextView>(R.id.tv_follow).helper.setBackgroundColorNormal(R.color.color_DFDFDF.getColorRes())
            findViewById<RTextView>(R.id.tv_follow).text = "已关注"
            findViewById<RTextView>(R.id.tv_follow).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            findViewById<RTextView>(R.id.tv_follow).text = "关注"
            findViewById<RTextView>(R.id.tv_follow).helper.setBackgroundColorNormal(R.color.common_blue.getColorRes())
            findViewById<RTextView>(R.id.tv_follow).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_inventory_follow_user.getDrawableRes(this),
                    null,
                    null,
                    null)
        }
    }

    /**
     * 关注按钮点击
     *
     */
    private fun onFollowButtonClick() {
        // Followed already: the author's home page opens instead.
        if (findViewById<RTextView>(R.id.tv_follow).text.toString() == "已关注") {
            // The button reads 已关注 exactly when setFollowed(true) ran last, so an unfollow is
            // never sent from here; a click instead opens the author's home.
            OtherHomeActivity.start(this, mInventory.member_id.toString())
        } else {
            // checkLogin gates the request: when it returns false, nothing is sent and the state
            // is left as it is.
            if (checkLogin()) {
                toggleFollow()
            }
        }
    }

    /**
     * 关注/取消关注
     *
     *
     */
    private fun toggleFollow() {
        // 取消关注(2)，关注(1)状态
        val status = if (mInventory.isFollow) 2 else 1
        // The state flips only on success and is derived from isFollow at that moment. Example:
        // isFollow false sends status 1; on success follow becomes true, the button turns grey,
        // and FOLLOW_USER is posted with (member_id, true).
        launch<Any> {
            onSuccess {
                val follow = !mInventory.isFollow
                setFollowed(follow)
                // 发送关注用户变更事件
                postEvent(Event.FOLLOW_USER, FollowUserData(mInventory.member_id, follow))
            }
            request {
                ApiManager.getInstance().authService.followUser(status, mInventory.member_id)
            }
        }
    }

    /**
     * 显示删除游戏单警告
     */
    private fun showDeleteInventoryWarning() {
        // Operator delete path: the warning must be confirmed before deleteInventory runs.
        DialogUtils.showDialog(
                context = this,
                content = "删除后，系统会向用户发送违规提醒。\n可在后台“游戏单管理列表”中恢复。",
                title = "确认删除这个游戏单吗？",
                confirmListener = {
                    deleteInventory()
                }
        )
    }

    /**
     * Inspector path, reached only through showInvisibleDialog. On success it posts the same event
     * as a delete, so listeners handle both alike, and then closes this screen.
     */
    private fun setInvisibleInventory() {
        launch<Any> {
            onSuccess {
                "设为不可见成功".showMessageWithDuration()
                EventBusUtils.postEvent(Event<Any>(Event.EVENT_INVENTORY_DELETE_INVISIBLE))
                finish()
            }
            request {
                ApiManager.getInstance().userService.setInvisible(mInventory.id)
            }
        }
    }

    /**
     * 显示游戏单删除/举报对话框
     */
    private fun showMoreDialog() {
        CustomDialog.Builder(this@InventoryIntroActivity)
                .withLayoutId(R.layout.dialog_user_home_inventory_more)
                .withWidthRatio(1f)
                .withThemeResId(R.style.dialog_in_bottom)
                .withInflateListener(object : CustomDialog.OnInflateListener {
                    override fun inflate(dialog: DialogInterface, contentView: View) {

                        // The modify row from the shared layout is always hidden here.
                        contentView.findViewById<TextView>(R.id.btn_modify).setGone()

                        val tvShare = contentView.findViewById<TextView>(R.id.btn_share)
                        val tvDelete = contentView.findViewById<TextView>(R.id.btn_delete)
                        val tvReport = contentView.findViewById<TextView>(R.id.btn_report)
                        val tvInvisible = contentView.findViewById<TextView>(R.id.btn_inspector_invisible)
                        val tvOperatorDelete = contentView.findViewById<TextView>(R.id.btn_operator_delete)

                        // The owner gets delete and others get report. The operator-delete and
                        // invisible rows ignore ownership and follow the cached init config flags.
                        // When no config is cached, the null falls back to false and both rows are
                        // hidden.
                        if (mInventory.isMine) {
                            tvDelete.setVisible()
                            tvReport.setGone()
                        } else {
                            tvDelete.setGone()
                            tvReport.setVisible()
                        }
                        tvOperatorDelete.setVisibleOrGone(AppConfig.getCachedInitConfig()?.canOperatorDelete ?: false)
                        tvInvisible.setVisibleOrGone(AppConfig.getCachedInitConfig()?.canInspectorSetInvisible ?: false)
                        // Each handler dismisses the sheet before it opens the next dialog or
                        // screen, so the two never stack.
                        tvOperatorDelete.setOnClickListener {
                            dialog.dismiss()
                            showDeleteInventoryWarning()
                        }
                        tvInvisible.setOnClickListener {
                            dialog.dismiss()
                            showInvisibleDialog()
                        }
                        // 举报
                        tvReport.setOnClickListener {
                            dialog.dismiss()
                            GameQuOrCmtReportActivity.start(activityContext,
                                    inventoryDetailEntity = mInventory)
                        }

                        // 取消
                        contentView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                            dialog.dismiss()
                        }

                        // 分享
                        tvShare.setOnClickListener {
                            dialog.dismiss()
                            showShareDialog()
                        }

                        // 删除
                        tvDelete.setOnClickListener {
                            // 删除游戏单
                            dialog.dismiss()
                            showDeleteDialog()
                        }
                    }
                })
                .withGravity(Gravity.BOTTOM)
                .show()
    }


    /**
     * 显示分享对话框
     *
     */
    private fun showShareDialog() {


        // The share card is built directly from the entity's share_url, thumb, title and
        // description.
        val shareInfo = ShareInfo().apply {
            targetUrl = mInventory.share_url
            imageUrl = mInventory.thumb
            title = mInventory.title
            this.content = mInventory.description

        }
        // Only onResult shows a toast; start does nothing, and error and cancel are only logged.
        UmengHelper.showShareDialog(supportFragmentManager, shareInfo, false, object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {}

            override fun onResult(share_media: SHARE_MEDIA) {
                showToast("分享成功")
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

    /**
     * 删除游戏单
     *
     */
    private fun deleteInventory() {
        // Shared by the owner's delete (showDeleteDialog) and the operator's delete
        // (showDeleteInventoryWarning). The endpoint is chosen when the request runs:
        // deleteInventory for the owner, reportInventory otherwise. Success broadcasts the event
        // and finishes.
        launch<Any> {
            onSuccess {
                "".showMessageWithDuration()
                EventBusUtils.postEvent(Event<Any>(Event.EVENT_INVENTORY_DELETE_INVISIBLE))
                finish()
            }
            request {
                if (mInventory.isMine) {
                    ApiManager.getInstance().userService.deleteInventory(mInventory.id)
                } else {
                    ApiManager.getInstance().userService.reportInventory(mInventory.id)
                }
            }
        }
    }

    /**
     * 显示删除游戏单对话框
     */
    private fun showDeleteDialog() {
        // The inventory title is spliced into the confirmation text.
        val message = mInventory.title
        DialogUtils.showDialog(
                context = this,
                content = "$message》后将无法找回。",
                title = "",
                confirmListener = {
                    deleteInventory()
                }
        )
    }

    /**
     * The text warns that the inventory stops being shown publicly and goes to operators for
     * review; confirming runs setInvisibleInventory.
     */
    private fun showInvisibleDialog() {
        DialogUtils.showDialog(
                context = this,
                content = "将此游戏单设为不可见后，内容将不再公开展示，并移交给运营人员确认审核。",
                title = "确认将此游戏单设为不可见吗？",
                confirmListener = {
                    setInvisibleInventory()
                }
        )
    }

    override fun getLayoutId() = R.layout.activity_inventory_intro

    override fun isImmersive() = true

    /**
     * Clicks and the tag list are wired here; the view contents are filled later by bindInventory
     * through loadData.
     */
    override fun initView() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.fl_more).setOnClickListener {
            showMoreDialog()
        }

        findViewById<RTextView>(R.id.tv_follow).setOnClickListener {
            // Tracks the click before the follow logic runs, whichever branch that logic then
            // takes.
            trackActivityEventData("inventory_action", mapOf("inventory_detail_operate" to ""))
            onFollowButtonClick()
        }
        // The avatar and the nickname share one handler that tracks the click and opens the
        // author's home with defaultIndex 3.
        setOnClickListeners(findViewById<CircleImageView>(R.id.iv_logo), findViewById<TextView>(R.id.tv_name)) {
            trackActivityEventData("inventory_action", mapOf("inventory_detail_operate" to "介绍页_点击用户头像昵称"))
            OtherHomeActivity.start(this, mInventory.member_id, defaultIndex = 3)
        }
        // setHasFixedSize is set alongside a spacing decoration; the horizontal layout manager
        // follows below.
        findViewById<RecyclerView>(R.id.rv_tag).apply {
            setHasFixedSize(true)
            addItemDecoration(
                    SpacesItemDecoration(10, 0, false)
            )

        }
        findViewById<RecyclerView>(R.id.rv_tag).layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        // A tag click opens InventorySquareActivity for tagAdapter.data[position], the tag at that
        // row.
        findViewById<RecyclerView>(R.id.rv_tag).adapter = tagAdapter.apply {
            setOnItemClickListener { _, _, position ->
                InventorySquareActivity.start(this@InventoryIntroActivity, tagAdapter.data[position], "")
            }

        }
    }

    /**
     * Binding uses only the entity from the intent; this screen makes no request for fresh
     * details.
     */
    override fun loadData() {
        bindInventory()
    }

    /**
     * Keeps the button in step when the same author is followed or unfollowed elsewhere. The cast
     * assumes follow-user events carry FollowUserData, and events for other members are ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isFollowUserEvent) {
            val data = event.eventData as FollowUserData
            val mid = data.memberId
            val follow = data.isFollow
            // 判断mid是否为游戏单提交人
            if (mid == mInventory.member_id)
                setFollowed(follow)
        }
    }
}
