/*
 * Event pairing a game id with a boolean isYY flag.
 */
package com.lorvivik.mwzs.entity.event

data class YYEventData(val gameId: String, val isYY: Boolean)
