/*
 * Each invoke supplies a new BaseQuickAdapter that inflates item_inventory_detail_tag for every
 * TagEntity.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagEntity
import kotlin.jvm.internal.Lambda

/**
 * The initializer itself is one shared object, but every call builds a separate adapter, so two
 * lists never hold the same one.
 */
object TagAdapterInitializer : Lambda<BaseQuickAdapter<TagEntity, BaseViewHolder>>(0),
    () -> BaseQuickAdapter<TagEntity, BaseViewHolder> {

    override fun invoke(): BaseQuickAdapter<TagEntity, BaseViewHolder> {
        return object : BaseQuickAdapter<TagEntity, BaseViewHolder>(R.layout.item_inventory_detail_tag) {

            override fun convert(helper: BaseViewHolder, item: TagEntity) {
                // Runs for each bound row and puts only tag_name into tv_content.
                helper.setText(R.id.tv_content, item.tag_name)
            }

        }
    }
}
