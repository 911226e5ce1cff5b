/*
 * Builds the server call for a post's comment list and always passes the fixed string "1" as the
 * second argument.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

class LoadCommentsRequest(private val postId: String) : Function0<Observable<DataResp<Any>>> {
    override fun invoke(): Observable<DataResp<Any>> =
            ApiManager.instance.gameApi.getCommentList(postId, "1")
}
