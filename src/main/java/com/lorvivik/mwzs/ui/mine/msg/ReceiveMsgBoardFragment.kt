package com.lorvivik.mwzs.ui.mine.msg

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
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity
import com.lorvivik.mwzs.ui.mine.home.msg.MsgDetailActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

/**
 * 收到的留言
 */
class ReceiveMsgBoardFragment : BaseListFragment<ReceiveReplyEntity>() {

    //小红点数字
    private var unreadCount = 0

    override val eventBusEnabled: Boolean get() {
        return true
    }

    /**
     * @param page Int
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<ReceiveReplyEntity>>> {
        return ApiManager.getInstance().service.getMomentMessageList(page, MSG_TYPE_ID)
    }


    override fun createAdapter(): BaseQuickAdapter<ReceiveReplyEntity, BaseViewHolder> {
        val msgAdapter =
            object : BaseSingleItemAdapter<ReceiveReplyEntity>(R.layout.item_msg_receive_msg_board) {

                override fun convert(helper: BaseViewHolder, item: ReceiveReplyEntity) {
                    val nickName = SpanUtils
                        .with(item.member_nickname + "  ")
                        .append(if (item.isMsgBoard()) "给你留言了" else "回复了你的留言")
                        .setForegroundColor(getColorRes(R.color.color_AAAAAA))
                        .create()

                    val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
                    ivAvatar.loadDefaultAvatar(item.member_head_portrait)

                    helper.setText(R.id.tv_nickname, nickName)
                        .setText(R.id.tv_time, item.formatTimeStamp())
                        .setText(
                            R.id.tv_content_again,
                            if (item.isMsgBoard()) item.content else "回复@${item.member_nickname}:${item.content}"
                        )
                        .setGone(R.id.tv_msg_board_reply, item.isMsgBoardReply())
                        .setText(R.id.tv_msg_board_reply, item.target_content)
                        .setGone(R.id.iv_red_point, !item.msgIsRead)
                        .addOnClickListener(R.id.iv_avatar)
                        .addOnClickListener(R.id.tv_nickname)
                }
            }.apply {
                setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.iv_avatar, R.id.tv_nickname -> activity2.openHomePage(
                            data[position].member_id
                        )
                    }
                }
                setOnItemClickListener { adapter, _, position ->
                    val item = adapter.data[position] as ReceiveReplyEntity
                    if (!item.msgIsRead) {
                        readMsg(item.id)
                    }
                    if (item.isMsgBoard()) {
                        // The message board is the fifth tab (index 4) of both home pages.
                        MyHomeActivity.start(
                            requireContext(),
                            defaultIndex = 4,
                            msgId = item.redirect_id
                        )
                    } else {
                        OtherHomeActivity.start(
                            requireContext(),
                            item.main_id.toString(),
                            defaultIndex = 4
                        )
                    }
                    MsgDetailActivity.startActivity(requireContext(), item.redirect_id)
                }
            }

        return msgAdapter
    }

    /**
     * 消息已读
     */
    private fun readMsg(msgId: String) {
        val disposable = ApiManager.getInstance().service.readMessage(4, msgId)
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : DataObserver<Any>() {
                override fun onCodeSuccess() {
                    val index = adapter2.data.indexOfFirst { it.id == msgId }
                    if (index < 0 || adapter2.data[index].msgIsRead) return
                    unreadCount -= 1
                    EventBusUtils.postEvent(
                        Event(
                            29,
                            MsgCenterRedPointVisibleData(
                                MSG_BOARD_TYPE,
                                unreadCount > 0,
                                unreadCount
                            )
                        )
                    )
                    adapter2.data[index].setMsgRead()
                    adapter2.notifyItemChanged(index)
                }
            })

        presenter.addDisposable(disposable)
    }

    /**
     * 设置已读(默认手动点击，全部设置已读)
     */
    private fun markAllMsgRead() {

        adapter2.data.forEach {
            it.setMsgRead()
        }

        unreadCount = 0

        EventBusUtils.postEvent(
            Event(
                29,
                MsgCenterRedPointVisibleData(
                    MSG_BOARD_TYPE,
                    false,
                    unreadCount
                )
            )
        )
        adapter2.notifyDataSetChanged()

        showToast2("点赞消息全部已读")

    }

    private fun readAllMsg() {
        val disposable = ApiManager.getInstance().service.readMessage(4)
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : ProgressSubscriber<Any>() {
                override fun onCodeSuccess() {
                    markAllMsgRead()
                }
            })

        presenter.addDisposable(disposable)
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isMsgCenterClickAllRead() && event.eventData == MSG_BOARD_TYPE) {
            readAllMsg()
        } else if (event.isLoginSuccess()) {
            refresh()
        }
    }

    override fun onNoReadTotal(count: Int) {
        LogUtils.info("ReceiveLikeListFragment", "noReadTotalSize" + count)
        EventBusUtils.postEvent(
            Event(
                29,
                MsgCenterRedPointVisibleData(
                    MSG_BOARD_TYPE,
                    count > 0,
                    count
                )
            )
        )
        unreadCount = count
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initView() {
        super.initView()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setBackgroundResource(R.color.common_bg)
    }

    /**
     * 空文本
     */
    override val emptyText = "暂无留言哦~"


    companion object {
        private const val MSG_TYPE_ID = 3
        const val MSG_BOARD_TYPE = 3

        fun newInstance() = ReceiveMsgBoardFragment()
    }

}
