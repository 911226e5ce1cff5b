/*
 * Opens the feedback page for the current game once the report status arrives, passing its title,
 * id and whether it was already reported.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.game.detail.feedback.GameFeedbackFragment

internal class FeedbackStatusHandler(private val activity: GameDetailActivity) :
    Function1<Map<String, Int>, Unit> {

    override fun invoke(map: Map<String, Int>) = openFeedbackPage(map)

    fun openFeedbackPage(map: Map<String, Int>) {
        // A missing key, or any value other than 1, counts as not reported.
        val isReport = map["is_report"] == 1
        FrgContainerTitleActivity.startWithBundle(
            activity,
            GameFeedbackFragment::class.java.name,
            "",
            GameFeedbackFragment.createArgs(
                activity.getGameInfo().title_one.toString(),
                activity.getGameInfo().id,
                isReport
            )
        )
    }
}
