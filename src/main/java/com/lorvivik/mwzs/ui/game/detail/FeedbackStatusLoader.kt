/*
 * Supplies, on each invoke, the report-status request for the activity's game id, whose map type
 * matches what FeedbackStatusHandler reads.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

internal class FeedbackStatusLoader(private val activity: GameDetailActivity) :
    Function0<Observable<DataResp<Map<String, Int>>>> {

    override fun invoke(): Observable<DataResp<Map<String, Int>>> =
        ApiManager.getInstance().userService.getReportStatus(activity.getGameId())

}
