package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface CmtDetailContract {

    interface Presenter : Contract.Presenter {

        /**
         * @param content 评论内容
         * @param reply 回复bean,为null时为直接评论
         */
        fun addCmtReply(content: String, reply: GameCmtReplyEntity? = null, typeFlag: Boolean)

        fun loadCmtDetail()

        fun likeCmtReply(position: Int, replyId: String, like: Boolean)

        fun getCmtList(id: String, sort: String)

        fun likeCmt(cmtId: String, like: Boolean)

        fun getCmtMoreList(id: String, sort: String)
    }

    interface View2 : Contract.View2 {

        fun showImages(list: List<String>?)

        fun showCmtDetail(t: GameCmtEntity)

        /**
         * Receives the total count reported with the first reply page.
         */
        fun showErrorCode(t: Int)

        fun onCmtLiked()

        /**
         * The presenter fills this adapter directly and drives its load-more state.
         */
        fun getAdapter(): GameCmtReplyAdapter

        fun onReplyLiked(position: Int)

        /**
         * sensitive is the server's check result. The other arguments are those given to
         * addCmtReply, returned unchanged.
         */
        fun onReplySensitiveChecked(content: String,reply: GameCmtReplyEntity?,typeFlag: Boolean,sensitive:Boolean)

        fun showErrorMessage(msg: String)

        fun finishRefresh()

        /** The first reply list is in: scroll to it when the page was opened for the replies. */
        fun scrollToReplies()

        /** The reply list failed to load. */
        fun showLoadFailed()

        fun showEmpty()

    }

}
