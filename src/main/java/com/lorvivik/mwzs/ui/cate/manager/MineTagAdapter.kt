/*
 * Binds the user's own tags in a draggable grid, showing the delete icon only while the owning
 * activity is editing.
 */
package com.lorvivik.mwzs.ui.cate.manager

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity

/**
 * 我的标签Adapter
 */
class MineTagAdapter(private val activity: TagManagerActivity) : BaseItemDraggableAdapter<TagEntity, BaseViewHolder>(R.layout.item_tag_manager, null) {

    override fun convert(helper: BaseViewHolder, item: TagEntity) {
        helper.setText(R.id.tv_tag, item.tag_name)
                .setVisible(R.id.iv_edit_delete, TagManagerActivity.isEditingOf(activity))
                .addOnClickListener(R.id.tv_tag)
    }
}
