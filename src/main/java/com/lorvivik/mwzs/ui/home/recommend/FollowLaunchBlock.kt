/*
 * Builds the callback for a follow toggle: it registers the success action, then hands the scope
 * the follow request. The action and the request share one entity and its isFollow flag.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ui.base.BaseActivity

internal class FollowLaunchBlock(
    private val entity: MainHomeEntity.UpEntity,
    private val listAdapter: MainHomeRecommendAdapter.UpListAdapter,
    private val position: Int,
) : (BaseActivity.LaunchScope<Any>) -> Unit {

    override fun invoke(scope: BaseActivity.LaunchScope<Any>) {
        launchFollowToggle(scope)
    }

    private fun launchFollowToggle(scope: BaseActivity.LaunchScope<Any>) {
        // The request reads isFollow when it is invoked and the action flips it, so the request
        // must run before the action.
        scope.onSuccess(FollowToggleAction(entity, listAdapter, position))
        scope.request(FollowRequestCall(entity))
    }
}
