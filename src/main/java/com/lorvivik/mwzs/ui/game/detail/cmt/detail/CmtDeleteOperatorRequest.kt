/*
 * Builds the operator deletion call for one comment. Each invocation returns the user service's
 * operatorDeleteCmt Observable for the comment's comment_id and the fixed string "1".
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameCmtEntity
import io.reactivex.Observable

/**
 * 删除评论（运营）
 * @param entity GameCmtEntity
 */
class CmtDeleteOperatorRequest(private val entity: GameCmtEntity) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiManager.instance.userService.operatorDeleteCmt(entity.comment_id, "1")
    }
}
