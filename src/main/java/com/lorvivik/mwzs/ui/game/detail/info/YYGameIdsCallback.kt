/*
 * Collects the game_id of every entry in a loaded page into a HashSet, which drops duplicates, and
 * passes the set to the fragment's listener. If the listener is null, the set is discarded.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity

internal class YYGameIdsCallback(private val fragment: GameInfoFragment) : (PageEntity<YYGameEntity>) -> Unit {

    override fun invoke(it: PageEntity<YYGameEntity>) {
        val yyGameIds = it.list.mapTo(HashSet()) { e -> e.game_id }
        fragment.listener?.onYyGameIdsLoaded(yyGameIds)
    }
}
