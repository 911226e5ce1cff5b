package com.lorvivik.mwzs.entity

/**
 * 游戏圈入口公告实体
 * @property moment_id String 公告id
 */
data class GameQuNoticeEntity(val moment_id: String)
