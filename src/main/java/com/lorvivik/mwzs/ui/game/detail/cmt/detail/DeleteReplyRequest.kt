/*
 * Builds the call that deletes one reply by its reply_id, always sending "2" as the second
 * argument; callers subscribe to the Observable.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import io.reactivex.Observable

internal class DeleteReplyRequest(private val entity: GameCmtReplyEntity) : () -> Observable<DataResp<Any>> {

    override fun invoke() = ApiManager.getInstance().getUserService().deleteReply(entity.reply_id, "2")
}
