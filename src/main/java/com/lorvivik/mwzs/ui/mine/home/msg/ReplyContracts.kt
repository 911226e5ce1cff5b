/*
 * Pairs the presenter and view of the comment-reply screen. The presenter loads the comment, pages
 * its replies and posts new ones, and the view renders each outcome.
 */
package com.lorvivik.mwzs.ui.mine.home.msg

import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract
import com.lorvivik.mwzs.ui.mine.home.adapter.MsgDetailReplyAdapter

interface ReplyContracts {
    interface ReplyPresenter : Contract.Presenter {
        fun loadTopicPost()
        fun loadReplies(id: String, replyMemberId: String, sort: String)
        fun loadMoreReplies(id: String, replyMemberId: String, sort: String)
        /**
         * reply defaults to null, so a call with only msg targets the comment's own member and id.
         */
        fun addMsgReply(content: String, msg: TopicPostCmtEntity?, reply: TopicPostCmtReplyEntity? = null, showDeviceModel: Boolean)

    }

    interface ReplyView : Contract.View2 {
        fun showTopicPost(msg: TopicPostCmtEntity)
        /**
         * The presenter drives paging directly through this adapter, so it must exist before any
         * reply load completes.
         */
        val adapter: MsgDetailReplyAdapter
        fun showReplyCount(replyCount: Int)
        fun showReplyAdded(content: String, reply: TopicPostCmtReplyEntity?, showDeviceModel: Boolean)
        fun showContent()
        fun showEmpty()
        fun hideProgress2()
        fun scrollToReplies()
        fun showLoadError()
        fun showErrorMessage(msg: String)

    }
}
