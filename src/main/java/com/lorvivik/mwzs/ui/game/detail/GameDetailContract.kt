/*
 * Defines the game detail MVP pair: presenter methods issue game info, reservation, favourite and
 * error-report requests, and view methods are the callbacks the presenter invokes with their
 * outcomes.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface GameDetailContract {
    interface View2 : Contract.View2 {
        fun showGameInfo(gameInfo: GameInfo)

        fun showErrorMsg(msg: String)

        /** 刷新view */
        fun refreshView()

        fun onTokenInvalid()

        fun onCollected()

        fun onCancelCollected()

        fun onYyGameSuccess()

        fun onCollectFailed()
    }

    /** Presenter */
    interface Presenter : Contract.Presenter {
        fun getGameInfo()

        fun requestData()

        fun yyGame(isReserve: Boolean, mobile: String)

        fun collect()

        fun cancelCollect()

        fun reportApkError(apkUrl: String, errorInfo: String)
    }
}
