/*
 * Pairs a rank tab's display name with its RankTabEntity content.
 */
package com.lorvivik.mwzs.entity

data class MainRankTabEntity(val name: String, val list: RankTabEntity)
