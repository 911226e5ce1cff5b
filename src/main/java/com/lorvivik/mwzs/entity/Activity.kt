/*
 * An activity record whose fields are all strings, with defaults for every field except is_show
 * and is_join, plus derived flags and a reward unit label.
 */
package com.lorvivik.mwzs.entity

data class Activity(
    val active_id: String = "8447",
    val active_title: String = "丰厚礼品已备好，紧急征集高质量游戏单",
    val created_at: String = "1659493016",
    val daily_dev_num: String = "1",
    val daily_user_num: String = "1",
    val id: String = "2",
    val join_device_num: String = "0",
    val join_num: String = "0",
    val join_user_num: String = "0",
    val managet_time: String = "1659493260",
    val managet_user_id: String = "16",
    val prize_nums: String = "5",
    val prize_type: String = "1",
    val resource_num: String = "0",
    val status: String = "1",
    val title: String = "资源活动测试2",
    val is_show: String,
    val is_join: String,
): BaseEntity() {

    /**
     * Only the exact string "1" counts as true, so "0", "" or "true" all give false.
     */
    val canJoin: Boolean
        get() = is_join == "1"
    val canShow: Boolean
        get() = is_show == "1"

    val isModouReward: Boolean
        get() = prize_type == "1"  // 魔豆
    val isSpeedReward: Boolean
        get() = prize_type == "2"  // 加速

    /**
     * The default prize_type "1" gives the Modou unit text, and any type other than "1" or "2"
     * gives an empty string.
     */
    val rewardUnitText: String
        get() = if (isModouReward) "个魔豆" else if (isSpeedReward) "分钟加速时长" else ""

}
