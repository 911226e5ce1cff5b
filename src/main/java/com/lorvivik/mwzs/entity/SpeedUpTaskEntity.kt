/*
 * Describes one task category decoded by Gson, with the JSON classify_id key mapped to id, plus
 * the tasks in that category.
 */
package com.lorvivik.mwzs.entity

import com.google.gson.annotations.SerializedName

data class SpeedUpTaskEntity(
    /* 任务类型ID */
    @SerializedName("classify_id")
    val id: String,
    /* 任务类型名称 */
    val classify_name: String,
    val is_welfare: Int = 0,
    /* 任务类型 2签到 8下载 9加速 */
    val classify_type: Int,
    val task: List<TaskEntity>
){
    // 是否是签到任务
    val isSignInTask: Boolean
        get() {
            // The three flags test different codes, so at most one is true, and a code such as 0
            // sets none of them.
            return classify_type == 2
        }


    // 是否是下载任务
    val isDownloadTask: Boolean
        get() {
            return classify_type == 8
        }

    // 是否是加速任务
    val isSpeedUpTask: Boolean
        get() {
            return classify_type == 9
        }
}
