/*
 * Binds each inventory comment row: avatar, text, device labels, like state, a floor label, up to
 * three media thumbnails and a nested list of replies. Every bind builds a fresh ReplyAdapter for
 * the row and sends that list's taps, child clicks and long presses to the private handlers below.
 * Reply taps go to the listener from setReplyClickListener. Delete, hide and like requests run
 * through the hosting BaseActivity's launch block and change the nested list only in onSuccess.
 * floorCount starts at 0, so the total should be set through setFloorCount before rows bind.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtReplyEntity
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isApkFile
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.topic.TopicDialogs
import com.lorvivik.mwzs.utils.AnimUtils
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * Clicks registered with addOnClickListener in convert go to the item child click listener set on
 * this adapter; clicks inside the nested reply lists are handled in this class.
 */
class InventoryCmtAdapter : BaseSingleItemAdapter<InventoryCmtEntity>(R.layout.item_post_cmt) {

    /**
     * Total comment count, used to number floors counting down from the top row.
     */
    private var floorCount: Int = 0
    /**
     * Gets the reply adapter, the reply's position in it, the parent comment and the reply; while
     * it is null, reply taps do nothing.
     */
    private var replyClickListener: ((adapter: ReplyAdapter, position: Int, parent: InventoryCmtEntity, item: InventoryCmtReplyEntity) -> Unit)? = null

    fun setReplyClickListener(l: (adapter: ReplyAdapter, position: Int, parent: InventoryCmtEntity, item: InventoryCmtReplyEntity) -> Unit) {
        replyClickListener = l
    }

    /**
     * Only rows bound after this call use the new count; rows already on screen keep their labels
     * until they are rebound.
     */
    fun setFloorCount(count: Int) {
        floorCount = count
    }

    override fun convert(helper: BaseViewHolder, item: InventoryCmtEntity) {
        // A null avatar path is turned into an empty string before loadAvatar; in the chain below,
        // setGone shows a view when its flag is true and sets GONE otherwise.
        val headPortrait = if (item.head_portrait.isNullOrEmpty()) "" else item.head_portrait
        // Download icon i shows only when media item i passes isApkFile; in size ?: 0 > 1 the
        // elvis binds tighter, so a null list counts as size 0. Floor example: floorCount 10 and
        // one header make the first comment (adapterPosition 1) floor 10 - 1 + 1 = 10 and the next
        // one floor 9. With 5 replies and showMoreReply false, the load-more label counts 5 - 3 =
        // 2 hidden replies.
        helper.loadAvatar(R.id.iv_avatar, headPortrait)
            .setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_desc, item.content)
            .setGone(R.id.tv_desc, item.content.isNotEmpty())

            .setGone(R.id.iv_download, !item.media_list.isNullOrEmpty() && item.media_list?.get(0)?.isApkFile() == true)
            .setGone(R.id.iv_download2, item.media_list?.size ?: 0 > 1 && item.media_list?.get(1)?.isApkFile() == true)
            .setGone(R.id.iv_download3, item.media_list?.size ?: 0 > 2 && item.media_list?.get(2)?.isApkFile() == true)

            .setText(R.id.tv_date, ((floorCount - helper.adapterPosition + headerLayoutCount).toString() + "楼") + " · " + item.time_tip)
            .setGone(R.id.tv_load_more, item.reply_list.size > 3 && !item.showMoreReply)
            .setGone(R.id.rv_reply, !item.reply_list.isNullOrEmpty())
            .setGone(R.id.iv_report_menu, !item.media_list.isNullOrEmpty())
            .setText(R.id.tv_load_more, "展开${item.reply_list.size - 3}条评论")
            .setText(R.id.tv_dev_sdk, if (TextUtils.isEmpty(item.dev_sdk)) "未知" else item.dev_sdk)
            .setText(R.id.tv_dev_modle, if (item.isShowDev) if (item.dev_model.isNullOrEmpty()) "Android" else item.dev_model else "Android")
            .setText(R.id.tv_report, if (item.isMine) "删除" else "举报")
            .setText(R.id.tv_cmt_count, if (!item.reply_list.isNullOrEmpty()) item.reply_list.size.toString() else "评论")
            .addOnClickListener(R.id.tv_name)

            .setVisible(R.id.iv_head_portrait_frame, !item.head_portrait_frame.isNullOrEmpty())
            .setImageSource(R.id.iv_head_portrait_frame, item.head_portrait_frame)
            .addOnClickListener(R.id.iv_avatar)
            .addOnClickListener(R.id.tv_liked)
            .addOnClickListener(R.id.tv_report)
            .addOnClickListener(R.id.tv_load_more)
            .addOnClickListener(R.id.iv_0)
            .addOnClickListener(R.id.iv_1)
            .addOnClickListener(R.id.iv_2)

