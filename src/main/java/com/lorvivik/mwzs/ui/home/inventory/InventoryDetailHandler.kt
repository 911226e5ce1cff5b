/*
 * Fills the create screen from an existing inventory's details so it can be edited. It sets the
 * title, rebuilds the selected games, shows the tags, loads the cover and its tint, and sets the
 * description and the visibility checkbox.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible

internal class InventoryDetailHandler(
    private val activity: CreateInventoryActivity,
) : (InventoryDetailEntity) -> Unit {

    override fun invoke(detail: InventoryDetailEntity) {
        fillDetail(detail)
    }

    private fun fillDetail(detail: InventoryDetailEntity) {
        activity.findViewById<EditText>(R.id.et_title).setText(detail.title)
        // Clears the list first so that loading twice does not duplicate games. A null data_list
        // leaves the selection empty.
        activity.selectedGames.clear()
        detail.data_list?.forEach {
            // When download is null, title and id become the text "null", because toString is
            // called on a nullable value.
            activity.selectedGames.add(
                SelectedGameEntity(
                    it.download?.title.toString(), it.icon_img, true, it.download?.id.toString(),
                    it.ratings.toFloat(), it.recommended_reason.toString()
                )
            )
        }
        // Called only after the list is rebuilt, so the activity shows the complete new selection.
        activity.refreshSelectedGames()
        activity.tagAdapter.setNewData(detail.tag_list)
        // Switches the tag area to its list state, hiding the hint and tip, as TagListHandler
        // does.
        activity.findViewById<TextView>(R.id.tv_tag_hint).setGone()
        activity.findViewById<RecyclerView>(R.id.rv_tag).setVisible()
        activity.findViewById<TextView>(R.id.tv_tag_tip).setGone()
        activity.loadCover(detail.thumb)
        activity.loadCoverPalette(detail.thumb)
        activity.findViewById<EditText>(R.id.et_desc).setText(detail.description)
        // The checkbox holds the inverse of allCanSee, so checked means the list is not visible to
        // everyone.
        activity.findViewById<CheckBox>(R.id.checkbox).isChecked = !detail.allCanSee
    }
}
