package com.lorvivik.mwzs.entity.event

/**
 * description: 收藏游戏数据
 */
data class CollectGameData(val gameId: String, val isCollect: Boolean)
