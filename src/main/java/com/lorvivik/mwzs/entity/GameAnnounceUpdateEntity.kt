/*
 * Wraps a GameItemEntity as an item that a section list can hold.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.SectionEntity

class GameAnnounceUpdateEntity(
    val gameItemEntity: GameItemEntity
) : SectionEntity<GameItemEntity>(gameItemEntity)
