/*
 * Screen publishing a question; told when the server accepts it.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.release.contract

import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * 游戏问答发布页.
 */
interface GameQuReleaseView : Contract.View2 {
    fun onPublishSuccess()
}
