/*
 * Bundles a required title with up to three optional nullable payloads, and keeps a mutable
 * titleEntity that starts as null.
 */
package com.lorvivik.mwzs.entity

data class HomeEntity(
    val title: String,
    val frgItem: MainHomeEntity.FragItemEntity? = null,
    val frgItem2: FragEntity? = null,
    val cardGameEntity: GameItemEntity? = null,
    var titleEntity: String? = null
) {
    val isMPResourceType: Boolean
        get() {
            // This is false when frgItem2 is null, because a null target_type never equals "4".
            return frgItem2?.target_type == "4"
        }
}
