/*
 * Receives the option chosen in FeedbackDialog and starts a fragment request that submits it as
 * feedback for the fragment's game.
 */
package com.lorvivik.game2333.ui.game.detail.info

import com.lorvivik.mwzs.ui.game.detail.FeedbackDialog

class FeedbackSelectListener(val fragment: GameInfoFragment2) : FeedbackDialog.Listener {
    override fun onFeedbackSelected(selectId: String, content: String) {
        fragment.request(FeedbackDialogCallback(this, selectId, content))
    }
}
