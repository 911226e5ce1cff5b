/*
 * Binds the comment list under a topic post and handles the actions a user can take on each
 * comment's replies. For every comment row, convert fills in the author, text, media thumbnails,
 * floor label and like state, then builds a new ReplyAdapter for that row's nested reply list.
 * Reply taps and the long-press menu go to the private like, hide and delete methods. Each of
 * these sends one request through the hosting BaseActivity's launch builder and updates the list
 * only in its success callback. Reply clicks are passed out through the single onReplyClick
 * callback, which the owner sets with setOnReplyClick.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isGifFile
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.TopicDialogs
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils

class PostCmtAdapter : BaseSingleItemAdapter<TopicPostCmtEntity>(R.layout.item_post_cmt) {

    /**
     * Top floor number for the floor labels; convert counts down from it as the adapter position
     * grows.
     */
    var floorStart = 0
    /**
     * Receives every request to reply to a reply: a plain tap, a tap on the row root, or the
     * menu's reply option. It stays null until setOnReplyClick is called, and the ?.invoke calls
     * then do nothing.
     */
    private var onReplyClick: ((adapter: ReplyAdapter, position: Int, item: TopicPostCmtEntity, reply: TopicPostCmtReplyEntity) -> Unit)? = null

    fun setOnReplyClick(l: (adapter: ReplyAdapter, position: Int, item: TopicPostCmtEntity, reply: TopicPostCmtReplyEntity) -> Unit) {
        onReplyClick = l
    }

    /**
     * Toggles the like on one reply. The request sends 1 when the reply is not yet liked and 0
     * when it is. Only on success is the local flag flipped, and then the message is chosen from
     * the new state. Only row i of the given reply adapter is rebound.
     */
    private fun likeReply(adapter: ReplyAdapter, i: Int, entity: TopicPostCmtReplyEntity) {
        (mContext as BaseActivity).launch<Any> {
            showLoading(false)
            onSuccess {
                entity.setLikeReverse()
                (if (entity.isLike) "点赞成功" else "取消点赞").showMessage()
                adapter.notifyItemChanged(i)
            }
            request {
                val isPraise = !entity.isLike
                // The flag is computed inside the request block, so it reflects the entity's state
                // when the request runs. For example, if isLike is false, 1 is sent, and after
                // success isLike becomes true.
                ApiManager.getInstance().userService.praiseReply(entity.reply_id, 4, if (isPraise) 1 else 0)
            }
        }
    }

    /**
     * Makes one reply invisible after the warning dialog is confirmed. The reply is read from
     * adapter.data before launching, so the request carries that reply's id.
     */
    private fun hideReply(adapter: ReplyAdapter, i: Int, entity: TopicPostCmtEntity) {
        val reply = adapter.data[i]
        (mContext as BaseActivity).launch<Any> {
            onSuccess {
                "设为不可见成功！".showMessage()
                // Only the nested adapter's row is removed; the outer comment list is not
                // refreshed here.
                adapter.remove(i)
            }
            request {
                ApiManager.getInstance().userService.setReplyInvisible(reply.reply_id, "2")
            }
        }
    }

    /**
     * Deletes a reply written by the current user. It is reached from the long-press menu, where
     * the delete option is shown only when isMine is true.
     */
    private fun deleteReplyByOwner(adapter: ReplyAdapter, i: Int, entity: TopicPostCmtEntity) {
        val reply = adapter.data[i]
        (mContext as BaseActivity).launch<Any> {
            onSuccess {
                "删除成功".showMessage()
                adapter.data.removeAt(i)
                // This notifyDataSetChanged belongs to the outer PostCmtAdapter. It rebinds every
                // comment row, so convert builds a fresh ReplyAdapter from each item.reply_list.
                notifyDataSetChanged()
            }
            request {
                ApiManager.getInstance().userService.deleteReply(reply.reply_id)
            }
        }
    }

    /**
     * Same flow as deleteReplyByOwner, but it calls the operator delete endpoint. It is reached
     * only after the warning dialog is confirmed.
     */
    private fun deleteReplyAsOperator(adapter: ReplyAdapter, i: Int, entity: TopicPostCmtEntity) {
        val reply = adapter.data[i]
        (mContext as BaseActivity).launch<Any> {
            onSuccess {
                "评论/回复删除成功！".showMessage()
                adapter.data.removeAt(i)
                notifyDataSetChanged()
            }
            request {
                ApiManager.getInstance().userService.operatorDeleteReply(reply.reply_id, "2")
            }
        }
    }

    /**
     * Called for each comment row. The view states set here fully replace whatever a recycled
     * holder showed before, including a brand-new reply adapter.
     */
    override fun convert(helper: BaseViewHolder, item: TopicPostCmtEntity) {
        // In this holder, setGone(id, true) shows a view and false removes it from layout. Each
        // GIF badge needs its media slot to exist and to be a GIF file.
        helper.setImageUrl(R.id.iv_head_icon, if (!item.head_portrait.isNullOrEmpty()) item.head_portrait else "")
            .setText(R.id.tv_member_name, item.nickname)
            .setText(R.id.tv_content, item.content)
            .setGone(R.id.tv_content, item.content.isNotEmpty())
            .setGone(R.id.tv_gif_1, (item.media_list?.isNotEmpty() ?: false) && item.media_list?.get(0).isGifFile())
            .setGone(R.id.tv_gif_2, (item.media_list?.size ?: 0) > 1 && item.media_list?.get(1).isGifFile())
            .setGone(R.id.tv_gif_3, (item.media_list?.size ?: 0) > 2 && item.media_list?.get(2).isGifFile())
            .setText(R.id.tv_time, (floorStart - helper.adapterPosition + headerLayoutCount).toString() + "楼 · " + item.time_tip)
            .setGone(R.id.tv_load_more, item.reply_list.size > 3 && !item.showMoreReply)
            .setGone(R.id.rv_reply, item.reply_list.isNotEmpty())
            .setGone(R.id.gv_photos, !item.media_list.isNullOrEmpty())
            .setText(R.id.tv_load_more, "展开" + (item.reply_list.size - 3) + "条评论")
            .setText(R.id.tv_device, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else item.dev_sdk)
            .setText(R.id.tv_device_model, if (item.isShowDev) item.dev_model else "Android")
            .setText(R.id.tv_report, if (item.isMine) "删除" else "举报")
            .setText(R.id.tv_reply, if (item.reply_list.isNotEmpty()) "${item.reply_list.size}" else "评论")
            .addOnClickListener(R.id.tv_member_name)
            .setVisible(R.id.iv_head_icon_frame, item.head_portrait_frame?.isNotEmpty() == true)
            .setImageSource(R.id.iv_head_icon_frame, item.head_portrait_frame)
            .addOnClickListener(R.id.iv_head_icon)
            .addOnClickListener(R.id.tv_like)
            .addOnClickListener(R.id.tv_report)
            .addOnClickListener(R.id.tv_load_more)
            .addOnClickListener(R.id.iv_0)
            .addOnClickListener(R.id.iv_1)
            .addOnClickListener(R.id.iv_2)

        val tvLike = helper.getView<TextView>(R.id.tv_like)
        // A count of zero or below shows the plain label instead of a number.
        tvLike.text = if (item.praise_num <= 0) "赞" else item.praise_num.toString()
        tvLike.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (item.isLike) R.color.common_blue else R.color.text_color_main
            )
        )
        tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                mContext, if (item.isLike) R.drawable.ic_game_topic_dynamic_liked
                else R.drawable.ic_game_topic_dynamic_like_nor
            ), null, null, null
        )

        val rvReply = helper.getView<RecyclerView>(R.id.rv_reply)

        // A new adapter is made on every bind, so no reply state carries over between recycled
        // rows.
        val adapter = ReplyAdapter()

        // While collapsed, only the first three replies are shown, as a subList view of
        // reply_list.
        if (item.reply_list.size > 3 && !item.showMoreReply) {
            adapter.setNewData(item.reply_list.subList(0, 3))
        } else {
            adapter.setNewData(item.reply_list)
        }

        // The position is taken from the visible data, so it matches the reply that was tapped.
        adapter.setOnItemClickListener { _, _, position ->
            onReplyClick?.invoke(adapter, position, item, adapter.data[position])
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.root -> {
                    onReplyClick?.invoke(adapter, position, item, adapter.data[position])
                }
                // Liking first requires a logged-in user. Indexing item.reply_list works because
                // the visible list is always a prefix of it, so positions line up.
                R.id.tv_like -> if (ensureLoggedIn()) {
                    ViewUtils.playPressAnimation(view)
                    likeReply(adapter, position, item.reply_list[position])
                }
            }
        }

        // The long-press menu is configured per reply: it sets which options are visible and what
        // each one does.
        adapter.setOnItemLongClickListener { _, _, position ->
            TopicDialogs.showLongClickMenu(mContext as BaseActivity) { dialog, root ->
                root.findViewById<TextView>(R.id.tv_report).setVisibility(if (adapter.data[position].isMine) View.GONE else View.VISIBLE)
                root.findViewById<TextView>(R.id.tv_delete).setVisibility(if (adapter.data[position].isMine) View.VISIBLE else View.GONE)
                // Shows the reply being acted on as its author's nickname, a colon, and the
                // content.
                root.findViewById<RTextView>(R.id.tv_cmt_content).text = adapter.data[position].member_nickname + ":" + adapter.data[position].content
                root.findViewById<TextView>(R.id.tv_reply_long).setOnClickListener {
                    dialog.dismiss()
                    onReplyClick?.invoke(
                        adapter,
                        position,
                        item,
                        adapter.data[position]
                    )
                }
                root.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                    dialog.dismiss()
                    val content = adapter.data[position].content
                    content.copyToClipboard(mContext)
                }
                // The report option only closes the menu; it sends nothing.
                root.findViewById<TextView>(R.id.tv_report).setOnClickListener {
                    dialog.dismiss()
                }
                root.findViewById<TextView>(R.id.tv_delete).apply {
                    setVisibleOrGone(adapter.data[position].isMine)
                }
                root.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                    dialog.dismiss()
                    deleteReplyByOwner(adapter, position, item)
                }
                // When no init config is cached, the operator-delete option keeps whatever
                // visibility the menu layout gives it.
                AppConfig.getCachedInitConfig()?.run {
                    root.findViewById<TextView>(R.id.tv_delete_operator).apply {
                        setVisibleOrGone(this@run.canOperatorDelete)
                    }
                }
                // Operator deletion goes through a warning dialog; deleteReplyAsOperator runs only
                // from its confirm callback.
                root.findViewById<TextView>(R.id.tv_delete_operator).setOnClickListener {
                    dialog.dismiss()
                    TopicDialogs.showDeleteCommentWarning(mContext as BaseActivity) {
                        deleteReplyAsOperator(adapter, position, item)
                    }

                }
                // The invisible option follows the cached config's canInspectorSetInvisible, with
                // the same fallback when no config is cached.
                AppConfig.getCachedInitConfig()?.run {
                    root.findViewById<TextView>(R.id.tv_invisible).apply {
                        setVisibleOrGone(this@run.canInspectorSetInvisible)
                    }
                }
                root.findViewById<TextView>(R.id.tv_invisible).setOnClickListener {
                    dialog.dismiss()
                    TopicDialogs.showHideReplyWarning(mContext as BaseActivity) {
                        hideReply(adapter, position, item)
                    }
                }
                root.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    dialog.dismiss()
                }
            }
            // Returning true consumes the long press, so a plain item click is not also fired.
            true
        }

        rvReply.adapter = adapter
        // With no media, all three thumbnails and the count badge are removed from layout.
        if (item.media_list.isNullOrEmpty()) {
            helper.setGone(R.id.iv_0, false)
                .setGone(R.id.iv_1, false)
                .setGone(R.id.iv_2, false)
                .setGone(R.id.tv_image_count, false)
        } else {
            item.media_list.apply {
                // Here setVisible(false) hides a view but keeps its space. The count badge shows
                // the total only when there are more than three, for example 5.
                helper.setVisible(R.id.iv_0, size > 0)
                    .setVisible(R.id.iv_1, size > 1)
                    .setVisible(R.id.iv_2, size > 2)
                    .setVisible(R.id.tv_image_count, size > 3)
                    .setText(R.id.tv_image_count, size.toString())
            }
            // Loads as many images as there are visible thumbnails, at most three. The size == 0
            // case cannot reach here because of the empty check above.
            if (item.media_list.size > 2) {
                val photo1 = helper.getView<ImageView>(R.id.iv_0)
                photo1.loadImage(item.media_list[0])
                val photo2 = helper.getView<ImageView>(R.id.iv_1)
                photo2.loadImage(item.media_list[1])
                val photo3 = helper.getView<ImageView>(R.id.iv_2)
                photo3.loadImage(item.media_list[2])
            } else if (item.media_list.size == 1) {
                val photo1 = helper.getView<ImageView>(R.id.iv_0)
                photo1.loadImage(item.media_list[0])
            } else if (item.media_list.size == 2) {
                val photo1 = helper.getView<ImageView>(R.id.iv_0)
                photo1.loadImage(item.media_list[0])
                val photo2 = helper.getView<ImageView>(R.id.iv_1)
                photo2.loadImage(item.media_list[1])
            }
        }
    }

    /**
     * Binds one reply row. Its tv_like and root clicks are handled by the child-click listener set
     * in PostCmtAdapter.convert.
     */
    inner class ReplyAdapter : BaseSingleItemAdapter<TopicPostCmtReplyEntity>(R.layout.item_game_dynamic_reply) {
        override fun convert(helper: BaseViewHolder, item: TopicPostCmtReplyEntity) {
            // When reply_member_id is set and is not "0", the name becomes a styled "author reply
            // target" span; otherwise it is just the author's nickname.
            helper.setImageUrl(resId = R.id.iv_head_icon, url = item.member_head_portrait)
                .setVisible(R.id.iv_head_icon_frame, item.head_portrait_frame.length > 0)
                .setImageSource(R.id.iv_head_icon_frame, item.head_portrait_frame)
                .setText(
                    R.id.tv_member_name,
                    if (item.reply_member_id.isNotEmpty() && item.reply_member_id != "0")
                        SpanUtils
                            .with(item.member_nickname)
                            .foregroundColor(getColorRes(R.color.text_color_main))
                            .append(" 回复 ")
                            .foregroundColor(getColorRes(R.color.text_color_main))
                            .append(item.reply_member_nickname)
                            .create()
                    else item.member_nickname)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.time_tip)
                .setGone(R.id.tv_like, true)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.root)
            val tvLike = helper.getView<TextView>(R.id.tv_like)
            // Uses the same like display rules as the comment row: a count or label, with colour
            // and icon chosen by isLike.
            tvLike.text = if (item.praise_num <= 0) "赞" else item.praise_num.toString()
            tvLike.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (item.isLike) R.color.common_blue else R.color.text_color_main
                )
            )
            tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    mContext, if (item.isLike) R.drawable.ic_game_topic_dynamic_liked
                    else R.drawable.ic_game_topic_dynamic_like_nor
                ), null, null, null
            )
        }

    }
}
