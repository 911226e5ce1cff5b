/*
 * Sets the MVP contract for posting a comment: the view is told of success, and the presenter
 * submits comments and counts images.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.cmt.release

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface QuCmtReleaseContract {
    interface View2 : Contract.View2 {

        fun onCommentSuccess()
    }

    interface Presenter : Contract.Presenter {

        fun submitComment(gameId:String,comment:String,isSync:Boolean)

        fun getImageCount(content: String): Int
    }
}
