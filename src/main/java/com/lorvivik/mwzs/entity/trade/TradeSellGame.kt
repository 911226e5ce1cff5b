/*
 * A game's id, sdk_game_id, thumb and title, each possibly null.
 */
package com.lorvivik.mwzs.entity.trade

data class TradeSellGame(
    val id: String?,
    val sdk_game_id: String?,
    val thumb: String?,
    val title: String?
)
