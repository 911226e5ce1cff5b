/*
 * Holds the default popup questions as a list of id, name and reply entries.
 */
package com.lorvivik.mwzs.entity

/**
 * des: 默认弹窗问题
 */
data class DefaultQuestionEntity(
        val auto_tips: List<AutoTips>
) {
    data class AutoTips(
        val id: String,
        val name: String,
        val reply: String
    )
}
