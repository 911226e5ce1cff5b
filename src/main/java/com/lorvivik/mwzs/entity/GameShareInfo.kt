package com.lorvivik.mwzs.entity

/**
 * 游戏的分享信息
 */

data class GameShareInfo(
  val share_title: String,   // 分享标题
  val share_desc: String,  // 分享简介
  val thumb: String,   // 分享图片
  val share_url: String // 分享链接
)
