/*
 * Wraps one required max_size Long, which has no default value.
 */
package com.lorvivik.mwzs.entity

data class ResourceMaxSizeEntity(
    val max_size: Long
)
