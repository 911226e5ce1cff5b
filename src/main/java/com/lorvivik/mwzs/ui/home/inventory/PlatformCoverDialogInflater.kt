/*
 * Fills the platform cover picker with a three-column grid of the given page's covers. Picking a
 * cell dismisses the dialog and gives that cover's thumb URL to the activity as cover type 1.
 * Tapping either the change text or the change icon spins the icon and asks the activity to
 * refresh the grid. Cancel only dismisses.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.CoverEntity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration

class PlatformCoverDialogInflater(
    private val activity: CreateInventoryActivity,
    private val page: PageEntity<CoverEntity>
) : CustomDialog.OnInflateListener {
    override fun inflate(dialog: DialogInterface, view: View) {
        val rv_covers = view.findViewById<RecyclerView>(R.id.rv_covers)
        rv_covers.layoutManager = GridLayoutManager(activity, 3)
        rv_covers.addItemDecoration(SpacesItemDecoration(14, 14))
        val adapter = CoverGridAdapter()
        // Reads from adapter.data at click time rather than from page.list, so the click follows
        // whatever list the adapter holds after a refresh.
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            activity.setCover(1, coverUrl = adapter.data[position].thumb)
        }
        rv_covers.adapter = adapter
        adapter.setNewData(page.list)

        val iv_change = view.findViewById<ImageView>(R.id.iv_change)
        val tv_change = view.findViewById<TextView>(R.id.tv_change)

        // A single listener is shared by both views. The refresh starts together with the spin in
        // onStart, and the rotation goes back to 0 on stop so the next 360° animation turns again.
        val clickAndRefreshListener = View.OnClickListener {
            ViewAnimator.animate(iv_change)
                .rotation(360f)
                .duration(500)
                .onStart {
                    refreshCoverAdapter(activity, adapter)
                }
                .onStop {
                    iv_change.rotation = 0f
                }
                .start()
        }

        tv_change.setOnClickListener(clickAndRefreshListener)
        iv_change.setOnClickListener(clickAndRefreshListener)

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
    }

    companion object {
        /**
         * Hands over the live adapter; after a refresh, the grid holds whatever the activity
         * places in it.
         */
        private fun refreshCoverAdapter(activity: CreateInventoryActivity, adapter: CoverGridAdapter) {
            activity.refreshCoverGrid(adapter)
        }
    }
}
