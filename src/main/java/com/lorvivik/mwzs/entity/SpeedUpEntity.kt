/*
 * Holds only a string id and, like HomeBTListWrapEntity, does not extend BaseEntity.
 */
package com.lorvivik.mwzs.entity

data class SpeedUpEntity(
    val id: String
)
