/*
 * Immutable holder pairing a nullable game type with a nullable isYy value.
 */
package com.lorvivik.mwzs.entity.event

data class PushRankData(val gameType: String?,val isYy: String?) {

}
