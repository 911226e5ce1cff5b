/*
 * Sets up a request scope to run CmtInvisibleRequest for the comment; on a success without data,
 * CmtInvisibleSuccess updates the activity.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.ui.base.RequestScope

internal class CmtLaunchBlock(
    private val entity: GameCmtEntity,
    private val activity: GameCmtDetailActivity
) : (RequestScope<Any>) -> Unit {

    override fun invoke(scope: RequestScope<Any>) {
        scope.onSuccessNoData(CmtInvisibleSuccess(entity, activity))
        scope.onRequest(CmtInvisibleRequest(entity))
    }

}
