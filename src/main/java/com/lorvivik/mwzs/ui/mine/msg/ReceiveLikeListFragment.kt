package com.lorvivik.mwzs.ui.mine.msg

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.R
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
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail.MPResourceCmtDetailActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import io.reactivex.Observable

class ReceiveLikeListFragment : BaseListFragment<ReceiveReplyEntity>() {

    override val eventBusEnabled: Boolean = true

    private var unreadCount = 0

    companion object {

        // 点赞消息的消息类型
        private const val LIKE_MSG_TYPE = 2

        /**
         * Public twin of LIKE_MSG_TYPE. Both must stay equal because both are posted in the same
         * red-point event.
         */
        const val MSG_TYPE_LIKE = 2

        fun newInstance() = ReceiveLikeListFragment()
    }

    override fun createAdapter(): BaseQuickAdapter<ReceiveReplyEntity, BaseViewHolder> = object : BaseSingleItemAdapter<ReceiveReplyEntity>(R.layout.item_msg_receive_like) {

        override fun convert(helper: BaseViewHolder, item: ReceiveReplyEntity) {
            helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.member_head_portrait)
            val type = when {
                item.isQu() -> "提问"
                item.isQuCmt() -> "回答"
                item.isQuCmtReply() -> "回复"
                item.isGameCmt() -> "评论"
                item.isGameCmtReply() -> "回复"
                item.isGamePost() -> "帖子"
                item.isGamePostCmt() -> "评论"
                item.isGamePostCmtReply() -> "回复"
                item.isMPResource() -> "资源"
                item.isMPResourceCmt() -> "评论"
                item.isMPResourceCmtReply() -> "回复"
                else -> "评论"
            }
            // The red point stays visible only while the message is unread.
            helper.setText(R.id.text_nickname, item.member_nickname + "  赞了你的" + type)
                .setText(R.id.tv_time, item.formatTimeStamp())
                .setText(R.id.tv_content, item.target_content)
                .setGone(R.id.iv_red_point, !item.msgIsRead)
                .addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.text_nickname)
        }
    }.apply {

        setOnItemChildClickListener { _, view, position ->
            //点击头像，进入Ta的主页，
            when (view.id) {
                R.id.iv_avatar, R.id.text_nickname -> mActivity.openHomePage(data[position].member_id)
            }
        }

        setOnItemClickListener { _, _, position ->
            //点击条目，进入对应的详情页
            val entity = data[position]
            // Only unread rows send a read request. Navigation below starts at once and does not
            // wait for that request.
            if (!entity.msgIsRead) {
                readMsg(entity.id)
            }
            when {
                entity.isGameCmt() -> {
                    GameCmtDetailActivity.start3(mActivity, entity.target_id)
                }
                entity.isGameCmtReply() -> {
                    // Replies open the parent comment through redirect_id, while direct targets
                    // use target_id.
                    GameCmtDetailActivity.start3(mActivity, entity.redirect_id)
                }
                entity.isMPResource() -> {
                    MPResourceDetailActivity.start(mActivity, entity.target_id)
                }
                // Resource comments and their replies share one detail page, keyed by redirect_id
                // and the target member.
                entity.isMPResourceCmt() || entity.isMPResourceCmtReply() -> {
                    MPResourceCmtDetailActivity.start(mActivity, entity.redirect_id, entity.target_member_id)
                }
                entity.isGamePost() -> {
                    PostDetailActivity.start(mActivity, entity.target_id)
                }

                entity.isGamePostCmt() || entity.isGamePostCmtReply() -> {
                    PostDetailActivity.start(mActivity, entity.redirect_id, toHotCmt = false, cmtId = entity.operator_id, cmtType = (if (entity.isGamePostCmt()) "1" else "2"))
                }
            }
        }
    }

    private fun readMsg(id: String) {
        getPresenter().addDisposable(
            ApiManager.getInstance().authService.msgRead(LIKE_MSG_TYPE, id)
                .compose(RxTransformers.io())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<Any>() {

                    override fun onCodeSuccess() {
                        // Counts down from the total last given to updateUnreadCount. The red
                        // point hides once the count is no longer positive.
                        val index = mAdapter.data.indexOfFirst { it.id == id }
                        if (index < 0 || mAdapter.data[index].msgIsRead) return
                        unreadCount -= 1
                        // MSG_CENTER_RED_POINT_VISIBLE is shared with updateUnreadCount and
                        // markAllRead, so listeners always receive the like tab's latest badge
                        // state.
                        EventBusUtils.postEvent(Event(Event.MSG_CENTER_RED_POINT_VISIBLE, MsgCenterRedPointVisibleData(LIKE_MSG_TYPE, unreadCount > 0, unreadCount)))
                        // Local read state changes only after the server confirms, so a failed
                        // request leaves the row unread.
                        mAdapter.data[index].setMsgRead()
                        mAdapter.notifyItemChanged(index)
                    }
                })
        )
    }

    override fun onNoReadTotal(unreadCount: Int) {
        LogUtils.info("ReceiveLikeListFragment", "noReadTotalSize${unreadCount}")
        EventBusUtils.postEvent(Event(Event.MSG_CENTER_RED_POINT_VISIBLE, MsgCenterRedPointVisibleData(MSG_TYPE_LIKE, unreadCount > 0, unreadCount)))
        this.unreadCount = unreadCount
    }

    override fun initView() {
        super.initView()
        // requireView throws if called before the fragment's view exists.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setBackgroundResource(R.color.common_bg)
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<ReceiveReplyEntity>>> {
        return ApiManager.getInstance().authService.getMomentMessageList(page, LIKE_MSG_TYPE)
    }

    override fun onEventBus(event: Event<Any>) {
        //全部已读
        if (event.isMsgCenterClickAllRead() && event.eventData == LIKE_MSG_TYPE) {
            readAllMsg()
        } else if (event.isLoginSuccess()) {
            refresh()
        }
    }


    /**
     * Calling msgRead without an id marks every like message read on the server.
     */
    private fun readAllMsg() {
        getPresenter().addDisposable(
            ApiManager.getInstance().authService.msgRead(LIKE_MSG_TYPE)
                .compose(RxTransformers.io())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        markAllRead()
                    }
                })
        )
    }

    /**
     * Every row may change, so the whole list is refreshed rather than single items.
     */
    private fun markAllRead() {
        mAdapter.data.forEach { entity ->
            entity.setMsgRead()
        }
        unreadCount = 0
        EventBusUtils.postEvent(Event(Event.MSG_CENTER_RED_POINT_VISIBLE, MsgCenterRedPointVisibleData(MSG_TYPE_LIKE, false, unreadCount)))
        mAdapter.notifyDataSetChanged()
        showToast2("点赞消息全部已读")
    }
}
