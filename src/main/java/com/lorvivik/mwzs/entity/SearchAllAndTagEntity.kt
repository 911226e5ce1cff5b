/*
 * Holds search hot tags and an optional grouped list of games.
 */
package com.lorvivik.mwzs.entity

data class SearchAllAndTagEntity(
    val hot_tag_list: List<TagEntity>,//搜索热门标签列表
    val hot_frag_list: AllSearchEntity?) { //搜索All

    /**
     * Groups game entries under one type and display name.
     */
    data class AllSearchEntity(
        val id: String,
        val frag_type: String,
        val show_name: String,
        val list: List<FragEntity>)


    data class FragEntity(
        val download: GameItemEntity) //游戏信息

}
