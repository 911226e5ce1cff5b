package com.lorvivik.mwzs.entity.event

/**
 * @desc    : 消息中心、我的页面的消息红点显示
 */
data class MsgCenterRedPointVisibleData(val position: Int, val showRedPoint: Boolean, val count: Int = 0)
