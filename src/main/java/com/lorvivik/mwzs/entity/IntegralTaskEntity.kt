package com.lorvivik.mwzs.entity

/**
 * 积分任务
 */
data class IntegralTaskEntity(
        val id: String,// 任务ID
        val classify_id: String?,
        val classify_name: String,// 分类名称
        val create_time: Long,
        val update_time: Long,
        val is_welfare : Int = 0,
        val is_show: Int,
        val sort: Int,// 排序权值
        val classify_type: Int, // 2.签到任务 8.下载游戏任务 9.加速任务
        val operator_user_id: Int, // 操作人ID
        val task: List<TaskEntity>
) {

    /**
     * 检查分组是否需要显示积分提示
     */
    val isShowTipClassify: Boolean
        get() = classify_id == "6" || classify_id == "9"


    // 签到任务
    val isSignInTask
        get() = classify_type == 2
    // 下载游戏任务
    val isDownloadTask
        get() = classify_type == 8
    // 加速任务
    val isSpeedUpTask
        get() = classify_type == 9
}
