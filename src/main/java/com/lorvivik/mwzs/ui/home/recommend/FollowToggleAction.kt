/*
 * Runs after a successful follow request: it flips the entity's follow flag, shows a matching
 * toast and refreshes that row.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ext.showToast

internal class FollowToggleAction(
    private val entity: MainHomeEntity.UpEntity,
    private val listAdapter: MainHomeRecommendAdapter.UpListAdapter,
    private val position: Int,
) : () -> Unit {

    override fun invoke() {
        // This mirrors FollowRequestCall: a true flag means an unfollow was just sent, so it
        // becomes false.
        if (entity.isFollow) {
            entity.isFollow = false
            "已取消关注".showToast()
        } else {
            entity.isFollow = true
            "关注成功".showToast()
        }
        // Uses the position captured at construction.
        listAdapter.notifyItemPartChanged(position)
    }
}
