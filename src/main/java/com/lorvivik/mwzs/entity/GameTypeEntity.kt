/*
 * One page of games for a type or tag, with paging counts.
 */
package com.lorvivik.mwzs.entity

data class GameTypeEntity(
    val has_more: Int,
    val net_type: String,
    val net_type_name: String,
    val total: Int,
    val type_list: List<TypeEntity>,
    val tag_id: String,
    val tag_name: String,
    val list: List<GameItemEntity>
) {
    /**
     * A selectable type option: its net_type code and display name.
     */
    data class TypeEntity(
        val net_type: String,
        val name: String
    )
}
