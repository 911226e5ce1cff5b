/*
 * Hands an ordinary comment deletion to a request scope. Invoking it registers CmtDeleteSuccess as
 * the handler for a success with no data. It then supplies CmtDeleteRequest for the same comment
 * as the request.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.ui.base.RequestScope

/**
 * 点击删除评论
 *
 * @param entity 要删除的评论信息
 */
class CmtDeleteLauncher(
    private val entity: GameCmtEntity,
    private val activity: GameCmtDetailActivity
) : (RequestScope<Any>) -> Unit {

    override fun invoke(scope: RequestScope<Any>) {
        launchDelete(scope)
    }

    private fun launchDelete(scope: RequestScope<Any>) {
        scope.onSuccessNoData(CmtDeleteSuccess(entity, activity))
        scope.onRequest(CmtDeleteRequest(entity))
    }
}
