/*
 * Data record for a selectable game that Gson builds from JSON.
 */
package com.lorvivik.mwzs.entity.inventory

import com.google.gson.annotations.SerializedName
import com.lorvivik.mwzs.entity.BaseEntity

/**
 * Gson maps target_id, ratings and recommended_reason onto id, star and reason; star and reason
 * stay mutable after parsing.
 */
data class SelectedGameEntity(
    val name: String,
    val logo: String,     // 游戏icon
    val selected: Boolean = false,
    @SerializedName(value = "target_id") val id: String,
    @SerializedName(value = "ratings") var star: Float = 5f, // 星星
    @SerializedName(value = "recommended_reason") var reason: String // 推荐理由
) : BaseEntity()
