package com.lorvivik.mwzs.ui.mine.msg

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.ReceiveReplyEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.MsgCenterRedPointVisibleData
import com.lorvivik.mwzs.ext.loadRoundedImage as setRoundedImageUrl
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail.MPResourceCmtDetailActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.Observable

class ReceiveReplyListFragment : BaseListFragment<ReceiveReplyEntity>() {

    /**
     * Unread counter for the reply tab. updatePage seeds it, each single read lowers it by one and
     * read-all sets it to 0. Every change is posted with event 29 so the message-center red point
     * can follow it.
     */
    private var unreadCount = 0

    companion object {
        /**
         * Selects the reply list on the list endpoint. REPLY_MSG_TYPE is the type used for the
         * read endpoint and the red-point events. Both are 1, but they go to different calls.
         */
        private const val REQUEST_TYPE = 1

        const val REPLY_MSG_TYPE = 1

        fun newFragment() = ReceiveReplyListFragment()
    }

    private fun readMsg(id: String) {
        val r =
            ApiManager.getInstance().authService.msgRead(REPLY_MSG_TYPE, id)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<Any>() {
                    override fun onCodeSuccess() {
                        // The local count drops only after the server accepts the read. The red
                        // point stays on while the count is not 0. For example, 2 unread becomes 1
                        // and the point stays; 1 becomes 0 and it hides.
                        val index = mAdapter.data.indexOfFirst { it.id == id }
                        if (index < 0 || mAdapter.data[index].msgIsRead != false) return
                        unreadCount--
                        EventBusUtils.postEvent(
                            Event(
                                29,
                                MsgCenterRedPointVisibleData(
                                    REPLY_MSG_TYPE,
                                    unreadCount != 0,
                                    unreadCount
                                )
                            )
                        )
                        // Marks the row that currently holds this message id, then redraws
                        // only that row.
                        mAdapter.data[index].setMsgRead()
                        mAdapter.notifyItemChanged(index)
                    }
                })
        mPresenter.addDisposable(r)
    }

    /**
     * Called only after the read-all request succeeds, so local state follows the server. Every
     * row may change, hence the full notifyDataSetChanged.
     */
    private fun markAllLocalRead() {
        mAdapter.data.forEach {
            it.setMsgRead()
        }
        mAdapter.notifyDataSetChanged()
        unreadCount = 0

        EventBusUtils.postEvent(
            Event(
                29,
                MsgCenterRedPointVisibleData(REPLY_MSG_TYPE, false, unreadCount)
            )
        )
        showToast2("回复消息全部已读")
    }

    /**
     * With no id, msgRead marks every reply message as read.
     */
    private fun readAllMsg() {
        val r =
            ApiManager.getInstance().authService.msgRead(REPLY_MSG_TYPE)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        markAllLocalRead()
                    }
                })
        mPresenter.addDisposable(r)
    }

    override val eventBusEnabled: Boolean = true


    override fun createAdapter(): BaseQuickAdapter<ReceiveReplyEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<ReceiveReplyEntity>(R.layout.item_msg_receive_reply) {

            override fun convert(helper: BaseViewHolder, item: ReceiveReplyEntity) {
                helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.member_head_portrait)
                // The title is the nickname, two spaces, then the phrase for the first type check
                // that matches. Unknown types fall back to "评论". Each setGone shows its view when
                // the condition is true and hides it otherwise, so the red point shows only for
                // unread items.
                helper.setText(R.id.tv_name, item.member_nickname + "  " +
                            when {
                                item.isQu() -> {
                                    "回复了你的提问"
                                }
                                item.isQuCmt() -> {
                                    "回复了你的回答"
                                }
                                item.isQuCmtReply() -> {
                                    "回复了你的回复"
                                }
                                item.isGameCmt() -> {
                                    "回复了你的评论"
                                }
                                item.isGameCmtReply() -> {
                                    "回复了你的回复"
                                }
                                item.isMPResource() -> {
                                    "回复了你的资源"
                                }
                                item.isMPResourceCmt() -> {
                                    "回复了你的评论"
                                }
                                item.isMPResourceCmtReply() -> {
                                    "回复了你的回复"
                                }
                                item.isGamePost() -> {
                                    "回复了你的帖子"
                                }
                                item.isGamePostCmt() -> {
                                    "回复了你的评论"
                                }
                                item.isGamePostCmtReply() -> {
                                    "回复了你的回复"
                                }
                                item.isInventoryCmt() -> {
                                    "评论了你的游戏单"
                                }
                                item.isInventoryCmtReply() || item.isInventoryCmtReplyReply() -> {
                                    "回复了你的回复"
                                }
                                else -> {
                                    "评论"
                                }
                            })
                    .setText(R.id.tv_time, item.formatTimeStamp())
                    .setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_mention_content, item.target_content)
                    .setGone(R.id.iv_red_point, item.msgIsRead == false)
                    .setGone(
                        R.id.tv_post_content,
                        item.isGamePost() || item.isGamePostCmt() || item.isGamePostCmtReply()
                    )
                    .setGone(
                        R.id.card_view,
                        item.isGameCmt() || item.isGameCmtReply() ||
                                item.isMPResource() || item.isMPResourceCmt() || item.isMPResourceCmtReply()
                    )
                    .setGone(R.id.cl_mention_content, item.isGamePost() == false)
                    .setGone(R.id.tv_mention_content, item.isGamePost() == false)
                    .addOnClickListener(R.id.iv_avatar)
                    .addOnClickListener(R.id.card_view)
                    .addOnClickListener(R.id.tv_name)


                // item.main is read only for types whose post-content view was made visible above.
                if (item.isGamePost() || item.isGamePostCmt() || item.isGamePostCmtReply()) {
                    helper.setText(R.id.tv_post_content, item.main.content)
                }

                // Fills the card only for the same types that made card_view visible above.
                if (item.isGameCmt() || item.isGameCmtReply() || item.isMPResource() || item.isMPResourceCmt() || item.isMPResourceCmtReply()) {
                    helper.setRoundedImageUrl(R.id.iv_game_logo, item.main.thumb).setText(
                        R.id.tv_game_name,
                        item.main.title
                    )
                        .setText(
                            R.id.tv_game_desc,
                            item.main.description
                        )
                }


            }
        }.apply {
            // Avatar and name open the replier's home page. The card reacts only for game-comment
            // and resource types, which are the only types that show it.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_avatar, R.id.tv_name -> {
                        activity2.openHomePage(data[position].member_id)
                    }
                    R.id.card_view -> {
                        val entity = data[position]
                        if (entity.isGameCmt() || entity.isGameCmtReply()) {
                            //游戏评论
                            GameDetailActivity.start2(
                                activity2,
                                id = entity.main.id
                            )
                        } else if (entity.isMPResource() || entity.isMPResourceCmt() || entity.isMPResourceCmtReply()) {
                            // 模玩资源
                            MPResourceDetailActivity.start(activity2, entity.main.id)
                        }
                    }
                    else -> {

                    }
                }
            }
            // The read request goes out without waiting. Navigation happens at once, and the row
            // updates when the request succeeds.
            setOnItemClickListener { adapter, view, position ->
                val entity = data[position]
                if (entity.msgIsRead == false) {
                    // 请求已读
                    readMsg(entity.id)
                }
                // A game comment opens by target_id, but a reply to it opens by redirect_id.
                if (entity.isGameCmt()) {
                    // 游戏评论
                    GameCmtDetailActivity.start3(activity2, entity.target_id)
                } else if (entity.isGameCmtReply()) {
                    // 游戏回复
                    GameCmtDetailActivity.start3(activity2, entity.redirect_id)
                } else if (entity.isMPResource()) {
                    // 资源评论
                    MPResourceDetailActivity.start(activity2, entity.target_id)
                } else if (entity.isMPResourceCmt() || entity.isMPResourceCmtReply()) {
                    // target_member_id is passed as the resource member id.
                    MPResourceCmtDetailActivity.start(
                        activity2,
                        id = entity.redirect_id,
                        mpResourceMemeberId = entity.target_member_id
                    )
                } else if (entity.isGamePost() || entity.isGamePostCmt() || entity.isGamePostCmtReply()) {
                    // postType is "1" for the post itself and "2" for a comment or reply on it.
                    PostDetailActivity.start(
                        activity2,
                        postId = entity.redirect_id,
                        toHotCmt = false,
                        cmtId = entity.operator_id,
                        cmtType = if (entity.isGamePost()) "1" else "2"
                    )
                }
                else if(entity.isInventoryCmt() || entity.isInventoryCmtReply() || entity.isInventoryCmtReplyReply()) {
                    // The id goes in a plain "key_id" extra, so this key has to match the one the
                    // detail screen reads.
                    val intent = Intent(requireContext(), InventoryDetailActivity::class.java).apply {
                        putExtra("key_id", entity.redirect_id)
                    }
                    startActivity(intent)
                }
            }
        }
    }



    /**
     * The value passed in becomes the unread count. Zero hides the red point.
     */
    override fun onNoReadTotal(total: Int) {

        EventBusUtils.postEvent(
            Event(
                29,
                MsgCenterRedPointVisibleData(REPLY_MSG_TYPE, total > 0, total)
            )
        )
        unreadCount = total
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setBackgroundResource(R.color.common_bg)

    }

    override fun requestPage(pageNo: Int): Observable<DataResp<PageEntity<ReceiveReplyEntity>>> {
        return ApiManager.getInstance().authService.getMomentMessageList(pageNo, REQUEST_TYPE)
    }

    /**
     * Read-all is handled only when it targets the reply tab (eventData equals REPLY_MSG_TYPE). A
     * login reloads the list.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isMsgCenterClickAllRead() && event.eventData == REPLY_MSG_TYPE) {
            // 当前处于点击回复tab的全部已读状态
            readAllMsg()
        } else if (event.isLoginSuccess()) {
            refresh()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
