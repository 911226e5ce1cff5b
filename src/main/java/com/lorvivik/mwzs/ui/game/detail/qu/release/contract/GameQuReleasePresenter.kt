package com.lorvivik.mwzs.ui.game.detail.qu.release.contract

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface GameQuReleasePresenter : Contract.Presenter {
    /**
     * Publishes a question to the game's Q&A.
     *
     * @param content the editor's rich text; its images are uploaded with it
     */
    fun submit(gameId: String, title: String, content: String)
}
