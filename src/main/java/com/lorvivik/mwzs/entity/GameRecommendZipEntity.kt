package com.lorvivik.mwzs.entity

/**
 * 游戏评论相关信息
 */

data class GameRecommendZipEntity(
  val banners: MutableList<HomeBannerEntity>?,
  val body: PageEntity<GameCmtEntity>
)
