/*
 * Pairs an activity title with an id that may be null.
 */
package com.lorvivik.mwzs.entity.inventory

data class CreateInventoryTopActivityEntity(
    val id: String?,
    val title: String
)
