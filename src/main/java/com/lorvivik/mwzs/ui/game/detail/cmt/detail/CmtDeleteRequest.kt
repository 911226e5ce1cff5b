/*
 * Builds the normal deletion call. Each invocation returns the user service's deleteCmt Observable
 * for the comment's comment_id, with no extra argument.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameCmtEntity
import io.reactivex.Observable

/**
 * 删除评论
 * @param entity GameCmtEntity
 */
class CmtDeleteRequest(private val entity: GameCmtEntity) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiManager.instance.userService.deleteCmt(entity.comment_id)
    }
}
