/*
 * Holds one server's ID, name and money sum as nullable strings.
 */
package com.lorvivik.mwzs.entity.trade

data class Server(
    val serverID: String?,
    val serverNAME: String?,
    val sum_money: String?
)
