/*
 * Holds the games plus two lookups, accounts by game id and servers by account id; an unknown id
 * gives null.
 */
package com.lorvivik.mwzs.entity.trade

data class TradeSellSelectEntity(
    val game_small_arr: Map<String, List<SmallAccount>>,
    val list: List<TradeSellGame>,
    val serv_small_arr: Map<String, List<Server>>
) {

    fun getAccount(gameId: String): List<SmallAccount>? {
        return game_small_arr[gameId]
    }

    fun getServer(accountId: String): List<Server>? {
        return serv_small_arr[accountId]
    }
}
