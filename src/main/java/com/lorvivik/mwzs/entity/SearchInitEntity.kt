/*
 * Pairs the hot-search game page response with the tags-and-groups response.
 */
package com.lorvivik.mwzs.entity

data class SearchInitEntity(
    val hotSearchGameDataResp: DataResp<PageEntity<GameItemEntity>>,
    val searchAllAndTagDataResp: DataResp<SearchAllAndTagEntity>
)
