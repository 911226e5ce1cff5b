package com.lorvivik.mwzs.entity.event

/**
 * @desc    : 修改我的页面Tab的数据
 */
data class ModifyMineTabData(val position: Int, val size: Int)
