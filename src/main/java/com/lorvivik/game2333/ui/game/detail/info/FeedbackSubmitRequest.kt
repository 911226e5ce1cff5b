/*
 * Builds the feedback submit call from the fragment's game id and catid plus the selected option
 * id and content, reaching the fragment through the callback's select listener.
 */
package com.lorvivik.game2333.ui.game.detail.info

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

class FeedbackSubmitRequest(private val callback: FeedbackDialogCallback) :
    () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiClient.instance().collectApi().submitFeedback(
            callback.selectListener.fragment.gameInfo.id, callback.selectListener.fragment.gameInfo.catid, callback.selectId, callback.content
        )
    }
}
