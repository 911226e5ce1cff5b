/*
 * Carries remaining and total free time as HH:MM:SS text, both defaulting to zeros.
 */
package com.lorvivik.mwzs.entity

data class SpeedUpFreeTimeEntity(
        /**免费时长剩余时间 HH：MM：SS*/
        val free_endtime: String = "00:00:00",
        /**当前游戏总免费时长 HH：MM：SS*/
        val free_totaltime: String = "00:00:00"
)
