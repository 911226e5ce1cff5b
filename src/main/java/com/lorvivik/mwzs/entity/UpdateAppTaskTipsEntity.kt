/*
 * Carries a task-tip flag and an amount, and hasNoTips is true only when is_tip is 0.
 */
package com.lorvivik.mwzs.entity

data class UpdateAppTaskTipsEntity(
        val is_tip: Int, //提示框 0 不提示
        val amounts: String
){
        /**
         * 是否没有任务提示
         */
        val hasNoTips: Boolean
                get() = is_tip== 0
}
