/*
 * Holds one process-wide pending bean reward and shows it at most once as a toast, then clears it.
 */
package com.lorvivik.mwzs.ui.mine.integral

import com.lorvivik.mwzs.common.showToast

/**
 * 安装奖励管理器
 */
object InstallRewardManager {
    var pendingReward: Int = 0 // 记录待领取的奖励魔豆数

    // 有待领取的奖励时显示奖励提示
    fun showRewardToast() {
        if (pendingReward > 0) {
            showToast("游戏安装完成，奖励+${pendingReward}魔豆")
            pendingReward = 0 // 重置奖励数
        }
    }
}
