/*
 * Groups the possible contents of one list entry, and extends BaseEntity; poster and tag are
 * required, while the other five fields may be null and need checks before use.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.entity.inventory.InventoryEntity

data class HomeFrgListEntity(
        val download: GameItemEntity?,// 单个游戏
        val poster: HomeBannerEntity,// banner 图
        val tag: TagEntity,// 标签项
        val resource: MPEntity?,
        val special: SpecialTopicEntity?, // 专题项
        val inventoryEntity: InventoryEntity?,
        val talent_member: MainHomeEntity.UpEntity?
) : BaseEntity()
