/*
 * Immutable, value-compared permission record; every field, including status and is_general, is a
 * String.
 */
package com.lorvivik.mwzs.entity.permission

import com.lorvivik.mwzs.entity.BaseEntity

data class GameDetailPermissionEntity(
    val id: String,
    val type: String,
    val create_time: String,
    val status: String,
    val is_general: String,
    val permission: String,
    val name: String,
    val description: String
) : BaseEntity()
