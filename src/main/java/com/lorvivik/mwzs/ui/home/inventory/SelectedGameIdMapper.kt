/*
 * Maps a selected game to its id, in the shape of a transform for joining ids into one string.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity

internal object SelectedGameIdMapper : (SelectedGameEntity) -> CharSequence {
    override fun invoke(entity: SelectedGameEntity): CharSequence = entity.id
}
