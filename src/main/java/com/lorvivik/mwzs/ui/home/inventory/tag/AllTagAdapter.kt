/*
 * Renders a category's tags in the all-tags grid, reading GameTagActivity.mineTagIds on every bind
 * to style each one.
 */
package com.lorvivik.mwzs.ui.home.inventory.tag

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class AllTagAdapter(private val activity: GameTagActivity) :
    BaseSingleItemAdapter<TagEntity>(R.layout.item_tag_manager) {

    override fun convert(helper: BaseViewHolder, item: TagEntity) {
        // An id already in mineTagIds gets light text and a hidden add icon; any other id gets
        // main text and the icon.
        helper.setText(2131298717, item.tag_name)
            .setVisible(R.id.iv_edit_add, !activity.mineTagIds.contains(item.tag_id))
            .setTextColor(2131298717, ContextCompat.getColor(activity.mContext, if (activity.mineTagIds.contains(item.tag_id)) R.color.text_color_light else R.color.text_color_main))
    }
}
