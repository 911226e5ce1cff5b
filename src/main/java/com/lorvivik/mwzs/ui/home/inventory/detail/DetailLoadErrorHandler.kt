/*
 * Shows the activity's error view for any Throwable passed in, whatever its content.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import kotlin.jvm.internal.Lambda

class DetailLoadErrorHandler(
    private val activity: InventoryDetailActivity
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        activity.showErrorView()
    }
}
