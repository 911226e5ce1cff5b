/*
 * Data holder for another account's id, username, nickname and portrait, extending BaseEntity.
 */
package com.lorvivik.mwzs.entity

data class MobileConflictEntity(
    val id: String,
    val username: String,
    val nickname: String,
    val head_portrait: String
) : BaseEntity()
