/*
 * Groups a GiftTabEntity list in classify with a GiftEntity list; neither list may be null.
 */
package com.lorvivik.mwzs.entity

data class GiftTabListEntity(
        val classify: List<GiftTabEntity>,
        val list: List<GiftEntity>
)