        // A praise_num of zero or less shows a placeholder word instead of a number; the text
        // colour and the start drawable both follow isLike.
        val tvLiked = helper.getView<TextView>(R.id.tv_liked)
        tvLiked.text = if (item.praise_num <= 0) "赞" else "${item.praise_num}"
        tvLiked.setTextColor(ContextCompat.getColor(mContext, if (item.isLike) R.color.common_blue else R.color.text_color_main))
        tvLiked.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                mContext,
                if (!item.isLike) R.drawable.ic_game_topic_dynamic_like_nor else R.drawable.ic_game_topic_dynamic_liked
            ), null, null, null
        )

        val recyclerView = helper.getView<RecyclerView>(R.id.rv_reply)
        // A new ReplyAdapter is built on every bind, so reply state must live in the entity; a
        // notifyDataSetChanged on this outer adapter rebuilds every nested list.
        val replyAdapter = ReplyAdapter()
        // A collapsed comment shows only replies 0–2. This is a subList view of reply_list, so
        // positions in the nested adapter match indexes in reply_list.
        if (item.reply_list.size > 3 && !item.showMoreReply)
            replyAdapter.setNewData(item.reply_list.subList(0, 3))
        else
            replyAdapter.setNewData(item.reply_list)
        // Each handler gets this row's replyAdapter and parent comment, which tell it which nested
        // list a position belongs to.
        replyAdapter.setOnItemClickListener { adapter, view, position ->
            onReplyItemClick(replyAdapter, item, adapter, view, position)
        }
        replyAdapter.setOnItemChildClickListener { adapter, view, position ->
            onReplyChildClick(replyAdapter, item, adapter, view, position)
        }
        replyAdapter.setOnItemLongClickListener { adapter, view, replyPos ->
            onReplyLongClick(replyAdapter, item, adapter, view, replyPos)
        }
        recyclerView.adapter = replyAdapter

        // With no media, all three thumbnails and the count badge are GONE and take no space.
        if (item.media_list.isNullOrEmpty()) {
            helper.setGone(R.id.iv_0, false)
                .setGone(R.id.iv_1, false)
                .setGone(R.id.iv_2, false)
                .setGone(R.id.tv_pic_num, false)
        } else {
            val mediaList = item.media_list.orEmpty()
            // setVisible hides with INVISIBLE, so unused thumbnail slots keep their space. The
            // badge appears only above three items and shows the total; for example, 5 items give
            // three thumbnails plus the badge showing 5.
            helper.setVisible(R.id.iv_0, mediaList.size > 0)
                .setVisible(R.id.iv_1, mediaList.size > 1)
                .setVisible(R.id.iv_2, mediaList.size > 2)
                .setVisible(R.id.tv_pic_num, mediaList.size > 3)
                .setText(R.id.tv_pic_num, mediaList.size.toString())

            // Only the first three items are ever loaded; sizes 1 and 2 load just the thumbnails
            // that are visible.
            if (mediaList.size > 2) {
                helper.getView<ImageView>(R.id.iv_0).loadImage(mediaList[0])
                helper.getView<ImageView>(R.id.iv_1).loadImage(mediaList[1])
                helper.getView<ImageView>(R.id.iv_2).loadImage(mediaList[2])
            } else if (mediaList.size == 1) {
                helper.getView<ImageView>(R.id.iv_0).loadImage(mediaList[0])
            } else if (mediaList.size == 2) {
                helper.getView<ImageView>(R.id.iv_0).loadImage(mediaList[0])
                helper.getView<ImageView>(R.id.iv_1).loadImage(mediaList[1])
            }
        }
    }

    /**
     * mContext must be a BaseActivity, or the cast throws ClassCastException.
     */
    private fun onReplyLongClick(
        replyAdapter: ReplyAdapter, parent: InventoryCmtEntity,
        adapter: BaseQuickAdapter<*, *>,
        view: android.view.View,
        pos: Int
    ): Boolean {
        val activity = mContext as BaseActivity
        // The callback gets the dialog and its content view. pos is taken at the time of the long
        // press, and every action below uses it again.
        TopicDialogs.showLongClickMenu(activity) { dialog, v ->
            val po = replyAdapter.data[pos]

            val reportView = v.findViewById<TextView>(R.id.tv_report)
            val deleteView = v.findViewById<TextView>(R.id.tv_delete)
            // Own replies get a Delete entry in place of Report.
            if (po.isMine) {
                reportView.visibility = View.GONE
                deleteView.visibility = View.VISIBLE
            } else {
                reportView.visibility = View.VISIBLE
                deleteView.visibility = View.GONE
            }

            // Shows the reply being acted on as nickname:content.
            val tvContent = v.findViewById<RTextView>(R.id.tv_cmt_content)
            tvContent.text = po.member_nickname + ":" + po.content
            // Closes the dialog, then goes through the same listener as a plain tap on the reply.
            v.findViewById<TextView>(R.id.tv_reply_long).setOnClickListener {
                dialog.dismiss()
                onReplyClick(replyAdapter, pos, parent)
            }

            v.findViewById<TextView>(R.id.tv_copy)
                .setOnClickListener {
                    dialog.dismiss()
                    val reply = replyAdapter.data[pos]
                    reply.content.copyToClipboard(mContext)
                }

            v.findViewById<TextView>(R.id.tv_report)
                .setOnClickListener {
                    dialog.dismiss()
                    // The report screen opens only if ensureLoggedIn returns true, and it receives
                    // the reply entity.
                    if (ensureLoggedIn()) {
                        val p = replyAdapter.data[pos]
                        GameQuOrCmtReportActivity.start(mContext, inventoryCmtReplyEntity = p)
                    }
                }

            val toDeleteView = v.findViewById<TextView>(R.id.tv_delete)
            // Repeats the isMine choice made above, so Delete stays limited to the user's own
            // replies.
            toDeleteView.setVisibleOrGone(po.isMine)
            v.findViewById<TextView>(R.id.tv_delete)
                .setOnClickListener {
                    dialog.dismiss()
                    deleteReplyOperator(replyAdapter, pos, parent)
                }

            // If cachedInitConfig is null, the operator-delete and hide entries keep the
            // visibility set in their layout; otherwise the config flags decide.
            AppConfig.cachedInitConfig?.run {
                val tvDelView = v.findViewById<TextView>(R.id.tv_delete_operator)
                tvDelView.setVisibleOrGone(canOperatorDelete)
            }
            v.findViewById<TextView>(R.id.tv_delete_operator)
                .setOnClickListener {
                    dialog.dismiss()
                    // Operator delete and hide both ask for confirmation before sending any
                    // request.
                    TopicDialogs.showDeleteCommentConfirm(activity) {
                        deleteReply(replyAdapter, pos, parent)
                    }
                }

            AppConfig.cachedInitConfig?.run {
                val tvInvisibleView = v.findViewById<TextView>(R.id.tv_invisible)
                tvInvisibleView.setVisibleOrGone(canInspectorSetInvisible)
            }
            v.findViewById<TextView>(R.id.tv_invisible)
                .setOnClickListener {
                    dialog.dismiss()
                    TopicDialogs.showHideReplyWarning(activity) {
                        setReplyInvisible(replyAdapter, pos, parent)
                    }
                }

            v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
        }
        // Returning true consumes the long press.
        return true
    }

    private fun onReplyChildClick(
        replyAdapter: ReplyAdapter, parent: InventoryCmtEntity,
        adapter: BaseQuickAdapter<*, *>,
        view: android.view.View,
        pos: Int
    ) {
        // These ids are the ones registered with addOnClickListener in ReplyAdapter.convert.
        when (view.id) {
            R.id.tv_liked -> {
                if (ensureLoggedIn()) {
                    AnimUtils.playLikeAnim(view)
                    // The animation plays before the request, whatever its result.
                    // parent.reply_list[pos] is the same entry as replyAdapter.data[pos], because
                    // the shown replies are a prefix of reply_list.
                    togglePraise(replyAdapter, pos, parent.reply_list[pos])
                }
            }
            // The root view id comes from the com.lorvivik.libumeng module's R. A tap on a reply's
            // root opens the reply action, just like an item click.
            com.lorvivik.libumeng.R.id.root -> {
                replyClickListener?.invoke(replyAdapter, pos, parent, replyAdapter.data[pos])
            }
        }
    }

    /**
     * Used by the Reply entry of the long-press menu so it behaves like a tap.
     */
    private fun onReplyClick(replyAdapter: ReplyAdapter, pos: Int, parent: InventoryCmtEntity) {
        replyClickListener?.invoke(replyAdapter, pos, parent, replyAdapter.data[pos])
    }

    private fun onReplyItemClick(
        replyAdapter: ReplyAdapter,
        parent: InventoryCmtEntity,
        adapter: BaseQuickAdapter<*, *>,
        view: android.view.View,
        pos: Int
    ) {
        replyClickListener?.invoke(replyAdapter, pos, parent, replyAdapter.data[pos])
    }

    /**
     * Deletes the user's own reply. On success it removes the reply from the nested list and
     * rebinds the whole outer list, which rebuilds every reply adapter.
     */
    private fun deleteReplyOperator(replyAdapter: ReplyAdapter, pos: Int, parent: InventoryCmtEntity) {
        val po = replyAdapter.data[pos]
        val activity = mContext as BaseActivity
        activity.launch<Any> {
            request { ApiManager.getInstance().userService.deleteInventoryReply(po.reply_id) }
            onSuccess {
                "删除成功".showMessage()
                replyAdapter.data.removeAt(pos)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Operator deletion, reached only after the confirmation dialog; on success it updates the
     * lists the same way as the user's own delete.
     */
    private fun deleteReply(replyAdapter: ReplyAdapter, pos: Int, parent: InventoryCmtEntity) {
        val po = replyAdapter.data[pos]
        (mContext as BaseActivity).launch<Any> {
            request { ApiManager.getInstance().userService.operatorDeleteReply(po.reply_id, "2") }
            onSuccess {
                "评论/回复删除成功！".showMessage()
                replyAdapter.data.removeAt(pos)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * On success, replyAdapter.remove removes the reply and notifies only the nested list; the
     * outer row is not rebound.
     */
    private fun setReplyInvisible(replyAdapter: ReplyAdapter, pos: Int, parent: InventoryCmtEntity) {
        val po = replyAdapter.data[pos]
        (mContext as BaseActivity).launch<Any> {
            request { ApiManager.getInstance().userService.hideReply(po.reply_id, "2") }
            onSuccess {
                "设为不可见成功！".showMessage()
                replyAdapter.remove(pos)
            }
        }
    }

    private fun togglePraise(replyAdapter: ReplyAdapter, pos: Int, item: InventoryCmtReplyEntity) {
        (mContext as BaseActivity).launch<Any> {
            // Turns off the loading indicator for this request.
            showLoading = false
            // The last argument comes from the state before the toggle: 1 when the reply is not
            // yet liked, 0 when it is already liked.
            request {  ApiManager.getInstance().userService.praiseInventory(item.reply_id, 3, if (!item.isLike) 1 else 0)}
            onSuccess {
                // The like state flips only after the request succeeds, and the message reflects
                // the new state.
                item.setLikeReverse()
                if (item.isLike)
                    "点赞成功".showMessage()
                else
                    "取消点赞".showMessage()
                // Rebinds just this reply so its colour, icon and count update.
                replyAdapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Rows use R.layout.item_game_dynamic_reply; its clicks are sent to the outer handlers through
     * the listeners set in convert.
     */
    inner class ReplyAdapter : BaseSingleItemAdapter<InventoryCmtReplyEntity>(R.layout.item_game_dynamic_reply) {

        override fun convert(helper: BaseViewHolder, item: InventoryCmtReplyEntity) {
            helper.loadAvatar(R.id.iv_avatar, item.member_head_portrait)
                .setVisible(R.id.iv_head_portrait_frame, item.head_portrait_frame.isNotEmpty())
                .setImageSource(R.id.iv_head_portrait_frame, item.head_portrait_frame)
                .setText(
                    R.id.tv_name,
                    if (item.reply_member_id.isNotEmpty() && item.reply_member_id != "0") {
                        // A reply_member_id that is empty or "0" means the reply has no target, so
                        // only the author's name is shown; otherwise the name reads as author, the
                        // reply word, then the target.
                        SpanUtils.getBuilder(item.member_nickname)
                            .color(R.color.text_color_main.getColorRes())
                            .append(" 回复 ")
                            .color(R.color.text_color_main.getColorRes())
                            .append(item.reply_member_nickname)
                            .build()
                    } else item.member_nickname
                )
                .setText(R.id.tv_desc, item.content)
                .setText(R.id.tv_date, item.time_tip)
                .setGone(R.id.tv_liked, true)
                .addOnClickListener(R.id.tv_liked)
                .addOnClickListener(com.lorvivik.libumeng.R.id.root)

            // Uses the same like-label rules as the comment row.
            val view = helper.getView<TextView>(R.id.tv_liked)
            view.text = if (item.praise_num <= 0) "赞" else "${item.praise_num}"
            view.setTextColor(ContextCompat.getColor(mContext, if (item.isLike) R.color.common_blue else R.color.text_color_main))
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    mContext,
                    if (!item.isLike) R.drawable.ic_game_topic_dynamic_like_nor else R.drawable.ic_game_topic_dynamic_liked
                ), null, null, null
            )
        }
    }
}
