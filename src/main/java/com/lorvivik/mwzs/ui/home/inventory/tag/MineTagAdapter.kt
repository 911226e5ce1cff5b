/*
 * Renders selected tags in a draggable grid, showing the delete icon and registering a child click
 * on view 2131298717, which GameTagActivity handles as removal.
 */
package com.lorvivik.mwzs.ui.home.inventory.tag

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity

class MineTagAdapter() : BaseItemDraggableAdapter<TagEntity, BaseViewHolder>(R.layout.item_tag_manager, null) {

    override fun convert(helper: BaseViewHolder, item: TagEntity) {
        helper.setText(2131298717, item.tag_name)
            .setVisible(R.id.iv_edit_delete, true).addOnClickListener(2131298717)
    }
}
