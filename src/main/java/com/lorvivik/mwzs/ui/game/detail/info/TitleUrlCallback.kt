/*
 * Stores the loaded list of other versions on the fragment and asks the fragment to redraw that
 * section. A null list is ignored and leaves the previous value in place, while an empty list is
 * still stored.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import com.lorvivik.mwzs.entity.GameInfo

internal class TitleUrlCallback(private val fragment: GameInfoFragment) : (List<GameInfo.TitleUrlEntity>?) -> Unit {

    override fun invoke(data: List<GameInfo.TitleUrlEntity>?) {
        data?.let {
            fragment.otherVersions = it
            fragment.refreshOtherVersions()
        }
    }
}
