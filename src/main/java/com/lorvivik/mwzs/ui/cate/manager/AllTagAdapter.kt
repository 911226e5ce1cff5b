/*
 * Binds one tag in the all-tags grid, styling it from the owning TagManagerActivity's edit flag
 * and selected-id set, so the activity has to rebind after changing either.
 */
package com.lorvivik.mwzs.ui.cate.manager

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * 全部标签Adapter
 */
class AllTagAdapter(private val activity: TagManagerActivity) : BaseSingleItemAdapter<TagEntity>(R.layout.item_tag_manager) {

    override fun convert(helper: BaseViewHolder, item: TagEntity) {
        // While editing, a tag whose id is already selected hides its add icon and uses the light
        // text colour; outside edit mode the icon is hidden and every tag uses the main colour.
        helper.setText(R.id.tv_tag, item.tag_name)
                .setVisible(R.id.iv_edit_add, (TagManagerActivity.isEditingOf(activity)) && !TagManagerActivity.selectedTagIdsOf(activity).contains(item.tag_id))
                .setTextColor(R.id.tv_tag, ContextCompat.getColor(activity.mActivity, if (TagManagerActivity.selectedTagIdsOf(activity).contains(item.tag_id) && TagManagerActivity.isEditingOf(activity)) R.color.text_color_light else R.color.text_color_main))
    }
}
