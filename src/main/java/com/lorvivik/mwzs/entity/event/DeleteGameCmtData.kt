package com.lorvivik.mwzs.entity.event

/**
 * description: 删除游戏评论
 */
data class DeleteGameCmtData(val gameId: String, val commentId: String)
