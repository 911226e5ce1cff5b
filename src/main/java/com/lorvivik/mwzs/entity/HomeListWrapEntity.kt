package com.lorvivik.mwzs.entity

/**
 * The list itself is non-null and mutable, so callers can append or remove entries in place.
 */
data class HomeListWrapEntity(
        val list: MutableList<HomeFrgListEntity>
)
