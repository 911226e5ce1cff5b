/*
 * Does the same job as CmtDeleteLauncher but for the operator path. It registers
 * CmtDeleteOperatorSuccess as the handler for a success with no data, then supplies
 * CmtDeleteOperatorRequest. Both receive the same comment entity.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.ui.base.RequestScope

/**
 * 点击删除评论（运营）
 *
 * @param entity 要删除的评论信息
 */
class CmtDeleteOperatorLauncher(
    private val entity: GameCmtEntity,
    private val activity: GameCmtDetailActivity
) : (RequestScope<Any>) -> Unit {

    override fun invoke(scope: RequestScope<Any>) {
        launchDeleteOperator(scope)
    }

    private fun launchDeleteOperator(scope: RequestScope<Any>) {
        scope.onSuccessNoData(CmtDeleteOperatorSuccess(entity, activity))
        scope.onRequest(CmtDeleteOperatorRequest(entity))
    }
}
