/*
 * Immutable snapshot of an inventory's editable fields; every field except the self-only
 * visibility flag is nullable, so readers must handle absent values.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.TagEntity

data class InventoryCacheEntity(
    val coverServerPath: String?, // 封面图服务器地址
    val coverFilePath: String?, // 封面图本地地址
    val title: String?, // 标题
    val gameList: List<SelectedGameEntity>?, // 游戏列表
    val tagList: List<TagEntity>?, // 标签列表
    val desc: String?, // 仓库描述
    val visibleSelf: Boolean // 是否仅自己可见
) : BaseEntity()
