package com.lorvivik.mwzs.entity.event

/**
 * @desc    : 修改更新榜id的更新日期
 */
data class RankUpdateDateEntity(val position: Int, val updateDate: Long)
