/*
 * Carries one ranked topic entry, and every field in it is a String, counts and positions
 * included.
 */
package com.lorvivik.mwzs.entity

/**
 * Check has_order and show_sort against the strings "1" or "2", not against integers.
 */
data class UpMasterRankEntity(
    val special_id: String, //专题id
    val anchor_title: String,
    val anchor_icon: String,
    val anchor_attribute: String,
    val update_str: String,
    val background_color: String,
    val game_input_time: String,
    val game_total: String,  //游戏数量
    val has_order: String,  //0 不显示排序 1显示
    val today_sort: String,  //今日排名
    val show_sort: String,  // 1昨日排名 2近7日排名
    val yesterday_sort: String
)
