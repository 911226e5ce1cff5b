/*
 * Sets up a fragment request for one feedback submission, with a success toast and a
 * FeedbackSubmitRequest that reads this callback's selectId and content.
 */
package com.lorvivik.game2333.ui.game.detail.info

import com.lorvivik.mwzs.ui.base.BaseFragment

class FeedbackDialogCallback(
    val selectListener: FeedbackSelectListener,
    val selectId: String,
    val content: String,
) : (BaseFragment.RequestBuilder<Any>) -> Unit {
    override fun invoke(builder: BaseFragment.RequestBuilder<Any>) {
        builder.onSuccess(FeedbackSuccessCallback)
        builder.request(FeedbackSubmitRequest(this))
    }
}
