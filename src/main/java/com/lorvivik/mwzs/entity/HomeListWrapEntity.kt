package com.lorvivik.mwzs.entity

/**
 * One row of a home list: the entries it shows (read-only; a row is rebuilt, not edited).
 */
data class HomeListWrapEntity(
        val list: List<HomeFrgListEntity>
)
