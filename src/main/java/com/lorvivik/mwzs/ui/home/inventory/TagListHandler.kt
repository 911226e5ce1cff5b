/*
 * Shows the result of a tag search. When at least one tag comes back, it marks the activity as
 * having tags, hides the hint and tip texts and fills the tag list.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible

internal class TagListHandler(
    private val activity: CreateInventoryActivity,
) : (List<TagEntity>) -> Unit {

    override fun invoke(tags: List<TagEntity>) {
        showTags(tags)
    }

    private fun showTags(tags: List<TagEntity>) {
        // An empty result changes nothing, so earlier tags, hasTags and view states stay as they
        // were.
        if (tags.isNotEmpty()) {
            activity.hasTags = true
            activity.findViewById<TextView>(R.id.tv_tag_hint).setGone()
            activity.findViewById<RecyclerView>(R.id.rv_tag).setVisible()
            activity.tagAdapter.setNewData(tags)
            activity.findViewById<TextView>(R.id.tv_tag_tip).setGone()
        }
    }
}
