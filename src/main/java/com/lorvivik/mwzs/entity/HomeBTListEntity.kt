/*
 * One item of HomeBTListWrapEntity's list: a game with its poster and tag.
 */
package com.lorvivik.mwzs.entity

data class HomeBTListEntity(
    val download: GameInfo,
    val poster: HomeBannerEntity,
    val tag: TagEntity
) : BaseEntity()
