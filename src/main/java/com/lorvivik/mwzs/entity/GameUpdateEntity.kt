/*
 * Wraps a list of GameItemEntity that may be null, which is distinct from empty.
 */
package com.lorvivik.mwzs.entity

data class GameUpdateEntity(
        val package_name_list: List<GameItemEntity>?
)
