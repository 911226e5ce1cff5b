/*
 * Immutable record of one special topic entry; only showCount can change after construction, and
 * it starts false unless given.
 */
package com.lorvivik.mwzs.entity

/**
 * game_id, thumb and title must be non-null, while id, onedesc, cover_pic and download accept
 * null.
 */
data class SpecialTopicItem(val game_id: String,
                            val thumb: String,
                            var showCount: Boolean = false,
                            val title: String,
                            val id: String?,
                            val onedesc: String?,
                            val cover_pic: String?,
                            val download: GameItemEntity?)
