package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail

import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface CmtDetailContract {

    interface CmtDetailPresenter : Contract.Presenter {
        /**
         * The comment itself; its replies follow once it has arrived.
         */
        fun loadFirstPage()

        /**
         * reply is null for a reply to the comment itself; isPostAfterTip asks the server to
         * publish after review.
         */
        fun sendReply(content: String, reply: ResourceCmtReplyEntity?, isPostAfterTip: Boolean)

        // 点赞
        fun likeCmt3(cmtId: String, doUndo: Boolean)
        fun likeCmtReply(position: Int, replyId: String, doUndo: Boolean)

        /**
         * First page of the replies, in the given sort; getCmtMoreList appends the next one.
         */
        fun getCmtList3(id: String, sort: String)
        fun getCmtMoreList(id: String, sort: String)
    }

    interface CmtDetailView : Contract.View2 {
        fun showCmtDetail(cmt: ResourceCmtEntity)
        val adapter: MPCmtReplyAdapter
        fun showErrorMsg(msg: String)

        /**
         * The reply was accepted; hasSensitiveWord tells whether it waits for review.
         */
        fun showSensitiveResult(content: String, reply: ResourceCmtReplyEntity?, isPostAfterTip: Boolean, hasSensitiveWord: Boolean)
        fun onLikeCmtSuccess()
        fun onLikeReplySuccess(position: Int)
        fun onLoadSuccess()
        fun onLoadEmpty()
        fun hideRefresh()
        fun showNoMoreData()
        fun showTotal(total: Int)
        fun showLoadError()
    }
}
