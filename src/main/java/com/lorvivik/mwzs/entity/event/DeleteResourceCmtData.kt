package com.lorvivik.mwzs.entity.event

/**
 * description: 删除资源评论
 */
data class DeleteResourceCmtData(val rid: String, val commentId: String)
