/*
 * Wraps a follow-status request as a function object; each call sends the stored index and the
 * comment author's member_id and returns the resulting Observable.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

/**------------------------------------------------------------------------------------------------
 * [CmtDetailLoader] 以评论作者的 member_id 发起关注状态请求
 *------------------------------------------------------------------------------------------------*/
internal class CmtDetailLoader(
    private val index: Int,
    private val activity: GameCmtDetailActivity
) : () -> Observable<DataResp<Any>> {

    /**
     * member_id is read on every call rather than at construction, so it reflects the current
     * mCmtEntity.
     */
    override fun invoke(): Observable<DataResp<Any>> =
        ApiManager.getInstance().authService.setFollowStatus(index, activity.mCmtEntity.member_id)
}
