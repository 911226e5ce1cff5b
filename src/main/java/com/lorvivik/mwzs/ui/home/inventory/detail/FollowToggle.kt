/*
 * Passes the negation of detail's isFollow to updateFollowState, or false when detail or isFollow
 * is null.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import kotlin.jvm.internal.Lambda

class FollowToggle(private val activity: InventoryDetailActivity) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        activity.updateFollowState(activity.detail?.isFollow?.not() ?: false)
    }
}
