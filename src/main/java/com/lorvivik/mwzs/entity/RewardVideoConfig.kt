/*
 * Picks which of two reward-video providers to load, based on a plan type and whether the current
 * user's id is even or odd.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import kotlin.text.toInt

data class RewardVideoConfig(
    val adsense_everyday_task: String,
    val adsense_quicken_server_task: String,
    val adsense_sign_in: String,
    val adsense_game_download: String
) {
    companion object {
        //决定是否是使用百度激励视频
        fun loadRewardByBaidu(planType: String?): Boolean {
            // With plan "1", even user ids such as 42 choose this provider, and plan "3" always
            // does.
            return planType == "1" && UserManager.instance.user.id.toInt() % 2 == 0
                    || planType == "3"
        }

        //决定是否是使用 Gm 激励视频
        fun loadRewardByGm(planType: String?): Boolean {
            // Plan "1" with an odd id, or plan "2", selects this provider; a null or any other
            // plan fails both checks.
            return planType == "1" && UserManager.instance.user.id.toInt() % 2 != 0
                    || planType == "2"
        }
    }
}
