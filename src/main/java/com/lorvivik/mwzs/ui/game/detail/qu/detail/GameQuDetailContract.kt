/*
 * Contract for the question detail screen: the presenter loads the question, toggles following,
 * and fetches, pages or deletes comments, while the view gets a callback for each outcome. Comment
 * lists do not pass through callbacks; the presenter fills the view's adapter directly.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.detail

import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface GameQuDetailContract {

    interface Presenter : Contract.Presenter {

        fun getQuInfo()

        /**
         * 关注/取消关注
         */
        fun followQu(follow: Boolean)

        fun getCmtList(id: String, sort: String)

        fun deleteCmt(position: Int, cmtId: String)

        /**
         * Continues from the presenter's current page, so getCmtList must run first to load page
         * 1.
         */
        fun loadMoreCmts(id: String, sort: String)
    }

    interface View2 : Contract.View2 {

        fun showQuInfo(quInfo: GameQuEntity)

        fun onFollowSuccess()

        fun showFollowError()

        /**
         * 评论列表 Adapter
         */
        val cmtAdapter: BaseSingleItemAdapter<GameQuCmtEntity>

        /**
         * 显示评论
         */
        fun showCmts()

        /**
         * 显示空评论
         */
        fun showEmptyCmts()

        /**
         * 评论总数不为 0 时回调
         */
        fun showCmtError(total: Int)

        /**
         * 评论删除成功
         */
        fun onCmtDeleted(position: Int)


        /**
         * 隐藏 loading
         */
        fun hideLoading()
    }
}
