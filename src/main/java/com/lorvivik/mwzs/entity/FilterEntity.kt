/*
 * Holds one filter option: an integer id with its display name.
 */
package com.lorvivik.mwzs.entity

data class FilterEntity(
        val id: Int,
        val name: String
) : BaseEntity()
