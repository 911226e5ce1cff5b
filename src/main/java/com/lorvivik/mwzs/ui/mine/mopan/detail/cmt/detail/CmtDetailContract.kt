package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail

import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface CmtDetailContract {

    interface CmtDetailPresenter : Contract.Presenter {
        fun loadReplies(cmtId: String, isRefresh: Boolean)
        fun refresh()
        /**
         * mReplyTo defaults to null, so callers without a target reply can omit it. isFirst has no
         * default and must always be passed.
         */
        fun addCmtReply(input: String, mReplyTo: ResourceCmtReplyEntity? = null, isFirst: Boolean)
        fun reportCmt(cmtId: String, reason: String)
        fun deleteCmt(position: Int, cmtId: String, isCmtOrReply: Boolean)

        // 点赞
        fun likeCmt(cmtId: String, replyUserId: String)
    }

    interface CmtDetailView : Contract.View2 {
        fun showCmtDetail(cmt: ResourceCmtEntity)
        fun showPictures(pictures: MutableList<String>?)

        fun showNoMore()
        fun showEmptyView()
        fun showCommentCount(count: Int)
        fun getAdapter(): MPCmtReplyAdapter
        fun showReplyCount(count: Int)
        fun onLoadComplete()
        fun finishRefresh()
        fun hideSoftInput()
        fun clearInput()
        fun onDeleteSuccess(cmtId: String)
        /**
         * cmt is nullable, so implementations have to handle a result that carries no reply
         * entity.
         */
        fun showReplyResult(cmtId: String, cmt: ResourceCmtReplyEntity?, isFirst: Boolean, isMine: Boolean)
    }
}
