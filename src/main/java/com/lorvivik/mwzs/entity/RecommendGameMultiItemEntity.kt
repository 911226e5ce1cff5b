/*
 * Game entry that can also serve as a list header; getItemType returns 0 for title rows and 1 for
 * game rows.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecommendGameMultiItemEntity(
    var isTitle: Boolean = false,
    var listTitle: String? = null
) : GameItemEntity(), MultiItemEntity {

    override fun getItemType(): Int = if (isTitle) 0 else 1
}
