/*
 * Describes one rank tab and its sub-tabs; position_type picks which of four rank kinds it is.
 */
package com.lorvivik.mwzs.entity.rank

import com.lorvivik.mwzs.entity.BaseEntity

data class MainRankTabEntity(val name: String?,
                             val position_type: Int,
                             val son: List<MainRankSubTabEntity>?) : BaseEntity() {

    /**
     * 魔玩排行
     */
    fun isMoWanRank() = position_type == 1

    /**
     * Position type 2 marks this rank kind.
     */
    fun isUpRank() = position_type == 2

    /**
     * 谷歌排行
     */
    fun isGoogleRank() = position_type == 3

    /**
     * 魔盘排行
     */
    fun isMoPanRank() = position_type == 4
}
