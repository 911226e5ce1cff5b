/*
 * Takes a loaded page of platform covers, moves the activity's page counter, and opens the bottom
 * picker dialog for that page. Dismissing the dialog sets the counter back to 1.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.content.DialogInterface
import android.view.Gravity
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.CoverEntity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog

class PlatformCoverPageHandler(private val activity: CreateInventoryActivity) : (PageEntity<CoverEntity>) -> Unit {
    override fun invoke(page: PageEntity<CoverEntity>) {
        // For example, page 2 with more data sets the counter to 3 for the next request. The last
        // page wraps the counter to 1, so repeated refreshes cycle through the pages.
        if (!page.hasMoreData) {
            activity.setCoverPage(1)
        } else {
            activity.setCoverPage(activity.getCoverPage() + 1)
        }
        CustomDialog.Builder(activity)
            .layoutId(R.layout.dialog_select_inventory_from_platform)
            .withWidthRatio(1f)
            .withTheme(R.style.dialog_in_bottom_top_corner)
            .withDismissListener { onPlatformDialogDismiss(activity, it) }
            .withInflateListener(PlatformCoverDialogInflater(activity, page))
            .withGravity(Gravity.BOTTOM)
            .show()
    }

    companion object {
        private fun onPlatformDialogDismiss(activity: CreateInventoryActivity, it: DialogInterface) {
            activity.setCoverPage(1)
        }
    }
}
