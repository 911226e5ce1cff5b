package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.ui.base.BaseActivity

/**
 * Sets up a launch scope that sends the invisible request for this comment and handles its
 * success.
 */
internal class CmtLaunchBlock(
    private val entity: GameCmtEntity,
    private val activity: GameCmtDetailActivity
) : (BaseActivity.LaunchScope<Any>) -> Unit {

    override fun invoke(scope: BaseActivity.LaunchScope<Any>) {
        scope.onSuccess(CmtInvisibleSuccess(entity, activity))
        scope.request(CmtInvisibleRequest(entity))
    }

}
