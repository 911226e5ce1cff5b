package com.lorvivik.mwzs.entity

/**
 * 同类推荐信息
 */
data class GameSimilarEntity(
  val frag_list: MutableList<FragEntity>?,
  val tag_game_list: GameSimilarTagItem?
)
