/*
 * One similar-games section with its games; the list may be null.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class GameSimilarFragEntity(
    val id: String,
    val show_name: String,
    val frag_type: String,
    val target_type: String,
    val template: Int,
    val list: List<GameItemEntity>?
) : BaseEntity(), MultiItemEntity {
    /**
     * The template value is used unchanged as the adapter view type.
     */
    override fun getItemType() = template
}
