/*
 * Takes a loaded InventoryDetailEntity, shows the content view, stores the entity as
 * activity.detail, then asks the activity to refresh its comments.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import kotlin.jvm.internal.Lambda

class DetailLoadSuccessHandler(
    private val activity: InventoryDetailActivity
) : Lambda<Unit>(1), (InventoryDetailEntity) -> Unit {

    override fun invoke(it: InventoryDetailEntity) {
        activity.showContentView()
        activity.detail = it
        activity.refreshCmts()
    }
}
