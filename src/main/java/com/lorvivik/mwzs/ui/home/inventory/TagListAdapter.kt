/*
 * Binds each TagEntity in the create-inventory tag list by writing its tag_name into the item's
 * tv_tag_name text view.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity

class TagListAdapter : BaseQuickAdapter<TagEntity,BaseViewHolder>(R.layout.item_create_inventory_tag){
    override fun convert(helper: BaseViewHolder, item: TagEntity) {
        helper.setText(R.id.tv_tag_name,item.tag_name)
    }
}
