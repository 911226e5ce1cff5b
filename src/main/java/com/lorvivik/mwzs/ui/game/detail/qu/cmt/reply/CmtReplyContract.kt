/*
 * Declares the view and presenter pair for a comment's reply screen. The presenter loads the
 * comment and its paged replies, sends add, delete and like requests, and reports each result
 * through the matching view callback. The view owns the reply adapter, and the presenter fills
 * that adapter directly.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply

import com.lorvivik.mwzs.entity.CmtReplyEntity
import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface CmtReplyContract {
    interface CmtReplyView : Contract.View2 {
        fun onLikeReplySuccess(position: Int)

        fun onLoadRepliesSuccess()

        val replyAdapter: BaseSingleItemAdapter<CmtReplyEntity>

        fun showEmptyReplies()

        fun scrollToTop()

        /**
         * Receives the same content, target reply and flag that were passed to addCmtReply, plus
         * whether the server flagged a sensitive word.
         */
        fun onAddReplySuccess(content: String, entity: CmtReplyEntity?, isQuCmt: Boolean, hasSensitiveWord:Boolean)

        fun showCmtDetail(cmtEntity: GameQuCmtEntity)

        fun onDeleteReplySuccess(position: Int)

        fun onLoadRepliesComplete()

        fun onLikeQuCmtSuccess()

        fun showReplyError(errCode:Int)

        fun showCmtUnavailable()

        fun onDeleteQuCmtSuccess()
    }

    interface CmtReplyPresenter : Contract.Presenter {
        fun getReplyList(sort: Int)

        /**
         * A null entity makes the reply target the comment itself rather than another reply.
         */
        fun addCmtReply(content: String, entity: CmtReplyEntity? = null, isQuCmt: Boolean)

        fun getCmtDetail()

        fun deleteReply(position: Int, replyId: String)

        fun likeCmtReply(position: Int, replyId: String, isLike: Boolean)

        fun getReplyMore(sort: Int)

        fun likeQuCmt(cmtId: String, isLike: Boolean)

        fun deleteQuCmt()
    }

}
